package com.unity3d.mediation.vungleadapter.vungle;

/**
 * A rewarded ad loads and shows as an interstitial does; a rewarded show listener also hears the
 * reward.
 */
public interface IVungleRewardedAd extends IVungleInterstitialAd {
}
