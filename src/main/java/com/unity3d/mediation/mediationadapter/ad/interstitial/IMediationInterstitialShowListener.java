/*
 * Hears the events of one full-screen show; AdColony sends onShown, then onImpression, when the ad
 * opens.
 */
package com.unity3d.mediation.mediationadapter.ad.interstitial;

import com.unity3d.mediation.mediationadapter.errors.AdapterShowError;

public interface IMediationInterstitialShowListener {
    void onShown();

    void onImpression();

    void onClicked();

    void onClosed();

    void onFailed(AdapterShowError error, String message);
}
