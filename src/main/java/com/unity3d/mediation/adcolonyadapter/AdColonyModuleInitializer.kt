/*
 * An androidx.startup initializer that registers a new AdColony adapter provider with the
 * mediation adapter manager under AdColony's network key; it declares no dependencies on other
 * initializers.
 */
package com.unity3d.mediation.adcolonyadapter

import android.content.Context
import androidx.startup.Initializer
import com.unity3d.mediation.mediationadapter.MediationAdaptersManager

internal class AdColonyModuleInitializer: Initializer<Unit> {
    override fun create(context: Context) {
        MediationAdaptersManager.registerAdNetwork(
            AdColonyAdaptersProvider.adNetwork,
            AdColonyAdaptersProvider()
        )
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
