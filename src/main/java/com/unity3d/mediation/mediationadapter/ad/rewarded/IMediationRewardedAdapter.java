/*
 * Creates one rewarded ad from a context and the adapter's configuration.
 */
package com.unity3d.mediation.mediationadapter.ad.rewarded;

import android.content.Context;

import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;

public interface IMediationRewardedAdapter {
    IMediationRewardedAd createAd(Context context, MediationAdapterConfiguration configuration);
}
