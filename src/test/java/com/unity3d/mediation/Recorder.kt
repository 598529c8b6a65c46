/*
 * Acts as both the mediation core and the publisher for the tests. It implements the adapter-side
 * listeners for initialization, bid tokens, loads, banners and shows, and also the publisher's
 * rewarded show listener, and writes one short string per call into events. Tests compare events
 * with exact expected lists, so the wording and order of these strings matter. A banner view that
 * arrives is kept in view. RewardedRecorder adds the adapter-side reward callback for rewarded
 * ads.
 */
package com.unity3d.mediation

import android.os.Looper
import android.view.View
import com.unity3d.mediation.errors.ShowError
import com.unity3d.mediation.mediationadapter.IHeaderBiddingTokenFetchListener
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener
import com.unity3d.mediation.mediationadapter.ad.banner.IMediationBannerAd
import com.unity3d.mediation.mediationadapter.ad.banner.IMediationBannerListener
import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialShowListener
import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationReward
import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationRewardedLoadListener
import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationRewardedShowListener
import com.unity3d.mediation.mediationadapter.errors.AdapterInitializationError
import com.unity3d.mediation.mediationadapter.errors.AdapterLoadError
import com.unity3d.mediation.mediationadapter.errors.AdapterShowError
import com.unity3d.mediation.mediationadapter.errors.HeaderBiddingTokenError

/**
 * Records each adapter and publisher callback as one line, in order, noting one that comes off the
 * UI thread; with a name, it also prints them.
 */
open class Recorder(private val name: String? = null) : IMediationInitializationListener,
    IHeaderBiddingTokenFetchListener, IMediationRewardedLoadListener, IMediationBannerListener,
    IMediationInterstitialShowListener, IMediationBannerAd.OnBannerViewReadyListener, IRewardedAdShowListener {
    val events = mutableListOf<String>()
    var view: View? = null

    fun record(event: String, message: String? = null) {
        // Looper.myLooper() is null on a thread without a looper and is a different looper on any
        // other worker thread, so a call from a plain Thread records, for example, "clicked off
        // the UI thread", and no expected list accepts that.
        events += event + if (Looper.myLooper() == Looper.getMainLooper()) "" else " off the UI thread"
        // Only a named Recorder prints; a message that is not null follows a colon, for example
        // "[vungle banner] load failed NO_FILL: <message>".
        name?.let { println("[$it] $event" + (message?.let { ": $it" } ?: "")) }
    }

    override fun onInitialized() = record("initialized")
    /**
     * A null error is still recorded, as "init failed null", because Kotlin string templates print
     * null.
     */
    override fun onFailed(error: AdapterInitializationError?, message: String?) = record("init failed $error", message)
    override fun onHeaderBiddingTokenReceived(token: String) = record("token $token")
    override fun onHeaderBiddingTokenFailed(error: HeaderBiddingTokenError, message: String) = record("token failed $error", message)
    override fun onLoaded() = record("loaded")
    override fun onFailed(error: AdapterLoadError, message: String) = record("load failed $error", message)
    override fun onShown() = record("shown")
    override fun onImpression() = record("impression")
    override fun onClicked() = record("clicked")
    override fun onClosed() = record("closed")
    override fun onFailed(error: AdapterShowError, message: String) = record("show failed $error", message)
    /**
     * The view is kept so a test can add it to a parent and check that destroy removes it; a null
     * view records "view null".
     */
    override fun onBannerViewReady(view: View?) {
        this.view = view
        record("view ${view?.javaClass?.simpleName}")
    }

    /**
     * Publisher-side callbacks record "showed" and "failed", while adapter-side ones record
     * "shown" and "show failed"; "clicked" and "closed" read the same from both sides.
     */
    override fun onRewardedShowed(rewardedAd: RewardedAd) = record("showed")
    override fun onRewardedClicked(rewardedAd: RewardedAd) = record("clicked")
    override fun onRewardedClosed(rewardedAd: RewardedAd) = record("closed")
    override fun onUserRewarded(rewardedAd: RewardedAd, reward: IReward) =
        record("rewarded ${reward.getType()} ${reward.getAmount()}")
    override fun onRewardedFailedShow(rewardedAd: RewardedAd, error: ShowError, message: String) =
        record("failed $error", message)
}

/**
 * Adds the one-argument onUserRewarded that adapter rewarded shows call; the two-argument one in
 * Recorder is the publisher's.
 */
class RewardedRecorder(name: String? = null) : Recorder(name), IMediationRewardedShowListener {
    override fun onUserRewarded(reward: IMediationReward) = record("rewarded ${reward.type} ${reward.amount}")
}
