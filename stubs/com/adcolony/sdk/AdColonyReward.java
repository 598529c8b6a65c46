/*
 * Stand-in for the AdColony SDK's reward (see AdColony): each zone rewards 10 coins, as if so set
 * on the network's dashboard.
 */
package com.adcolony.sdk;

public class AdColonyReward {
    private final String zoneId;

    AdColonyReward(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getZoneID() {
        return zoneId;
    }

    public String getRewardName() {
        return "coins";
    }

    public int getRewardAmount() {
        return 10;
    }
}
