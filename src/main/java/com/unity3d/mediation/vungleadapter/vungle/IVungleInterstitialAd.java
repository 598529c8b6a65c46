/*
 * Full-screen ad operations for the one placement an ad is created with: load and show either by
 * placement alone or with ad markup (adm), reporting to the mediation load and show listeners.
 */
package com.unity3d.mediation.vungleadapter.vungle;

import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialShowListener;

public interface IVungleInterstitialAd {
    void loadAd(IMediationInterstitialLoadListener listener);

    void loadAdForAdm(String adm, IMediationInterstitialLoadListener listener);

    void showAd(IMediationInterstitialShowListener showListener);

    void showAdForAdm(IMediationInterstitialShowListener showListener, String adm);
}
