/*
 * One rewarded ad from an adapter: load it, then show it with a listener that also hears rewards.
 */
package com.unity3d.mediation.mediationadapter.ad.rewarded;

import android.content.Context;

public interface IMediationRewardedAd {
    void load(IMediationRewardedLoadListener listener);

    void show(Context context, IMediationRewardedShowListener listener);

    String getAdSourceInstance();
}
