/*
 * Banner operations that VungleBannerAd implements: load fetches a placement at a Vungle size and
 * reports to the banner listener, getView then delivers the view, and destroy releases it.
 */
package com.unity3d.mediation.vungleadapter.vungle;

import com.unity3d.mediation.mediationadapter.ad.banner.IMediationBannerAd;
import com.unity3d.mediation.mediationadapter.ad.banner.IMediationBannerListener;
import com.vungle.warren.AdConfig;

public interface IVungleBannerAd {
    void load(String placementId, AdConfig.AdSize adSize, IMediationBannerListener listener);

    void getView(
            String placementId,
            AdConfig.AdSize adSize,
            IMediationBannerAd.OnBannerViewReadyListener onBannerViewReadyListener);

    void destroy();
}
