/*
 * Writes rewards as info lines and failed shows as warning lines. track takes its format from the
 * tracking proto's AdUnitFormat, not from the adapter enum of the same name, and logs the
 * adapter's show error and message.
 */
package com.unity3d.mediation.tracking

import android.util.Log
import com.unity3d.mediation.instantiationservice.v1.proto.Enums
import com.unity3d.mediation.mediationadapter.AdNetwork
import com.unity3d.mediation.mediationadapter.errors.AdapterShowError
import com.unity3d.mediation.tracking.v2.proto.AdUnitFormat

/**
 * Records rewards and failed shows in the log.
 */
class ShowErrorTracker {
    fun trackReward(adUnitId: String, auctionId: String, adNetwork: AdNetwork, type: String, amount: String) {
        // Type and amount are logged as the strings the reward gave.
        Log.i(TAG, "REWARD adUnit=$adUnitId auction=$auctionId network=$adNetwork type=$type amount=$amount")
    }

    fun track(adUnitFormat: AdUnitFormat, adUnitId: String, auctionId: String, instanceId: String,
              adNetwork: AdNetwork, usageType: Enums.UsageType, error: AdapterShowError, message: String) {
        Log.w(TAG, "SHOW_FAILED $adUnitFormat adUnit=$adUnitId auction=$auctionId instance=$instanceId " +
            "network=$adNetwork usage=$usageType error=$error: $message")
    }

    companion object {
        const val TAG = "ShowErrorTracker"
    }
}
