package com.unity3d.mediation.vungleadapter.vungle;

/**
 * The rewarded twin of VungleInterstitialAd: the same calls, with onAdRewarded reaching the
 * rewarded show listener as a VungleReward.
 */
public class VungleRewardedAd extends VungleInterstitialAd implements IVungleRewardedAd {
    public VungleRewardedAd(String placementId) {
        super(placementId);
    }
}
