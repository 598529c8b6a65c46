/*
 * Writes one info log line for each rewarded-show event. Each public track method passes its event
 * name and arguments to the same private formatter, so all lines share one layout and differ only
 * in the leading name.
 */
package com.unity3d.mediation.tracking

import android.util.Log
import com.unity3d.mediation.instantiationservice.v1.proto.Enums
import com.unity3d.mediation.mediationadapter.AdNetwork

/**
 * Records each event of a rewarded show in the log, one line an event.
 */
class RewardedEventTracker {
    fun trackShown(instanceId: String, adNetwork: AdNetwork, auctionInfo: AuctionInfo, adUnitId: String,
                   lineItemId: String, usageType: Enums.UsageType, count: Int) =
        track("SHOWN", instanceId, adNetwork, auctionInfo, adUnitId, lineItemId, usageType, count)

    fun trackImpression(instanceId: String, adNetwork: AdNetwork, auctionInfo: AuctionInfo, adUnitId: String,
                        lineItemId: String, usageType: Enums.UsageType, count: Int) =
        track("IMPRESSION", instanceId, adNetwork, auctionInfo, adUnitId, lineItemId, usageType, count)

    fun trackClicked(instanceId: String, adNetwork: AdNetwork, auctionInfo: AuctionInfo, adUnitId: String,
                     lineItemId: String, usageType: Enums.UsageType, count: Int) =
        track("CLICKED", instanceId, adNetwork, auctionInfo, adUnitId, lineItemId, usageType, count)

    fun trackClosed(instanceId: String, adNetwork: AdNetwork, auctionInfo: AuctionInfo, adUnitId: String,
                    lineItemId: String, usageType: Enums.UsageType, count: Int) =
        track("CLOSED", instanceId, adNetwork, auctionInfo, adUnitId, lineItemId, usageType, count)

    fun trackRewarded(instanceId: String, adNetwork: AdNetwork, auctionInfo: AuctionInfo, adUnitId: String,
                      lineItemId: String, usageType: Enums.UsageType, count: Int) =
        track("REWARDED", instanceId, adNetwork, auctionInfo, adUnitId, lineItemId, usageType, count)

    /**
     * Example: event CLICKED with count 2, unit u and network ADCOLONY logs "CLICKED x2 adUnit=u
     * network=ADCOLONY", followed by the instance, auction id, waterfall id, line item and usage
     * type.
     */
    private fun track(event: String, instanceId: String, adNetwork: AdNetwork, auctionInfo: AuctionInfo,
                      adUnitId: String, lineItemId: String, usageType: Enums.UsageType, count: Int) {
        // The auction id comes from the accessor because that field is private, while the
        // waterfall id is a public property.
        Log.i(TAG, "$event x$count adUnit=$adUnitId network=$adNetwork instance=$instanceId " +
            "auction=${auctionInfo.auctionId()} waterfall=${auctionInfo.waterfallId} lineItem=$lineItemId usage=$usageType")
    }

    /**
     * Tag under which every line is logged, useful for filtering logcat.
     */
    companion object {
        const val TAG = "RewardedEventTracker"
    }
}
