/*
 * Initializes the AdColony SDK for mediation and supplies AdColony's collected signals as header
 * bidding tokens. initialize first checks that the configuration yields an app id and at least one
 * zone id, reporting ADAPTER_PARAM_FAILURE otherwise. It then starts SDK initialization and
 * forwards the outcome to the caller's listener. Configuration that passes these checks is stored
 * in a companion-object field shared by all instances, so getHeaderBiddingToken can ensure
 * initialization with it before collecting signals. Until some initialize call passes validation,
 * that field holds RequestData.empty().
 */
package com.unity3d.mediation.adcolonyadapter

import android.content.Context
import com.adcolony.sdk.AdColony
import com.adcolony.sdk.AdColonySignalsListener
import com.unity3d.mediation.adcolonyadapter.adcolony.AdColonyAds
import com.unity3d.mediation.adcolonyadapter.adcolony.IAdColonyAds
import com.unity3d.mediation.adcolonyadapter.adcolony.RequestData
import com.unity3d.mediation.mediationadapter.AdUnitFormat
import com.unity3d.mediation.mediationadapter.IHeaderBiddingTokenFetchListener
import com.unity3d.mediation.mediationadapter.IMediationInitializationAdapter
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration
import com.unity3d.mediation.mediationadapter.errors.AdapterInitializationError
import com.unity3d.mediation.mediationadapter.errors.HeaderBiddingTokenError

internal class AdColonyInitializationAdapter : IMediationInitializationAdapter {
    /**
     * Used as the prefix of the failure messages so they name this adapter.
     */
    private val adapterName = AdColonyInitializationAdapter::class.simpleName
    private val adColonyAds: IAdColonyAds = AdColonyAds()

    companion object {
        /* Configuration from the last initialize call, reused when fetching
        header bidding tokens to ensure the SDK is initialized. */
        private var cachedInitializationRequestData = RequestData.empty()
    }

    override fun initialize(
        context: Context,
        listener: IMediationInitializationListener,
        parameters: MediationAdapterConfiguration
    ) {
        val adColonyInitData = RequestData.create(parameters)
        // The app id is checked before the zone ids. A configuration missing both therefore
        // reports only the app id message.
        if (adColonyInitData.appId.isEmpty()) {
            listener.onFailed(
                AdapterInitializationError.ADAPTER_PARAM_FAILURE,
                "$adapterName AdColony's initialization not started. " +
                        "Ensure adColony's applicationId is populated on the dashboard."
            )
            return
        }
        if (adColonyInitData.allZoneIds.isEmpty()) {
            listener.onFailed(
                AdapterInitializationError.ADAPTER_PARAM_FAILURE,
                "$adapterName AdColony's initialization not started. " +
                        "zoneID list is empty."
            )
            return
        } else {
            // The wrapping listener forwards both outcomes unchanged, including null error codes
            // or messages.
            adColonyAds.initialize(
                context,
                adColonyInitData,
                object : IMediationInitializationListener {
                    override fun onInitialized() {
                        listener.onInitialized()
                    }

                    override fun onFailed(
                        errorCode: AdapterInitializationError?,
                        message: String?
                    ) {
                        listener.onFailed(errorCode, message)
                    }
                }
            )
        }

        // This is reached only after both checks pass. It is stored once initialization has been
        // started, regardless of how that initialization ends.
        cachedInitializationRequestData = adColonyInitData
    }

    override fun getHeaderBiddingToken(
        context: Context,
        adUnitFormat: AdUnitFormat,
        listener: IHeaderBiddingTokenFetchListener
    ) {
        // ensureInitialization gets the cached data and null. Signal collection starts as soon as
        // it returns, with no callback linking the two.
        adColonyAds.ensureInitialization(context, cachedInitializationRequestData, null)
        AdColony.collectSignals(object: AdColonySignalsListener() {
            override fun onSuccess(signals: String) {
                listener.onHeaderBiddingTokenReceived(signals)
            }

            // Any collection failure maps to AD_NETWORK_ERROR with a fixed message, because the
            // AdColony callback supplies no detail.
            override fun onFailure() {
                listener.onHeaderBiddingTokenFailed(
                    HeaderBiddingTokenError.AD_NETWORK_ERROR,
                    "AdColony failed to retrieve header bidding token.",
                )
            }
        })
    }
}
