/*
 * Supplies the mediation layer with the AdColony pieces: an initialization adapter, interstitial,
 * rewarded and banner adapters, plus version strings for this adapter and for the AdColony SDK.
 * Each adapter getter builds a new instance per call, so callers share no state through the
 * provider.
 */
package com.unity3d.mediation.adcolonyadapter

import com.adcolony.sdk.AdColony
import com.unity3d.mediation.mediationadapter.AdNetwork
import com.unity3d.mediation.mediationadapter.IMediationInitializationAdapter
import com.unity3d.mediation.mediationadapter.MediationAdaptersProvider
import com.unity3d.mediation.mediationadapter.ad.banner.IMediationBannerAdapter
import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialAdapter
import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationRewardedAdapter

internal class AdColonyAdaptersProvider: MediationAdaptersProvider() {
    companion object {
        private const val adapterVersion = "1.1.0"
        /**
         * Public so the module initializer registers this provider under the same network key the
         * provider belongs to.
         */
        val adNetwork = AdNetwork.ADCOLONY
    }

    override fun getInitializationAdapter(): IMediationInitializationAdapter {
        return AdColonyInitializationAdapter()
    }

    override fun getAdapterVersion(): String {
        return adapterVersion
    }

    override fun getAdNetworkSdkVersion(): String {
        // Read from the SDK at call time rather than stored, so it reports whatever AdColony
        // version is linked.
        return AdColony.getSDKVersion()
    }

    override fun getInterstitialAdAdapter(): IMediationInterstitialAdapter {
        return InterstitialAdapter()
    }

    override fun getRewardAdAdapter(): IMediationRewardedAdapter {
        return RewardedAdapter()
    }

    override fun getBannerAdAdapter(): IMediationBannerAdapter {
        return BannerAdapter()
    }
}
