package com.unity3d.mediation.s2s

import com.unity3d.mediation.s2s.v1.proto.S2SEvents

/**
 * Sends server-to-server events.
 */
interface S2SSender {
    /**
     * Posts the event to the URL and returns the HTTP status code.
     */
    fun send(event: S2SEvents.S2SEvent, url: String): Int
}
