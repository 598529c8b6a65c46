package com.unity3d.mediation.adcolonyadapter.adcolony

import android.view.View
import com.adcolony.sdk.AdColonyAdSize
import com.unity3d.mediation.mediationadapter.ad.banner.IMediationBannerListener

interface IAdColonyBannerAd {
    /**
     * Null until a load succeeds, and again after destroy.
     */
    val view: View?

    fun load(zoneId: String, size: AdColonyAdSize, listener: IMediationBannerListener)

    fun destroy()
}
