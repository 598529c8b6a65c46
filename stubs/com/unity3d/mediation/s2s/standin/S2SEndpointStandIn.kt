/*
 * Stand-in for the S2S endpoint, a server that can't be had here: a small HTTP server on
 * 127.0.0.1 with a free port that takes POST <baseUrl>/api/v1/events, parses the S2SEvent and
 * keeps what it got.
 */
package com.unity3d.mediation.s2s.standin

import com.sun.net.httpserver.HttpServer
import com.unity3d.mediation.s2s.v1.proto.S2SEvents
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

class S2SEndpointStandIn : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    val events: MutableList<S2SEvents.S2SEvent> = CopyOnWriteArrayList()

    /**
     * How many of the next events are answered 503 and not kept.
     */
    val failuresToAnswer = AtomicInteger()

    val baseUrl = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/api/v1/events") { exchange ->
            val status = when {
                exchange.requestMethod != "POST" -> 405
                failuresToAnswer.getAndUpdate { maxOf(it - 1, 0) } > 0 -> 503
                else -> 200.also { events += S2SEvents.S2SEvent.parseFrom(exchange.requestBody) }
            }
            exchange.sendResponseHeaders(status, -1)
            exchange.close()
        }
        server.start()
    }

    override fun close() = server.stop(0)
}
