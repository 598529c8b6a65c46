/*
 * Builds AdColony rewarded ads by wrapping an interstitial ad built from the same SDK wrapper and
 * configuration. Load, show and getAdSourceInstance are all forwarded unchanged. The rewarded load
 * and show listeners extend the interstitial ones, so they pass straight through, and the
 * full-screen ad hears the reward because the show listener it gets is a rewarded one.
 */
package com.unity3d.mediation.adcolonyadapter

import android.content.Context
import com.unity3d.mediation.adcolonyadapter.adcolony.AdColonyAds
import com.unity3d.mediation.adcolonyadapter.adcolony.IAdColonyAds
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration
import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationRewardedAd
import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationRewardedAdapter
import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationRewardedLoadListener
import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationRewardedShowListener

/**
 * AdColony plays rewarded ads as full-screen ads too, so this runs through the interstitial
 * adapter; its show listener also hears the reward.
 */
class RewardedAdapter(
    private val adColonyAds: IAdColonyAds
) : IMediationRewardedAdapter {

    /**
     * No-argument form that supplies a new AdColonyAds.
     */
    constructor() : this(
        AdColonyAds()
    )

    override fun createAd(
        context: Context,
        configuration: MediationAdapterConfiguration
    ): IMediationRewardedAd {
        // Shares this adapter's SDK wrapper, so initialization and ad creation follow the
        // interstitial path.
        val fullScreenAd = InterstitialAdapter(adColonyAds).createAd(context, configuration)

        return object : IMediationRewardedAd {
            override fun load(listener: IMediationRewardedLoadListener) {
                fullScreenAd.load(listener)
            }

            override fun show(context: Context, listener: IMediationRewardedShowListener) {
                fullScreenAd.show(context, listener)
            }

            override fun getAdSourceInstance(): String {
                // Kotlin property syntax for getAdSourceInstance(), which returns the zone id.
                return fullScreenAd.adSourceInstance
            }
        }
    }
}
