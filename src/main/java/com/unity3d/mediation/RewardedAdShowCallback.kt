/*
 * Relays show-lifecycle events from a mediation adapter to the app's rewarded listener and to
 * tracking. Each callback posts the app-facing listener call onto the activity's UI thread with
 * runOnUiThread. The tracking call runs on whatever thread the adapter used. Closing or failing
 * sets the ad's state to UNLOADED before the listener is told. A reward also sends a
 * server-to-server redeem event when the show options carry redeem data and an S2S base URL is
 * registered, and then hands the app a wrapped reward.
 */
package com.unity3d.mediation

import android.app.Activity
import com.unity3d.mediation.errors.ShowError
import com.unity3d.mediation.instantiationservice.v1.proto.Enums
import com.unity3d.mediation.mediationadapter.AdNetwork
import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationReward
import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationRewardedShowListener
import com.unity3d.mediation.mediationadapter.errors.AdapterShowError
import com.unity3d.mediation.retrymanager.RetryManager
import com.unity3d.mediation.retrymanager.RetryManagerImpl
import com.unity3d.mediation.s2s.S2SEventSender
import com.unity3d.mediation.s2s.S2SRequestTask
import com.unity3d.mediation.s2s.S2SResponseHandler
import com.unity3d.mediation.s2s.S2SSender
import com.unity3d.mediation.s2s.v1.proto.S2SAction
import com.unity3d.mediation.s2s.v1.proto.S2SAdNetwork
import com.unity3d.mediation.s2s.v1.proto.S2SEvents
import com.unity3d.mediation.s2s.v1.proto.S2SPlatform
import com.unity3d.mediation.tracking.AuctionInfo
import com.unity3d.mediation.tracking.RewardedEventTracker
import com.unity3d.mediation.tracking.ShowErrorTracker
import com.unity3d.mediation.tracking.v2.proto.AdUnitFormat
import java.util.Date
import java.util.UUID

class RewardedAdShowCallback(
    private val rewardedAd: RewardedAd,
    private val showOptions: RewardedAdShowOptions?,
    private val showListener: IRewardedAdShowListener,
    private val eventTracker: RewardedEventTracker,
    private val errorTracker: ShowErrorTracker,
    private val s2sSender: S2SSender,
    private val instanceId: String,
    private val adNetwork: AdNetwork,
    private val adUnitId: String,
    private val impressionDataBuilder: ImpressionData.ImpressionDataBuilder,
    private val auctionInfo: AuctionInfo,
    private val impressionDataEnabled: Boolean,
    private val lineItemId: String,
    private val usageType: Enums.UsageType,
    private val activity: Activity,
    @Suppress("UNUSED_PARAMETER") reserved: Int,
) : IMediationRewardedShowListener {

    override fun onShown() {
        activity.runOnUiThread {
            showListener.onRewardedShowed(rewardedAd)
        }
        eventTracker.trackShown(instanceId, adNetwork, auctionInfo, adUnitId, lineItemId, usageType, 1)
    }

    /**
     * The state is set before the listener is posted. A listener that inspects or reloads the ad
     * from onRewardedClosed therefore sees it as UNLOADED.
     */
    override fun onClosed() {
        rewardedAd.stateHolder.setState(AdState.UNLOADED)
        activity.runOnUiThread {
            showListener.onRewardedClosed(rewardedAd)
        }
        eventTracker.trackClosed(instanceId, adNetwork, auctionInfo, adUnitId, lineItemId, usageType, 1)
    }

    /**
     * With impression data enabled, the shared builder gets a fresh random UUID and the current
     * epoch milliseconds as a string before it is built. Otherwise the publisher receives null
     * data for this ad unit. The impression is tracked in both cases.
     */
    override fun onImpression() {
        if (impressionDataEnabled) {
            impressionDataBuilder.impressionId = UUID.randomUUID().toString()
            impressionDataBuilder.timestamp = Date().time.toString()
            activity.runOnUiThread {
                ImpressionEventPublisher.publish(
                    adUnitId,
                    impressionDataBuilder.build(),
                )
            }
        } else {
            activity.runOnUiThread { ImpressionEventPublisher.publish(adUnitId, null) }
        }
        eventTracker.trackImpression(instanceId, adNetwork, auctionInfo, adUnitId, lineItemId, usageType, 1)
    }

    override fun onClicked() {
        activity.runOnUiThread {
            showListener.onRewardedClicked(rewardedAd)
        }
        eventTracker.trackClicked(instanceId, adNetwork, auctionInfo, adUnitId, lineItemId, usageType, 1)
    }

    /**
     * Steps run in a fixed order: the rewarded event is tracked, then the reward type and amount
     * are recorded with the auction id, then the optional redeem request is queued, and only then
     * is the app notified.
     */
    override fun onUserRewarded(reward: IMediationReward) {
        eventTracker.trackRewarded(instanceId, adNetwork, auctionInfo, adUnitId, lineItemId, usageType, 1)
        errorTracker.trackReward(
            adUnitId,
            auctionInfo.auctionId(),
            adNetwork,
            reward.getType(),
            reward.getAmount(),
        )

        // Null show options or absent redeem data skip the whole server-to-server step, but the
        // app listener is still notified below.
        val s2SRedeemData = showOptions?.getS2SRedeemData()
        if (s2SRedeemData != null) {
            val waterfallId = auctionInfo.waterfallId
            val s2sEventSender = s2sSender as S2SEventSender
            // The S2S base URL is read from the sender's URL registry and may be null, which the
            // check below treats like an empty string.
            val baseUrl = (s2sEventSender.baseUrlProvider as BaseUrlRegistry).baseUrls[BaseUrlProvider.Service.S2S]
            // Redeem callbacks are only sent when an S2S endpoint is configured.
            if ((baseUrl ?: "").isNotEmpty()) {
                val eventsUrl = baseUrl + "/api/v1/events"
                // Maps the adapter's network enum onto the protobuf S2S enum. Any network not
                // listed, for example one outside these ten, is reported as UNKNOWN rather than
                // failing.
                val s2sAdNetwork: S2SAdNetwork = when (adNetwork) {
                    AdNetwork.ADCOLONY -> S2SAdNetwork.ADCOLONY
                    AdNetwork.ADMOB -> S2SAdNetwork.ADMOB
                    AdNetwork.APPLOVIN -> S2SAdNetwork.APPLOVIN
                    AdNetwork.FACEBOOK -> S2SAdNetwork.FACEBOOK
                    AdNetwork.IRONSOURCE -> S2SAdNetwork.IRONSOURCE
                    AdNetwork.MOPUB -> S2SAdNetwork.MOPUB
                    AdNetwork.UNITY -> S2SAdNetwork.UNITY
                    AdNetwork.VUNGLE -> S2SAdNetwork.VUNGLE
                    AdNetwork.MINTEGRAL -> S2SAdNetwork.MINTEGRAL
                    AdNetwork.SNAPCHAT -> S2SAdNetwork.SNAPCHAT
                    else -> S2SAdNetwork.UNKNOWN
                }
                // The redeem event carries the user id and custom data from the show options and
                // the sender's game id. Its logging data ties it to this waterfall, session,
                // instance and line item. It is then queued through the sender's retry manager
                // with the ON_COMPLETION strategy and an S2SResponseHandler.
                val event = S2SEvents.S2SEvent.newBuilder()
                    .setAction(S2SAction.S2S_ACTION_REDEEM_CALLBACKS)
                    .setUserId(s2SRedeemData.getUserId())
                    .setCustomizedData(s2SRedeemData.getCustomData())
                    .setAppId(s2sEventSender.gameInfoService.gameId)
                    .setAdUnitId(adUnitId)
                    .setLoggingData(
                        S2SEvents.S2SEvent.LoggingData.newBuilder()
                            .setAdNetwork(s2sAdNetwork)
                            .setWaterfallId(waterfallId)
                            .setSessionId(s2sEventSender.sessionManager.session.sessionId)
                            .setInstanceId(instanceId)
                            .setLineItemId(lineItemId)
                            .setPlatform(S2SPlatform.PLATFORM_ANDROID)
                            .build()
                    ).build()
                (s2sEventSender.retryManager as RetryManagerImpl).execute(
                    S2SRequestTask(s2sEventSender, event, eventsUrl),
                    "S2S_ACTION_REDEEM_CALLBACKS",
                    S2SResponseHandler(),
                    RetryManager.RetryStrategy.ON_COMPLETION,
                )
            }
        }

        // Wraps the adapter reward in the public IReward type so the app never receives the
        // adapter interface. Both getters delegate to the adapter reward on each call.
        val rewardWrapper = object: IReward {
            override fun getType(): String {
                return reward.getType()
            }
            override fun getAmount(): String {
                return reward.getAmount()
            }
        }
        activity.runOnUiThread {
            showListener.onUserRewarded(rewardedAd, rewardWrapper)
        }
    }

    /**
     * Failure resets the ad to UNLOADED like onClosed does. The app gets the adapter error
     * converted to a public ShowError, while tracking records the raw adapter error under the
     * rewarded format.
     */
    override fun onFailed(error: AdapterShowError, message: String) {
        rewardedAd.stateHolder.setState(AdState.UNLOADED)
        activity.runOnUiThread {
            showListener.onRewardedFailedShow(rewardedAd, ShowError.asShowError(error), message)
        }
        errorTracker.track(
            AdUnitFormat.AD_UNIT_FORMAT_REWARDED,
            adUnitId,
            auctionInfo.auctionId(),
            instanceId,
            adNetwork,
            usageType,
            error,
            message,
        )
    }
}
