/*
 * Starts the Vungle SDK for the mediation layer and supplies Vungle bid tokens. initialize checks
 * that an appId is present and reports success at once when the shared IVungleAds is already
 * initialized. Otherwise it forwards the SDK's result to the caller's listener, filling in
 * fallback error and reason values. getHeaderBiddingToken reads a token synchronously from Vungle
 * and reports either the token or a NO_TOKEN failure within the same call.
 */
package com.unity3d.mediation.vungleadapter

import android.content.Context

import com.unity3d.mediation.mediationadapter.AdUnitFormat
import com.unity3d.mediation.mediationadapter.IHeaderBiddingTokenFetchListener
import com.unity3d.mediation.mediationadapter.IMediationInitializationAdapter
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration
import com.unity3d.mediation.mediationadapter.errors.AdapterInitializationError
import com.unity3d.mediation.mediationadapter.errors.HeaderBiddingTokenError
import com.unity3d.mediation.vungleadapter.vungle.IVungleAds
import com.unity3d.mediation.vungleadapter.vungle.InitializationRequestData
import com.unity3d.mediation.vungleadapter.vungle.VungleAds
import com.vungle.warren.Vungle

class VungleInitializationAdapter : IMediationInitializationAdapter {
    private val vungleAds: IVungleAds = VungleAds.vungleAds

    override fun initialize(
        context: Context,
        listener: IMediationInitializationListener,
        parameters: MediationAdapterConfiguration
    ) {
        val data: InitializationRequestData = InitializationRequestData.create(parameters)
        val appId: String? = parameters.getAdapterParameter("appId")
        // A missing or empty appId fails with ADAPTER_PARAM_FAILURE and returns before the SDK is
        // touched.
        if (appId == null || appId.length == 0) {
            listener.onFailed(
                AdapterInitializationError.ADAPTER_PARAM_FAILURE,
                ADAPTER_NAME + "Initialization Failed, appKey is empty."
            )
            return
        }
        // An SDK that is already initialized is not initialized again; the listener is told of
        // success immediately.
        if (vungleAds.isSdkInitialized()) {
            listener.onInitialized()
        } else {
            vungleAds.initialize(
                context,
                data,
                object : IMediationInitializationListener {
                    override fun onInitialized() {
                        listener.onInitialized()
                    }

                    override fun onFailed(error: AdapterInitializationError?, reason: String?) {
                        // A null error falls back to ADAPTER_AD_NETWORK_ERROR and a null reason to
                        // "Unknown".
                        listener.onFailed(
                            error ?: AdapterInitializationError.ADAPTER_AD_NETWORK_ERROR,
                            ADAPTER_NAME + " Initialization failed. " + (reason ?: "Unknown")
                        )
                    }
                })
        }
    }

    override fun getHeaderBiddingToken(
        context: Context,
        adUnitFormat: AdUnitFormat,
        listener: IHeaderBiddingTokenFetchListener
    ) {
        val bidToken: String? = Vungle.getAvailableBidTokens(context)
        // Both null and an empty string count as no token and are reported with NO_TOKEN.
        if (bidToken == null || bidToken.isEmpty()) listener.onHeaderBiddingTokenFailed(
            HeaderBiddingTokenError.NO_TOKEN,
            "Vungle returned a null or empty token."
        ) else listener.onHeaderBiddingTokenReceived(bidToken)
    }

    companion object {
        /**
         * KClass.simpleName is nullable, so this prefix used in the failure messages above is
         * typed String?.
         */
        private val ADAPTER_NAME: String? = VungleInitializationAdapter::class.simpleName
    }
}
