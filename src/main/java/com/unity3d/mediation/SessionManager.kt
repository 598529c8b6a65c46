package com.unity3d.mediation

import java.util.UUID

/**
 * Each manager starts one session, with a new id.
 */
class SessionManager {
    val session = Session(UUID.randomUUID().toString())

    class Session(val sessionId: String)
}
