package com.unity3d.mediation.adcolonyadapter.adcolony

import android.content.Context
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener
import com.unity3d.mediation.mediationadapter.errors.AdapterInitializationError
import com.unity3d.mediation.mediationadapter.errors.AdapterLoadError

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

/**
 * Initializes the SDK lazily with this ad's configuration, then loads. An initialization failure is
 * reported as a load error: a null code becomes UNKNOWN and a null message becomes "-", giving
 * "… : UNKNOWN : -".
 */
fun IAdColonyAds.loadAfterInitialization(
    context: Context,
    requestData: RequestData,
    reportLoadFailure: (AdapterLoadError, String) -> Unit,
    load: () -> Unit
) = ensureInitialization(context, requestData, object : IMediationInitializationListener {
    override fun onInitialized() = load()

    override fun onFailed(errorCode: AdapterInitializationError?, message: String?) = reportLoadFailure(
        AdapterLoadError.INITIALIZATION_ERROR,
        "AdColony experienced a load error: " +
                "${errorCode ?: AdapterInitializationError.UNKNOWN} : " +
                (message ?: "-")
    )
})
