package com.unity3d.mediation

import java.util.concurrent.ConcurrentHashMap

/**
 * Holds each service's base URL; a service with none set has no endpoint.
 */
class BaseUrlRegistry : BaseUrlProvider {
    val baseUrls: MutableMap<BaseUrlProvider.Service, String> = ConcurrentHashMap()
}
