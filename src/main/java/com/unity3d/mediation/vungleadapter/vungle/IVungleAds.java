/*
 * Gives the adapters one object for the Vungle SDK: it initializes the SDK and reports the result
 * to a mediation listener, tells whether initialization has finished, and creates the
 * interstitial, rewarded and banner ad objects.
 */
package com.unity3d.mediation.vungleadapter.vungle;

import android.content.Context;

import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;

/**
 * The Vungle SDK as the adapters use it.
 */
public interface IVungleAds {
    void initialize(
            Context context,
            InitializationRequestData initializationRequestData,
            IMediationInitializationListener listener);

    boolean isSdkInitialized();

    IVungleInterstitialAd createInterstitial(String placementId);

    IVungleRewardedAd createRewarded(String placementId);

    IVungleBannerAd createBanner();
}
