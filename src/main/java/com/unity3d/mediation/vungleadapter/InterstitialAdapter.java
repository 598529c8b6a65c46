/*
 * Adapts the Vungle SDK to the mediation interstitial contract. createAd reads the placement id,
 * the optional "adm" value and the init data from the configuration once, then returns an ad
 * object that captures them. load starts SDK initialization only when the SDK is not yet
 * initialized, and then loads. Both load and show take the "adm" path when that parameter is
 * present and the plain path otherwise. Work is delegated to the IVungleInterstitialAd made for
 * this placement.
 */
package com.unity3d.mediation.vungleadapter;

import android.content.Context;

import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialAd;
import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialAdapter;
import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialShowListener;
import com.unity3d.mediation.mediationadapter.errors.AdapterInitializationError;
import com.unity3d.mediation.mediationadapter.errors.AdapterLoadError;
import com.unity3d.mediation.vungleadapter.vungle.IVungleAds;
import com.unity3d.mediation.vungleadapter.vungle.IVungleInterstitialAd;
import com.unity3d.mediation.vungleadapter.vungle.InitializationRequestData;
import com.unity3d.mediation.vungleadapter.vungle.VungleAds;

public class InterstitialAdapter implements IMediationInterstitialAdapter {

    private final IVungleAds vungleAds;

    public InterstitialAdapter() {
        // Uses the process-wide VungleAds instance, so all adapters share one SDK initialization.
        this(VungleAds.vungleAds);
    }

    /**
     * Package-private so another IVungleAds can be passed in place of the shared one.
     */
    InterstitialAdapter(IVungleAds vungleAds) {
        this.vungleAds = vungleAds;
    }

    @Override
    public IMediationInterstitialAd createAd(
            Context context, MediationAdapterConfiguration configuration) {
        // Built before load is called, so the privacy and app id values come from this
        // configuration, not the one in use at load time.
        final InitializationRequestData initializationRequestData = InitializationRequestData.create(configuration);
        final String placementId = configuration.getAdapterParameter("placementId");
        final String adm = configuration.getAdapterParameter("adm");
        // Made once per createAd, so the load and show calls on the returned ad reach the same
        // object and its stored show listener.
        final IVungleInterstitialAd interstitialAd = vungleAds.createInterstitial(placementId);

        return new IMediationInterstitialAd() {
            @Override
            public void load(IMediationInterstitialLoadListener listener) {
                // When the SDK is not initialized, the load is deferred to the initialization
                // callback. An init failure is reported to the load listener as
                // INITIALIZATION_ERROR, and no load is attempted.
                if (vungleAds.isSdkInitialized()) {
                    loadAd(adm, listener);
                } else {
                    vungleAds.initialize(
                            context,
                            initializationRequestData,
                            new IMediationInitializationListener() {
                                @Override
                                public void onInitialized() {
                                    loadAd(adm, listener);
                                }

                                @Override
                                public void onFailed(
                                        AdapterInitializationError adapterInitializationError,
                                        String message) {
                                    listener.onFailed(AdapterLoadError.INITIALIZATION_ERROR,
                                            "Vungle experienced a load error: " + adapterInitializationError + " : " + message);
                                }
                            }
                    );
                }
            }

            @Override
            public void show(Context context, IMediationInterstitialShowListener listener) {
                // A null "adm" means the plain placement show; any other value, even an empty one,
                // goes to the adm variant.
                if (adm == null) {
                    interstitialAd.showAd(listener);
                } else {
                    interstitialAd.showAdForAdm(listener, adm);
                }
            }

            @Override
            public String getAdSourceInstance() {
                // Returns an empty string rather than null when the configuration had no placement
                // id.
                return placementId == null ? "" : placementId;
            }

            // Shared by the direct and post-initialization paths, so both choose between plain and
            // adm loading the same way.
            private void loadAd(String adm, IMediationInterstitialLoadListener listener) {
                if (adm == null) {
                    interstitialAd.loadAd(listener);
                } else {
                    interstitialAd.loadAdForAdm(adm, listener);
                }
            }
        };
    }
}
