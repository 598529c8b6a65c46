package com.unity3d.mediation.mediationadapter

import com.unity3d.mediation.mediationadapter.privacy.AdapterConsentStatus
import com.unity3d.mediation.mediationadapter.privacy.AdapterDataPrivacyLaw

/**
 * What the core hands an adapter: its parameters as strings by name, and the consent given under
 * each privacy law.
 */
class MediationAdapterConfiguration(
    private val adapterParameters: Map<String, String>,
    val privacyLawParameters: Map<AdapterDataPrivacyLaw, AdapterConsentStatus> = emptyMap(),
) {
    fun getAdapterParameter(name: String): String? = adapterParameters[name]
}
