/*
 * Checks that app start puts the AdColony provider in the adapters registry, that the provider
 * reports its adapter and SDK versions and returns a new adapter from each getter, and that
 * initialize requires both an app id and a zone list.
 */
package com.unity3d.mediation.adcolonyadapter

import androidx.startup.AppStart
import com.unity3d.mediation.Recorder
import com.unity3d.mediation.mediationadapter.AdNetwork
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration
import com.unity3d.mediation.mediationadapter.MediationAdaptersManager
import com.unity3d.mediation.vungleadapter.VungleAdaptersProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdColonyInitializationTest {
    @Test
    fun appStartRegistersProviderThatReportsVersionsAndNewAdapters() {
        // A Vungle provider is registered under ADCOLONY first, to show that app start replaces an
        // earlier registration rather than keeping it.
        MediationAdaptersManager.registerAdNetwork(AdNetwork.ADCOLONY, VungleAdaptersProvider())
        AppStart.start()

        val provider = MediationAdaptersManager.getAdaptersProvider(AdNetwork.ADCOLONY)!!
        assertTrue(provider is AdColonyAdaptersProvider)
        assertEquals("1.1.0", provider.getAdapterVersion())
        assertEquals("4.8.0", provider.getAdNetworkSdkVersion())
        // assertNotSame on two calls shows that each getter builds a new adapter each time.
        assertNotSame(provider.getInitializationAdapter(), provider.getInitializationAdapter())
        assertNotSame(provider.getInterstitialAdAdapter(), provider.getInterstitialAdAdapter())
        assertNotSame(provider.getRewardAdAdapter(), provider.getRewardAdAdapter())
        assertNotSame(provider.getBannerAdAdapter(), provider.getBannerAdAdapter())
    }

    @Test
    fun initializationNeedsAppIdAndZones() {
        AppStart.start()
        val adapter = MediationAdaptersManager.getAdaptersProvider(AdNetwork.ADCOLONY)!!.getInitializationAdapter()
        val recorder = Recorder()
        // The three maps lack the app id, lack the zone list, and then have both. One Recorder
        // collects all three results, so the events follow that order, and since there is no idle,
        // each result comes during its own call.
        for (parameters in listOf(mapOf("allZoneIds" to "inter"), mapOf("appId" to "app"),
                mapOf("appId" to "app", "allZoneIds" to "inter"))) {
            adapter.initialize(RuntimeEnvironment.getApplication(), recorder, MediationAdapterConfiguration(parameters))
        }
        assertEquals(listOf("init failed ADAPTER_PARAM_FAILURE", "init failed ADAPTER_PARAM_FAILURE", "initialized"),
            recorder.events)
    }
}
