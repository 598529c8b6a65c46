/*
 * Fixed reward given to rewarded show listeners: an empty type with amount "1.0".
 */
package com.unity3d.mediation.vungleadapter.vungle;

import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationReward;

public class VungleReward implements IMediationReward {
    @Override
    public String getType() {
        return "";
    }

    @Override
    public String getAmount() {
        return "1.0";
    }
}
