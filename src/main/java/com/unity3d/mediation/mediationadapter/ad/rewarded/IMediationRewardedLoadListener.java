package com.unity3d.mediation.mediationadapter.ad.rewarded;

import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialLoadListener;

/**
 * A rewarded ad loads as an interstitial does.
 */
public interface IMediationRewardedLoadListener extends IMediationInterstitialLoadListener {
}
