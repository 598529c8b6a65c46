/*
 * Runs each network's adapters end to end the way the mediation core would, AdColony first and
 * then Vungle, with every callback going to a named Recorder that prints it. For each network,
 * play initializes twice, fetches a bid token, and loads and shows an interstitial. It then loads
 * a rewarded ad, shows it through a RewardedAdShowCallback that carries redeem data, and prints
 * the S2S events the shared endpoint got for that ad unit. Finally it loads a banner, lays out its
 * view in the activity, prints what ViewVisibilityTracker measured and destroys it. An idle
 * follows each step that can post to the main looper, so callbacks print in order.
 */
package com.unity3d.mediation.example

import android.app.Activity
import android.os.Looper
import android.util.Size
import android.widget.FrameLayout
import androidx.startup.AppStart
import com.unity3d.mediation.BaseUrlProvider
import com.unity3d.mediation.BaseUrlRegistry
import com.unity3d.mediation.GameInfoService
import com.unity3d.mediation.ImpressionData
import com.unity3d.mediation.ImpressionEventPublisher
import com.unity3d.mediation.Recorder
import com.unity3d.mediation.RewardedAd
import com.unity3d.mediation.RewardedAdShowCallback
import com.unity3d.mediation.RewardedAdShowOptions
import com.unity3d.mediation.SessionManager
import com.unity3d.mediation.instantiationservice.v1.proto.Enums
import com.unity3d.mediation.mediationadapter.AdNetwork
import com.unity3d.mediation.mediationadapter.AdUnitFormat
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration
import com.unity3d.mediation.mediationadapter.MediationAdaptersManager
import com.unity3d.mediation.retrymanager.RetryManagerImpl
import com.unity3d.mediation.s2s.S2SEventSender
import com.unity3d.mediation.s2s.standin.S2SEndpointStandIn
import com.unity3d.mediation.tracking.AuctionInfo
import com.unity3d.mediation.tracking.RewardedEventTracker
import com.unity3d.mediation.tracking.ShowErrorTracker
import com.unity3d.mediation.utilities.ViewVisibilityTracker
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Plays the mediation core's part for each network, printing a line per callback. Parameters, as
 * system properties: <network>.appId, <network>.ids (interstitial, rewarded and banner zone or
 * placement ids) and s2s.userId. Not part of the test run; the README gives its command.
 */
@RunWith(RobolectricTestRunner::class)
class Example {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun run() {
        AppStart.start()
        // Prints every published impression for any ad unit; with impression data off, the data is
        // null and prints as null.
        ImpressionEventPublisher.subscribe { adUnitId, data ->
            println("[impression] $adUnitId id ${data?.impressionId} at ${data?.timestamp}")
        }
        // use closes the endpoint after both networks, even when play throws.
        S2SEndpointStandIn().use { endpoint ->
            play(AdNetwork.ADCOLONY, "adcolony", "zoneId", endpoint)
            play(AdNetwork.VUNGLE, "vungle", "placementId", endpoint)
        }
    }

    private fun play(network: AdNetwork, name: String, idKey: String, endpoint: S2SEndpointStandIn) {
        val provider = MediationAdaptersManager.getAdaptersProvider(network)!!
        println("[$name] adapter ${provider.getAdapterVersion()}, SDK ${provider.getAdNetworkSdkVersion()}")
        // Each value falls back to a default when its system property is unset, for example
        // vungle.appId falls back to "vungle-app".
        val appId = System.getProperty("$name.appId", "$name-app")
        val ids = System.getProperty("$name.ids", "inter,reward,banner")
        // The first three comma-separated ids are used in order, with no trimming; a list of fewer
        // than three throws IndexOutOfBoundsException.
        val (interstitialId, rewardedId, bannerId) = ids.split(',')
        // Every ad gets the whole id list as allZoneIds and its own id under idKey, which is
        // zoneId for AdColony and placementId for Vungle.
        fun config(id: String, app: String = appId) =
            MediationAdapterConfiguration(mapOf("appId" to app, "allZoneIds" to ids, idKey to id))

        val initialization = provider.getInitializationAdapter()
        // The first call has no app id, to print how the adapter reports that; the second is a
        // normal initialize.
        initialization.initialize(activity, Recorder("$name init, empty app id"), config("", app = ""))
        initialization.initialize(activity, Recorder("$name init"), config(""))
        idle()
        // The token is fetched after idle, once the initialization callbacks have run.
        initialization.getHeaderBiddingToken(activity, AdUnitFormat.REWARDED, Recorder("$name token"))
        idle()

        val interstitial = provider.getInterstitialAdAdapter().createAd(activity, config(interstitialId))
        val interstitialRecorder = Recorder("$name interstitial")
        interstitial.load(interstitialRecorder)
        idle()
        interstitial.show(activity, interstitialRecorder)
        idle()

        val rewarded = provider.getRewardAdAdapter().createAd(activity, config(rewardedId))
        rewarded.load(Recorder("$name rewarded"))
        idle()
        // Each network gets its own sender, and all of them point at the one endpoint.
        val sender = S2SEventSender(
            BaseUrlRegistry().apply { baseUrls[BaseUrlProvider.Service.S2S] = endpoint.baseUrl },
            GameInfoService("example-game"), SessionManager(), RetryManagerImpl())
        val redeemData = RewardedAdShowOptions.S2SRedeemData(System.getProperty("s2s.userId", "user-1"), "example")
        // The show callback is built the way the core builds one, with the rewarded adapter's
        // source instance as the instance id, so publisher callbacks print under "rewarded show".
        rewarded.show(activity, RewardedAdShowCallback(
            RewardedAd("$name-rewarded-unit"), RewardedAdShowOptions(redeemData), Recorder("$name rewarded show"),
            RewardedEventTracker(), ShowErrorTracker(), sender, rewarded.getAdSourceInstance(), network,
            "$name-rewarded-unit", ImpressionData.ImpressionDataBuilder(), AuctionInfo("auction-$name", "waterfall-1"),
            true, "line-item-1", Enums.UsageType.USAGE_TYPE_UNSPECIFIED, activity, 0))
        idle()
        // Waits up to five seconds for an event for this network's ad unit; filtering by ad unit
        // keeps the other network's events on the shared endpoint out.
        val deadline = System.currentTimeMillis() + 5_000
        while (endpoint.events.none { it.adUnitId == "$name-rewarded-unit" } && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        endpoint.events.filter { it.adUnitId == "$name-rewarded-unit" }.forEach {
            println("[$name S2S endpoint] ${it.action} user ${it.userId} app ${it.appId} network ${it.loggingData.adNetwork}")
        }

        val banner = provider.getBannerAdAdapter()!!.createBannerAd(activity, Size(320, 50), config(bannerId))
        val bannerRecorder = Recorder("$name banner")
        banner.load(bannerRecorder)
        idle()
        banner.getAdSourceView(bannerRecorder)
        // If there is no view, for example after a failed banner load, play returns and skips
        // tracking and destroy.
        val view = bannerRecorder.view ?: return
        val tracker = ViewVisibilityTracker(view)
        // Tracking starts before the view is placed, as in ViewVisibilityTrackerTest, so the
        // printed values come from the layout that idle runs.
        tracker.startTracking()
        activity.setContentView(FrameLayout(activity).apply { addView(view) })
        idle()
        println("[$name banner] ${banner.getAdSourceInstance()} at (${tracker.position.get().x}, " +
            "${tracker.position.get().y}), ${tracker.width.get()} x ${tracker.height.get()}, ${tracker.visibility.get()}")
        tracker.stopTracking()
        banner.destroy()
        // Prints whether the view still has a parent after destroy.
        println("[$name banner] destroyed, on screen: ${view.parent != null}")
    }
}
