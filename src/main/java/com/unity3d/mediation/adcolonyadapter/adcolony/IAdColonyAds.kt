package com.unity3d.mediation.adcolonyadapter.adcolony

import android.content.Context
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener

/**
 * The AdColony SDK as the adapters use it.
 */
interface IAdColonyAds {
    fun initialize(context: Context, requestData: RequestData, listener: IMediationInitializationListener)

    /**
     * Initializes only when the SDK is not configured yet; the listener may be null.
     */
    fun ensureInitialization(context: Context, requestData: RequestData, listener: IMediationInitializationListener?)

    fun createBanner(): IAdColonyBannerAd

    fun createFullScreenAd(): IAdColonyFullScreenAd
}
