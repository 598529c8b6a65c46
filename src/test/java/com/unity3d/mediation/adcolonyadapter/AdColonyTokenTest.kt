/*
 * Checks that an AdColony header-bidding token for a banner can be fetched right after app start,
 * before anything initializes the SDK, and that exactly one non-empty token event comes back.
 */
package com.unity3d.mediation.adcolonyadapter

import android.os.Looper
import androidx.startup.AppStart
import com.unity3d.mediation.Recorder
import com.unity3d.mediation.mediationadapter.AdNetwork
import com.unity3d.mediation.mediationadapter.AdUnitFormat
import com.unity3d.mediation.mediationadapter.MediationAdaptersManager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Runs in a JVM of its own (see pom.xml), so no initialize call comes before it.
 */
@RunWith(RobolectricTestRunner::class)
class AdColonyTokenTest {
    @Test
    fun tokenArrivesBeforeAnyInitializeCall() {
        AppStart.start()
        val recorder = Recorder()
        MediationAdaptersManager.getAdaptersProvider(AdNetwork.ADCOLONY)!!.getInitializationAdapter()
            .getHeaderBiddingToken(RuntimeEnvironment.getApplication(), AdUnitFormat.BANNER, recorder)
        // Runs any work the fetch posted to the main looper before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assert(recorder.events.single().matches(Regex("token .+")))
    }
}
