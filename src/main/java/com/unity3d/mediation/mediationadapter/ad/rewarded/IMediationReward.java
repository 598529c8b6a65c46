/*
 * A reward reported by an adapter, with its type and amount as strings.
 */
package com.unity3d.mediation.mediationadapter.ad.rewarded;

public interface IMediationReward {
    String getType();

    String getAmount();
}
