/*
 * Creates one interstitial ad from a context and a configuration; the AdColony rewarded adapter
 * also builds on it.
 */
package com.unity3d.mediation.mediationadapter.ad.interstitial;

import android.content.Context;

import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;

public interface IMediationInterstitialAdapter {
    IMediationInterstitialAd createAd(Context context, MediationAdapterConfiguration configuration);
}
