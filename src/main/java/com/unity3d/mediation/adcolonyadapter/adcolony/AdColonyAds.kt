/*
 * Wraps the AdColony SDK for the adapters. It configures the SDK with the app id and every zone
 * id, and it creates banner and full-screen ad objects. ensureInitialization skips configuration
 * when the SDK reports that it is already configured, so once setup has succeeded, later requests'
 * data is not used for it.
 */
package com.unity3d.mediation.adcolonyadapter.adcolony

import android.content.Context
import com.adcolony.sdk.AdColony
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener
import com.unity3d.mediation.mediationadapter.errors.AdapterInitializationError

class AdColonyAds : IAdColonyAds {
    /**
     * Configures the SDK with the app id and all zone ids, and reports the result.
     */
    override fun initialize(context: Context, requestData: RequestData, listener: IMediationInitializationListener) {
        configure(context, requestData, listener)
    }

    override fun ensureInitialization(
        context: Context,
        requestData: RequestData,
        listener: IMediationInitializationListener?
    ) {
        // Once the SDK is configured, later calls report success at once and ignore this request's
        // app and zone ids.
        if (AdColony.isConfigured()) {
            listener?.onInitialized()
        } else {
            configure(context, requestData, listener)
        }
    }

    private fun configure(
        context: Context,
        requestData: RequestData,
        listener: IMediationInitializationListener?
    ) {
        // AdColony.configure returns false when setup fails; the zone ids are passed as varargs.
        if (AdColony.configure(context, requestData.appId, *requestData.allZoneIds.toTypedArray())) {
            listener?.onInitialized()
        } else {
            listener?.onFailed(
                AdapterInitializationError.ADAPTER_AD_NETWORK_ERROR,
                "AdColony could not be configured with app id '${requestData.appId}' " +
                    "and zones ${requestData.allZoneIds}."
            )
        }
    }

    override fun createBanner(): IAdColonyBannerAd = AdColonyBannerAd()

    override fun createFullScreenAd(): IAdColonyFullScreenAd = AdColonyFullScreenAd()
}
