package com.unity3d.mediation.adcolonyadapter.adcolony

import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration

/**
 * The app id, this ad's zone id and every zone id of the app, read from the adapter parameters
 * "appId", "zoneId" and "allZoneIds" (comma-separated); a missing value reads as empty.
 */
class RequestData(val appId: String, val zoneId: String, val allZoneIds: List<String>) {
    companion object {
        fun create(parameters: MediationAdapterConfiguration) = RequestData(
            parameters.getAdapterParameter("appId") ?: "",
            parameters.getAdapterParameter("zoneId") ?: "",
            (parameters.getAdapterParameter("allZoneIds") ?: "").split(',').map { it.trim() }.filter { it.isNotEmpty() },
        )

        fun empty() = RequestData("", "", emptyList())
    }
}
