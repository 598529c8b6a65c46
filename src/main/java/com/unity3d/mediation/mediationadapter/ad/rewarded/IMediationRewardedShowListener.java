package com.unity3d.mediation.mediationadapter.ad.rewarded;

import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialShowListener;

/**
 * A rewarded ad shows as an interstitial does, and then rewards the user.
 */
public interface IMediationRewardedShowListener extends IMediationInterstitialShowListener {
    void onUserRewarded(IMediationReward reward);
}
