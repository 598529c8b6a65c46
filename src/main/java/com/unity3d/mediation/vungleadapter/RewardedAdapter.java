/*
 * Adapts the Vungle SDK to the mediation rewarded contract, in the same way as the interstitial
 * adapter but with rewarded types. createAd reads the placement id, the optional "adm" value and
 * the init data from the configuration, makes one IVungleRewardedAd, and returns an ad object that
 * captures them. load initializes the SDK first when needed and then loads. show and load each
 * pick the "adm" variant when that parameter is present.
 */
package com.unity3d.mediation.vungleadapter;

import android.content.Context;

import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationRewardedAd;
import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationRewardedAdapter;
import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationRewardedLoadListener;
import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationRewardedShowListener;
import com.unity3d.mediation.mediationadapter.errors.AdapterInitializationError;
import com.unity3d.mediation.mediationadapter.errors.AdapterLoadError;
import com.unity3d.mediation.vungleadapter.vungle.IVungleAds;
import com.unity3d.mediation.vungleadapter.vungle.IVungleRewardedAd;
import com.unity3d.mediation.vungleadapter.vungle.InitializationRequestData;
import com.unity3d.mediation.vungleadapter.vungle.VungleAds;

public class RewardedAdapter implements IMediationRewardedAdapter {

    private final IVungleAds vungleAds;

    public RewardedAdapter() {
        // Defaults to the shared VungleAds instance, which owns the single SDK initialization.
        this(VungleAds.vungleAds);
    }

    /**
     * Package-private constructor that takes the IVungleAds to use in place of the shared one.
     */
    RewardedAdapter(IVungleAds vungleAds) {
        this.vungleAds = vungleAds;
    }

    @Override
    public IMediationRewardedAd createAd(
            Context context, MediationAdapterConfiguration configuration) {
        // Read at creation, so later configuration changes do not reach this ad.
        final InitializationRequestData initializationRequestData = InitializationRequestData.create(configuration);
        final String placementId = configuration.getAdapterParameter("placementId");
        final String adm = configuration.getAdapterParameter("adm");
        final IVungleRewardedAd rewardedAd = vungleAds.createRewarded(placementId);

        return new IMediationRewardedAd() {
            @Override
            public void load(IMediationRewardedLoadListener listener) {
                // On an initialized SDK the load starts at once. Otherwise it waits for the shared
                // initialization, and an init failure surfaces as INITIALIZATION_ERROR on the load
                // listener.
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
            public void show(Context context, IMediationRewardedShowListener listener) {
                // Null "adm" selects the plain show; any non-null value uses the adm show on the
                // same rewarded object.
                if (adm == null) {
                    rewardedAd.showAd(listener);
                } else {
                    rewardedAd.showAdForAdm(listener, adm);
                }
            }

            @Override
            public String getAdSourceInstance() {
                // A missing placement id is reported as an empty string.
                return placementId == null ? "" : placementId;
            }

            // Keeps the plain-or-adm choice identical for immediate and post-initialization loads.
            private void loadAd(String adm, IMediationRewardedLoadListener listener) {
                if (adm == null) {
                    rewardedAd.loadAd(listener);
                } else {
                    rewardedAd.loadAdForAdm(adm, listener);
                }
            }
        };
    }
}
