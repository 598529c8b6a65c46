package com.unity3d.mediation.tracking

/**
 * The auction and waterfall that the shown ad won.
 */
class AuctionInfo(private val auctionId: String, val waterfallId: String) {
    fun auctionId(): String = auctionId
}
