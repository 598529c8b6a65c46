package com.unity3d.mediation

import com.unity3d.mediation.errors.ShowError

/**
 * The publisher's listener for a rewarded show; it is called on the UI thread.
 */
interface IRewardedAdShowListener {
    fun onRewardedShowed(rewardedAd: RewardedAd)

    fun onRewardedClicked(rewardedAd: RewardedAd)

    fun onRewardedClosed(rewardedAd: RewardedAd)

    fun onUserRewarded(rewardedAd: RewardedAd, reward: IReward)

    fun onRewardedFailedShow(rewardedAd: RewardedAd, error: ShowError, message: String)
}
