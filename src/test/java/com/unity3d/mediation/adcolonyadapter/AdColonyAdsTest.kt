/*
 * Exercises AdColony's interstitial, rewarded and banner adapters through the provider that app
 * start registers. Every configuration has the same shape: the app id, the list of all zone ids
 * and the zone this ad uses. Each test loads, runs idle so the SDK's callbacks happen, then shows
 * the ad or takes its view, and compares a Recorder's events with the full expected order.
 */
package com.unity3d.mediation.adcolonyadapter

import android.os.Looper
import android.util.Size
import android.widget.FrameLayout
import androidx.startup.AppStart
import com.unity3d.mediation.Recorder
import com.unity3d.mediation.RewardedRecorder
import com.unity3d.mediation.mediationadapter.AdNetwork
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration
import com.unity3d.mediation.mediationadapter.MediationAdaptersManager
import com.unity3d.mediation.mediationadapter.MediationAdaptersProvider
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Nothing initializes the SDK here but the ads' loads, so the first test to run initializes on
 * demand (the class gets a JVM of its own, see pom.xml).
 */
@RunWith(RobolectricTestRunner::class)
class AdColonyAdsTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var provider: MediationAdaptersProvider

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * allZoneIds lists inter, reward and banner; a zoneId outside that list, such as "elsewhere",
     * is the one the first test expects to fail.
     */
    private fun config(zoneId: String) = MediationAdapterConfiguration(
        mapOf("appId" to "adcolony-app", "allZoneIds" to "inter, reward,banner", "zoneId" to zoneId))

    @Before
    fun start() {
        // Runs before each test so the AdColony provider is registered, which the non-null
        // assertion on the next line depends on.
        AppStart.start()
        provider = MediationAdaptersManager.getAdaptersProvider(AdNetwork.ADCOLONY)!!
    }

    @Test
    fun interstitialLoadsAndShowsAndAnUnservedZoneFailsToLoad() {
        val ad = provider.getInterstitialAdAdapter().createAd(context, config("inter"))
        val recorder = Recorder()
        ad.load(recorder)
        idle()
        ad.show(context, recorder)
        idle()
        assertEquals(listOf("loaded", "shown", "impression", "clicked", "closed"), recorder.events)

        val unserved = Recorder()
        // A zone missing from allZoneIds gets NO_FILL rather than a parameter error.
        provider.getInterstitialAdAdapter().createAd(context, config("elsewhere")).load(unserved)
        idle()
        assertEquals(listOf("load failed NO_FILL"), unserved.events)
    }

    @Test
    fun rewardedAdRewardsTheUserWithTheZonesReward() {
        val ad = provider.getRewardAdAdapter().createAd(context, config("reward"))
        val recorder = RewardedRecorder()
        ad.load(recorder)
        idle()
        ad.show(context, recorder)
        idle()
        // The reward line is the zone's reward, type coins and amount 10, recorded by
        // RewardedRecorder between the click and the close.
        assertEquals(listOf("loaded", "shown", "impression", "clicked", "rewarded coins 10", "closed"), recorder.events)
    }

    @Test
    fun bannerLoadsHandsOverItsViewAndIsDestroyed() {
        val ad = provider.getBannerAdAdapter()!!.createBannerAd(context, Size(320, 50), config("banner"))
        val recorder = Recorder()
        ad.load(recorder)
        idle()
        // getAdSourceView hands the view to the recorder's onBannerViewReady, which keeps it for
        // the parent below.
        ad.getAdSourceView(recorder)
        val parent = FrameLayout(context).apply { addView(recorder.view) }
        ad.destroy()
        assertEquals(listOf("loaded", "view AdColonyAdView"), recorder.events)
        // The ad source instance is the zone id from the configuration, "banner".
        assertEquals("banner", ad.adSourceInstance)
        // After destroy the parent has no children, so destroy detaches the view.
        assertEquals(0, parent.childCount)
    }
}
