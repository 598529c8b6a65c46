/*
 * Posts one server-to-server event over HttpURLConnection and returns the HTTP status, which
 * S2SRequestTask then checks.
 */
package com.unity3d.mediation.s2s

import com.unity3d.mediation.BaseUrlProvider
import com.unity3d.mediation.GameInfoService
import com.unity3d.mediation.SessionManager
import com.unity3d.mediation.retrymanager.RetryManager
import com.unity3d.mediation.s2s.v1.proto.S2SEvents
import java.net.HttpURLConnection
import java.net.URL

/**
 * Sends each event as a serialized protobuf body; the callers take the base URL, game, session and
 * retry manager from here.
 */
class S2SEventSender(
    val baseUrlProvider: BaseUrlProvider,
    val gameInfoService: GameInfoService,
    val sessionManager: SessionManager,
    val retryManager: RetryManager,
) : S2SSender {
    override fun send(event: S2SEvents.S2SEvent, url: String): Int {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/x-protobuf")
            // use closes the body stream after writing; reading responseCode then waits for the
            // server's answer.
            connection.outputStream.use { event.writeTo(it) }
            return connection.responseCode
        } finally {
            // Runs even when writing or reading throws, so the connection is released before the
            // error reaches the retry loop.
            connection.disconnect()
        }
    }
}
