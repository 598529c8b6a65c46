package com.unity3d.mediation

/**
 * Gives the base URL of each service that the core talks to.
 */
interface BaseUrlProvider {
    enum class Service { S2S }
}
