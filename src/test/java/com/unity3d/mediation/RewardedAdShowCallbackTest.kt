/*
 * Tests RewardedAdShowCallback, the object an adapter reports a rewarded show to. Each callback
 * wraps one RewardedAd that is already SHOWING and uses a Recorder as the publisher listener. It
 * also gets an S2SEventSender whose S2S base URL points at an endpoint whose received events the
 * tests read. The tests check four things: adapter callbacks reach the listener on the UI thread
 * and the trackers' logs; a close or a failed show leaves the ad UNLOADED; impressions are
 * published; and a reward with redeem data becomes one S2S redeem event.
 */
package com.unity3d.mediation

import android.app.Activity
import android.os.Looper
import androidx.startup.AppStart
import com.unity3d.mediation.instantiationservice.v1.proto.Enums
import com.unity3d.mediation.mediationadapter.AdNetwork
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration
import com.unity3d.mediation.mediationadapter.MediationAdaptersManager
import com.unity3d.mediation.retrymanager.RetryManagerImpl
import com.unity3d.mediation.s2s.S2SEventSender
import com.unity3d.mediation.s2s.standin.S2SEndpointStandIn
import com.unity3d.mediation.s2s.v1.proto.S2SAction
import com.unity3d.mediation.s2s.v1.proto.S2SAdNetwork
import com.unity3d.mediation.tracking.AuctionInfo
import com.unity3d.mediation.tracking.RewardedEventTracker
import com.unity3d.mediation.tracking.ShowErrorTracker
import com.unity3d.mediation.vungleadapter.vungle.VungleReward
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class RewardedAdShowCallbackTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * The ad starts SHOWING so the tests can see a close or a failed show move it to UNLOADED.
     */
    private val rewardedAd = RewardedAd("rewarded-unit").apply { stateHolder.setState(AdState.SHOWING) }
    private val endpoint = S2SEndpointStandIn()
    private val baseUrlRegistry = BaseUrlRegistry().apply { baseUrls[BaseUrlProvider.Service.S2S] = endpoint.baseUrl }
    /**
     * The 50 ms retry delay keeps the retried sends in failedSendIsRetried inside the two seconds
     * that awaitEvents waits.
     */
    private val sender = S2SEventSender(baseUrlRegistry, GameInfoService("game-1"), SessionManager(),
        RetryManagerImpl(retryDelayMillis = 50))
    private val listener = Recorder()

    /**
     * Builds a new callback on each call around the same ad, listener and sender. With no show
     * options there is no redeem data, and impression data stays on unless a test turns it off.
     */
    private fun callback(showOptions: RewardedAdShowOptions? = null, impressionDataEnabled: Boolean = true) =
        RewardedAdShowCallback(rewardedAd, showOptions, listener, RewardedEventTracker(), ShowErrorTracker(), sender,
            "instance-1", AdNetwork.VUNGLE, "rewarded-unit", ImpressionData.ImpressionDataBuilder(),
            AuctionInfo("auction-1", "waterfall-1"), impressionDataEnabled, "line-item-1",
            Enums.UsageType.USAGE_TYPE_UNSPECIFIED, activity, 0)

    private val redeem = RewardedAdShowOptions(RewardedAdShowOptions.S2SRedeemData("user-1", "custom-1"))

    /**
     * Robolectric holds posts to the main looper until idle runs them, which is how the tests see
     * work that was moved to the UI thread.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Shows a Vungle rewarded ad, loaded first when asked, as the core would.
     */
    private fun showVungleRewarded(load: Boolean) {
        AppStart.start()
        // The provider is registered only after AppStart.start, so the order matters; the same
        // parameters serve both initialize and createAd.
        val provider = MediationAdaptersManager.getAdaptersProvider(AdNetwork.VUNGLE)!!
        val parameters = MediationAdapterConfiguration(mapOf("appId" to "app", "placementId" to "rewarded"))
        provider.getInitializationAdapter().initialize(activity, Recorder(), parameters)
        idle()
        val ad = provider.getRewardAdAdapter().createAd(activity, parameters)
        // Without a load the show fails, and failedShowUnloadsAdAndReachesListenerAsShowError
        // relies on that.
        if (load) ad.load(Recorder())
        idle()
        ad.show(activity, callback())
        idle()
    }

    /**
     * Polls every 20 ms for up to two seconds and returns as soon as one event has arrived, so 0
     * means nothing came during the whole wait.
     */
    private fun awaitEvents(): Int {
        val deadline = System.currentTimeMillis() + 2_000
        while (endpoint.events.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        return endpoint.events.size
    }

    /**
     * Closes the endpoint after each test.
     */
    @After
    fun stopEndpoint() = endpoint.close()

    @Test
    fun showEventsReachListenerOnUiThreadAndTrackerAndCloseUnloadsAd() {
        showVungleRewarded(load = true)
        // The listener hears show, click, reward and close, none with the off-thread suffix; the
        // impression reaches only the tracker log.
        assertEquals(listOf("showed", "clicked", "rewarded  1.0", "closed"), listener.events)
        assertEquals(listOf("SHOWN", "IMPRESSION", "CLICKED", "REWARDED", "CLOSED"),
            ShadowLog.getLogsForTag(RewardedEventTracker.TAG).map { it.msg.substringBefore(' ') })
        assertEquals(AdState.UNLOADED, rewardedAd.stateHolder.getState())

        // A click from a thread with no looper is not recorded at once. The count stays 4 until
        // idle runs, and the new last event has no off-thread suffix, so the callback moved it to
        // the UI thread.
        val fromAdapterThread = Thread { callback().onClicked() }
        fromAdapterThread.start()
        fromAdapterThread.join()
        assertEquals(4, listener.events.size)
        idle()
        assertEquals("clicked", listener.events.last())
    }

    @Test
    fun failedShowUnloadsAdAndReachesListenerAsShowError() {
        showVungleRewarded(load = false)
        // Showing an unloaded Vungle ad fails with AD_NOT_LOADED, which reaches the listener as a
        // ShowError with the same name.
        assertEquals(listOf("failed AD_NOT_LOADED"), listener.events)
        assertEquals(AdState.UNLOADED, rewardedAd.stateHolder.getState())
        // Exactly one ShowErrorTracker log entry is written for the failure.
        assertTrue(ShadowLog.getLogsForTag(ShowErrorTracker.TAG).single().msg.startsWith("SHOW_FAILED"))
    }

    @Test
    fun impressionsReachSubscribersWithFreshIdAndTimestampOrNull() {
        val published = mutableListOf<ImpressionData?>()
        // Filtering on the ad unit keeps impressions from any other unit out of the list.
        ImpressionEventPublisher.subscribe { adUnitId, data -> if (adUnitId == "rewarded-unit") published += data }
        val callback = callback()
        // These are called directly, with no show and no idle, so all three publications arrive
        // during these calls.
        callback.onImpression()
        callback.onImpression()
        callback(impressionDataEnabled = false).onImpression()

        assertEquals(3, published.size)
        // Two impressions from the same callback still get different ids.
        assertNotEquals(published[0]!!.impressionId, published[1]!!.impressionId)
        // The timestamp is a string of epoch milliseconds and must be at most one minute old.
        assertTrue(System.currentTimeMillis() - published[1]!!.timestamp!!.toLong() in 0..60_000)
        // With impression data off, the subscriber is still called, but with null.
        assertNull(published[2])
    }

    @Test
    fun rewardWithRedeemDataIsSentAsOneRedeemEvent() {
        // The one-argument onUserRewarded is the adapter's report; with redeem data it produces
        // exactly one event.
        callback(redeem).onUserRewarded(VungleReward())
        assertEquals(1, awaitEvents())
        val event = endpoint.events.single()
        assertEquals(S2SAction.S2S_ACTION_REDEEM_CALLBACKS, event.action)
        // user-1 and custom-1 come from redeem, game-1 from GameInfoService, and rewarded-unit
        // from the callback's ad unit argument.
        assertEquals(listOf("user-1", "custom-1", "game-1", "rewarded-unit"),
            listOf(event.userId, event.customizedData, event.appId, event.adUnitId))
        assertEquals(S2SAdNetwork.VUNGLE, event.loggingData.adNetwork)
        // waterfall-1 is the second AuctionInfo argument; instance-1 and line-item-1 below are the
        // callback's own arguments.
        assertEquals("waterfall-1", event.loggingData.waterfallId)
        // The session id is the session of the sender's own SessionManager.
        assertEquals(sender.sessionManager.session.sessionId, event.loggingData.sessionId)
        assertEquals(listOf("instance-1", "line-item-1"), listOf(event.loggingData.instanceId, event.loggingData.lineItemId))
        // The reward also reaches the publisher listener.
        assertEquals(listOf("rewarded  1.0"), listener.events)
    }

    @Test
    fun rewardWithoutRedeemDataOrS2SUrlSendsNothing() {
        callback().onUserRewarded(VungleReward())
        // With the S2S base URL cleared, even the reward that has redeem data sends nothing.
        baseUrlRegistry.baseUrls[BaseUrlProvider.Service.S2S] = ""
        callback(redeem).onUserRewarded(VungleReward())
        // No event comes, so this waits the full two seconds.
        assertEquals(0, awaitEvents())
        assertEquals(listOf("rewarded  1.0", "rewarded  1.0"), listener.events)
    }

    @Test
    fun failedSendIsRetried() {
        // The endpoint fails the first two sends; one event still arrives, so the sender retried.
        endpoint.failuresToAnswer.set(2)
        callback(redeem).onUserRewarded(VungleReward())
        assertEquals(1, awaitEvents())
    }
}
