package com.unity3d.mediation.mediationadapter

import java.util.concurrent.ConcurrentHashMap

/**
 * Holds the provider each adapter module registers at app start; the core looks them up here.
 */
object MediationAdaptersManager {
    private val providers = ConcurrentHashMap<AdNetwork, MediationAdaptersProvider>()

    /**
     * A later registration for the same network replaces the earlier one.
     */
    fun registerAdNetwork(adNetwork: AdNetwork, provider: MediationAdaptersProvider) {
        providers[adNetwork] = provider
    }

    fun getAdaptersProvider(adNetwork: AdNetwork): MediationAdaptersProvider? = providers[adNetwork]
}
