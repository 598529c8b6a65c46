/*
 * Stand-in for the AdColony SDK's full-screen ad (see AdColony); it plays once.
 */
package com.adcolony.sdk;

public class AdColonyInterstitial {
    private final String zoneId;
    private final AdColonyInterstitialListener listener;
    private boolean shown;

    AdColonyInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        this.zoneId = zoneId;
        this.listener = listener;
    }

    /**
     * False when the ad was shown before; else it opens, is clicked, rewards and closes.
     */
    public synchronized boolean show() {
        if (shown) {
            return false;
        }
        shown = true;
        AdColony.post(() -> {
            listener.onOpened(this);
            listener.onClicked(this);
            AdColonyRewardListener rewardListener = AdColony.getRewardListener();
            if (rewardListener != null) {
                rewardListener.onReward(new AdColonyReward(zoneId));
            }
            listener.onClosed(this);
        });
        return true;
    }
}
