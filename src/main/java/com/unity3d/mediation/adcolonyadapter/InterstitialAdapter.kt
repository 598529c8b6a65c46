/*
 * Builds AdColony interstitial ads for the mediation core. createAd reads the app and zone
 * settings from the configuration once and makes one AdColony full-screen ad. The returned ad's
 * load first makes sure the SDK is configured, then requests that zone, while show hands the
 * listener straight to the full-screen ad. A load must succeed before show, since the full-screen
 * ad can only play what a fill delivered.
 */
package com.unity3d.mediation.adcolonyadapter

import android.content.Context
import com.unity3d.mediation.adcolonyadapter.adcolony.AdColonyAds
import com.unity3d.mediation.adcolonyadapter.adcolony.IAdColonyAds
import com.unity3d.mediation.adcolonyadapter.adcolony.IAdColonyFullScreenAd
import com.unity3d.mediation.adcolonyadapter.adcolony.RequestData
import com.unity3d.mediation.adcolonyadapter.adcolony.loadAfterInitialization
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration
import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialAd
import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialAdapter
import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialLoadListener
import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialShowListener

class InterstitialAdapter(
    private val adColonyAds: IAdColonyAds
) : IMediationInterstitialAdapter {

    /**
     * No-argument form that supplies a new AdColonyAds.
     */
    constructor() : this(
        AdColonyAds()
    )

    override fun createAd(
        context: Context,
        configuration: MediationAdapterConfiguration
    ): IMediationInterstitialAd {
        // Created once per ad, so the ad stored by its load is still there for the later show
        // call.
        val fullScreenAd: IAdColonyFullScreenAd = adColonyAds.createFullScreenAd()
        val requestData = RequestData.create(configuration)

        return object : IMediationInterstitialAd {
            override fun load(listener: IMediationInterstitialLoadListener) {
                // As for banners, the SDK is initialized with this ad's configuration first.
                adColonyAds.loadAfterInitialization(context, requestData, listener::onFailed) {
                    fullScreenAd.load(requestData.zoneId, listener)
                }
            }

            override fun show(context: Context, listener: IMediationInterstitialShowListener) {
                fullScreenAd.show(listener)
            }

            // The zone id, as read from the configuration's zoneId parameter.
            override fun getAdSourceInstance(): String {
                return requestData.zoneId
            }
        }
    }
}
