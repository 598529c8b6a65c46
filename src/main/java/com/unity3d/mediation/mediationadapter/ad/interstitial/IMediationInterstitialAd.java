/*
 * One interstitial from an adapter: load it, then show it. getAdSourceInstance names its source,
 * such as an AdColony zone.
 */
package com.unity3d.mediation.mediationadapter.ad.interstitial;

import android.content.Context;

public interface IMediationInterstitialAd {
    void load(IMediationInterstitialLoadListener listener);

    void show(Context context, IMediationInterstitialShowListener listener);

    String getAdSourceInstance();
}
