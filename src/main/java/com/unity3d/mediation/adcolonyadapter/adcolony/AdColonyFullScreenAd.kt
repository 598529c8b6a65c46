/*
 * Holds one AdColony full-screen ad through load and show. load remembers the zone and registers
 * one SDK listener. That listener stores the filled ad and passes later open, click and close
 * events to whichever show listener is current. show must follow a successful load. It records the
 * show listener, takes the SDK's reward listener for rewarded shows, and asks the SDK to play the
 * ad.
 */
package com.unity3d.mediation.adcolonyadapter.adcolony

import com.adcolony.sdk.AdColony
import com.adcolony.sdk.AdColonyInterstitial
import com.adcolony.sdk.AdColonyInterstitialListener
import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialLoadListener
import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialShowListener
import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationReward
import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationRewardedShowListener
import com.unity3d.mediation.mediationadapter.errors.AdapterLoadError
import com.unity3d.mediation.mediationadapter.errors.AdapterShowError

class AdColonyFullScreenAd : IAdColonyFullScreenAd {
    private var zoneId = ""
    private var interstitial: AdColonyInterstitial? = null
    /**
     * Set by show; the callbacks registered in load go through it, so events arriving before any
     * show are dropped.
     */
    private var showListener: IMediationInterstitialShowListener? = null

    override fun load(zoneId: String, listener: IMediationInterstitialLoadListener) {
        this.zoneId = zoneId
        AdColony.requestInterstitial(zoneId, object : AdColonyInterstitialListener {
            override fun onRequestFilled(ad: AdColonyInterstitial) {
                interstitial = ad
                listener.onLoaded()
            }

            override fun onRequestNotFilled(zoneId: String) {
                listener.onFailed(AdapterLoadError.NO_FILL, "AdColony has no ad for zone $zoneId.")
            }

            // AdColony counts the impression when the ad opens.
            override fun onOpened(ad: AdColonyInterstitial) {
                showListener?.onShown()
                showListener?.onImpression()
            }

            override fun onClicked(ad: AdColonyInterstitial) {
                showListener?.onClicked()
            }

            override fun onClosed(ad: AdColonyInterstitial) {
                showListener?.onClosed()
            }
        })
    }

    override fun show(listener: IMediationInterstitialShowListener) {
        // Copied to a local so that the null check and the show call use the same value.
        val ad = interstitial
        if (ad == null) {
            listener.onFailed(AdapterShowError.AD_NOT_LOADED, "AdColony ad for zone '$zoneId' is not loaded.")
            return
        }
        showListener = listener
        // The SDK has one reward listener; a rewarded show takes it for its own zone's rewards.
        if (listener is IMediationRewardedShowListener) {
            // Rewards whose zone differs from the zone last loaded here are skipped; the amount is
            // turned into a string, so 10 becomes "10".
            AdColony.setRewardListener { reward ->
                if (reward.zoneID == zoneId) {
                    listener.onUserRewarded(object : IMediationReward {
                        override fun getType(): String = reward.rewardName
                        override fun getAmount(): String = reward.rewardAmount.toString()
                    })
                }
            }
        }
        // A false result means the SDK did not play the ad, so the listener hears a failure
        // instead of show events.
        if (!ad.show()) {
            listener.onFailed(AdapterShowError.AD_NOT_LOADED, "AdColony ad for zone $zoneId was shown before.")
        }
    }
}
