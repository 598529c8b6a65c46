/*
 * Checks that AppStart.start() puts a VungleAdaptersProvider under AdNetwork.VUNGLE in
 * MediationAdaptersManager, even over a provider registered there before, and that this provider
 * reports fixed versions and builds a new adapter on each call. It also drives the initialization
 * adapter: an empty app id fails, and two calls made back to back share one SDK start. Results are
 * read from Recorder events, and the main looper is idled before the success checks because the
 * SDK posts its callbacks there.
 */
package com.unity3d.mediation.vungleadapter

import android.os.Looper
import androidx.startup.AppStart
import com.unity3d.mediation.Recorder
import com.unity3d.mediation.adcolonyadapter.AdColonyAdaptersProvider
import com.unity3d.mediation.mediationadapter.AdNetwork
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration
import com.unity3d.mediation.mediationadapter.MediationAdaptersManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Runs in a JVM of its own (see pom.xml), so the Vungle SDK starts uninitialized.
 */
@RunWith(RobolectricTestRunner::class)
class VungleInitializationTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun appStartRegistersProviderThatReportsVersionsAndNewAdapters() {
        // Another network's provider is registered first, so the type check below shows that
        // start() replaces an existing VUNGLE entry.
        MediationAdaptersManager.registerAdNetwork(AdNetwork.VUNGLE, AdColonyAdaptersProvider())
        AppStart.start()

        val provider = MediationAdaptersManager.getAdaptersProvider(AdNetwork.VUNGLE)!!
        assertTrue(provider is VungleAdaptersProvider)
        assertEquals("1.1.0", provider.getAdapterVersion())
        assertEquals("6.12.0", provider.getAdNetworkSdkVersion())
        // Each getter must build a fresh adapter; assertNotSame fails if one instance comes back
        // twice.
        assertNotSame(provider.getInitializationAdapter(), provider.getInitializationAdapter())
        assertNotSame(provider.getInterstitialAdAdapter(), provider.getInterstitialAdAdapter())
        assertNotSame(provider.getRewardAdAdapter(), provider.getRewardAdAdapter())
        assertNotSame(provider.getBannerAdAdapter(), provider.getBannerAdAdapter())
    }

    @Test
    fun emptyAppIdFailsAndConcurrentCallersShareOneSdkInit() {
        AppStart.start()
        val adapter = MediationAdaptersManager.getAdaptersProvider(AdNetwork.VUNGLE)!!.getInitializationAdapter()
        val noAppId = Recorder()
        // The failure is checked without idling the looper, so the adapter reports it at once and
        // does not wait for a posted SDK error.
        adapter.initialize(context, noAppId, MediationAdapterConfiguration(mapOf("appId" to "")))
        assertEquals(listOf("init failed ADAPTER_PARAM_FAILURE"), noAppId.events)

        // The stand-in SDK fails a second init made while one runs, so both succeed only if shared.
        val first = Recorder()
        val second = Recorder()
        adapter.initialize(context, first, MediationAdapterConfiguration(mapOf("appId" to "vungle-app")))
        // Made before the looper runs, while the first SDK init is still pending.
        adapter.initialize(context, second, MediationAdapterConfiguration(mapOf("appId" to "vungle-app")))
        // Empty, because success only comes when the posted SDK callback runs.
        assertEquals(emptyList<String>(), first.events)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("initialized"), first.events)
        // The second caller also succeeds, so it joined the pending init and did not get
        // OPERATION_ONGOING from a second SDK init.
        assertEquals(listOf("initialized"), second.events)
    }
}
