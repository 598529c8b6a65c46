package com.unity3d.mediation.s2s

import com.unity3d.mediation.s2s.v1.proto.S2SEvents
import java.io.IOException
import java.util.concurrent.Callable

/**
 * Posts one event to its URL; any answer but a 2xx one is a failure.
 */
class S2SRequestTask(
    private val sender: S2SSender,
    private val event: S2SEvents.S2SEvent,
    private val url: String,
) : Callable<Int> {
    override fun call(): Int {
        val status = sender.send(event, url)
        if (status !in 200..299) {
            throw IOException("$url answered HTTP $status")
        }
        return status
    }
}
