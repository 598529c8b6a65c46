/*
 * Registers VungleAdaptersProvider under its adNetwork with MediationAdaptersManager when
 * androidx.startup runs this initializer, which declares no initializers it must wait for.
 */
package com.unity3d.mediation.vungleadapter

import android.content.Context

import androidx.startup.Initializer

import com.unity3d.mediation.mediationadapter.MediationAdaptersManager

class VungleModuleInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        MediationAdaptersManager.registerAdNetwork(
            VungleAdaptersProvider.adNetwork,
            VungleAdaptersProvider()
        )
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
