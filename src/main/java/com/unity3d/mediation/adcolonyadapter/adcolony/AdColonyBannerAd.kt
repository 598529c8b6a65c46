/*
 * Holds one AdColony banner. load requests an ad view for a zone and size, keeps the view on fill
 * and tells the listener. destroy releases the view.
 */
package com.unity3d.mediation.adcolonyadapter.adcolony

import com.adcolony.sdk.AdColony
import com.adcolony.sdk.AdColonyAdSize
import com.adcolony.sdk.AdColonyAdView
import com.adcolony.sdk.AdColonyAdViewListener
import com.unity3d.mediation.mediationadapter.ad.banner.IMediationBannerListener
import com.unity3d.mediation.mediationadapter.errors.AdapterLoadError

class AdColonyBannerAd : IAdColonyBannerAd {
    override var view: AdColonyAdView? = null
        private set

    override fun load(zoneId: String, size: AdColonyAdSize, listener: IMediationBannerListener) {
        AdColony.requestAdView(zoneId, object : AdColonyAdViewListener {
            override fun onRequestFilled(adView: AdColonyAdView) {
                // Stored before onLoaded, so the listener can read the view as soon as it hears of
                // the load.
                view = adView
                listener.onLoaded()
            }

            override fun onRequestNotFilled(zoneId: String) {
                listener.onFailed(AdapterLoadError.NO_FILL, "AdColony has no banner for zone $zoneId.")
            }
        }, size)
    }

    override fun destroy() {
        view?.destroy()
        // Cleared so that view reads null again.
        view = null
    }
}
