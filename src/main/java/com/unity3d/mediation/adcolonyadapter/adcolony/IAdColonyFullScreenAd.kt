package com.unity3d.mediation.adcolonyadapter.adcolony

import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialLoadListener
import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialShowListener

/**
 * One AdColony full-screen ad, interstitial or rewarded: a rewarded show listener also hears the
 * reward.
 */
interface IAdColonyFullScreenAd {
    fun load(zoneId: String, listener: IMediationInterstitialLoadListener)

    fun show(listener: IMediationInterstitialShowListener)
}
