package com.unity3d.mediation.mediationadapter;

import com.unity3d.mediation.mediationadapter.ad.banner.IMediationBannerAdapter;
import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialAdapter;
import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationRewardedAdapter;

/**
 * What an adapter module gives the core: its versions and its adapters.
 */
public abstract class MediationAdaptersProvider {
    public abstract String getAdapterVersion();

    public abstract String getAdNetworkSdkVersion();

    public abstract IMediationInitializationAdapter getInitializationAdapter();

    public abstract IMediationInterstitialAdapter getInterstitialAdAdapter();

    public abstract IMediationRewardedAdapter getRewardAdAdapter();

    /**
     * Null when the network has no banners.
     */
    public abstract IMediationBannerAdapter getBannerAdAdapter();
}
