package com.unity3d.mediation

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Hands each impression, with its ad unit id, to every subscriber.
 */
object ImpressionEventPublisher {
    private val subscribers = CopyOnWriteArrayList<(String, ImpressionData?) -> Unit>()

    fun subscribe(subscriber: (adUnitId: String, impressionData: ImpressionData?) -> Unit) {
        subscribers.add(subscriber)
    }

    fun publish(adUnitId: String, impressionData: ImpressionData?) {
        subscribers.forEach { it(adUnitId, impressionData) }
    }
}
