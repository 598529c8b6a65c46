/*
 * Builds AdColony banner ads for the mediation layer. createBannerAd creates the AdColony banner
 * and parses the request data once, and the returned ad object reuses both for its whole life. Its
 * load hands loadAfterInitialization the request data, listener::onFailed for failures and a block
 * that performs the banner load. The zone id doubles as the ad source instance. The public
 * no-argument constructor supplies a default AdColonyAds.
 */
package com.unity3d.mediation.adcolonyadapter

import android.content.Context
import android.util.Size
import com.adcolony.sdk.AdColonyAdSize
import com.unity3d.mediation.adcolonyadapter.adcolony.AdColonyAds
import com.unity3d.mediation.adcolonyadapter.adcolony.IAdColonyAds
import com.unity3d.mediation.adcolonyadapter.adcolony.IAdColonyBannerAd
import com.unity3d.mediation.adcolonyadapter.adcolony.RequestData
import com.unity3d.mediation.adcolonyadapter.adcolony.loadAfterInitialization
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration
import com.unity3d.mediation.mediationadapter.ad.banner.IMediationBannerAd
import com.unity3d.mediation.mediationadapter.ad.banner.IMediationBannerAdapter
import com.unity3d.mediation.mediationadapter.ad.banner.IMediationBannerListener

class BannerAdapter(
    private val adColonyAds: IAdColonyAds
) : IMediationBannerAdapter {

    @Suppress("unused")
    constructor() : this(
        AdColonyAds()
    )

    override fun createBannerAd(
        context: Context,
        size: Size,
        parameters: MediationAdapterConfiguration
    ): IMediationBannerAd {
        val adColonyBannerAd: IAdColonyBannerAd = adColonyAds.createBanner()
        val requestData = RequestData.create(parameters)

        return object : IMediationBannerAd {
            override fun load(listener: IMediationBannerListener) {
                // The size is passed straight through as width and height. For example, a 320x50
                // Size becomes AdColonyAdSize(320, 50), and the same listener receives the
                // banner's own load callbacks.
                adColonyAds.loadAfterInitialization(context, requestData, listener::onFailed) {
                    adColonyBannerAd.load(
                        requestData.zoneId,
                        AdColonyAdSize(size.width, size.height),
                        listener
                    )
                }
            }

            override fun getAdSourceInstance(): String {
                return requestData.zoneId
            }

            // The view is handed back synchronously from the banner created in createBannerAd,
            // whether or not load has finished.
            override fun getAdSourceView(onBannerReady: IMediationBannerAd.OnBannerViewReadyListener) {
                onBannerReady.onBannerViewReady(adColonyBannerAd.view)
            }

            // Destroys the single AdColony banner this ad object wraps.
            override fun destroy() {
                adColonyBannerAd.destroy()
            }
        }
    }
}
