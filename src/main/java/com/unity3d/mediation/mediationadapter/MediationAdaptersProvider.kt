package com.unity3d.mediation.mediationadapter

import com.unity3d.mediation.mediationadapter.ad.banner.IMediationBannerAdapter
import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialAdapter
import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationRewardedAdapter

/**
 * What an adapter module gives the core: its versions and its adapters.
 */
abstract class MediationAdaptersProvider {
    abstract fun getAdapterVersion(): String

    abstract fun getAdNetworkSdkVersion(): String

    abstract fun getInitializationAdapter(): IMediationInitializationAdapter

    abstract fun getInterstitialAdAdapter(): IMediationInterstitialAdapter

    abstract fun getRewardAdAdapter(): IMediationRewardedAdapter

    /**
     * Null when the network has no banners.
     */
    abstract fun getBannerAdAdapter(): IMediationBannerAdapter?
}
