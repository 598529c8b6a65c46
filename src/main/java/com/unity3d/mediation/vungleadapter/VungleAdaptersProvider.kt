/*
 * Gives the mediation framework Vungle's adapters together with fixed adapter and SDK version
 * strings. Each getter builds a new adapter instance on every call. The companion's adNetwork
 * value is the key under which VungleModuleInitializer registers this provider.
 */
package com.unity3d.mediation.vungleadapter

import com.unity3d.mediation.mediationadapter.AdNetwork
import com.unity3d.mediation.mediationadapter.IMediationInitializationAdapter
import com.unity3d.mediation.mediationadapter.MediationAdaptersProvider
import com.unity3d.mediation.mediationadapter.ad.banner.IMediationBannerAdapter
import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialAdapter
import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationRewardedAdapter

class VungleAdaptersProvider : MediationAdaptersProvider() {
    /**
     * Hard-coded version string for this adapter module.
     */
    override fun getAdapterVersion(): String {
        return "1.1.0"
    }

    /**
     * Hard-coded version string for the Vungle SDK.
     */
    override fun getAdNetworkSdkVersion(): String {
        return "6.12.0"
    }

    override fun getInitializationAdapter(): IMediationInitializationAdapter {
        return VungleInitializationAdapter()
    }

    override fun getInterstitialAdAdapter(): IMediationInterstitialAdapter {
        return InterstitialAdapter()
    }

    override fun getRewardAdAdapter(): IMediationRewardedAdapter {
        return RewardedAdapter()
    }

    override fun getBannerAdAdapter(): IMediationBannerAdapter? {
        return BannerAdapter()
    }

    companion object {
        /**
         * Used as the registration key for this provider.
         */
        val adNetwork = AdNetwork.VUNGLE
    }
}
