/*
 * Connects one banner to the Vungle Banners API. load asks the SDK for a placement at a size and
 * reports either success or a load error to the mediation listener; VungleErrorCode turns the SDK
 * exception into that error and its message. getView then takes the banner view for the same
 * placement and size and passes it straight to the ready listener, keeping a reference that
 * destroy uses.
 */
package com.unity3d.mediation.vungleadapter.vungle;

import com.unity3d.mediation.mediationadapter.ad.banner.IMediationBannerAd;
import com.unity3d.mediation.mediationadapter.ad.banner.IMediationBannerListener;
import com.vungle.warren.AdConfig;
import com.vungle.warren.Banners;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.VungleBanner;
import com.vungle.warren.error.VungleException;

/**
 * Loads one banner placement at a size and owns the view it gives, until destroy releases it.
 */
public class VungleBannerAd implements IVungleBannerAd {
    private VungleBanner banner;

    @Override
    public void load(String placementId, AdConfig.AdSize adSize, IMediationBannerListener listener) {
        Banners.loadBanner(placementId, adSize, new LoadAdCallback() {
            @Override
            public void onAdLoad(String placementReferenceId) {
                listener.onLoaded();
            }

            @Override
            public void onError(String placementReferenceId, VungleException e) {
                listener.onFailed(VungleErrorCode.parseLoadError(e), VungleErrorCode.getErrorMessage(e));
            }
        });
    }

    @Override
    public void getView(
            String placementId,
            AdConfig.AdSize adSize,
            IMediationBannerAd.OnBannerViewReadyListener onBannerViewReadyListener) {
        banner = Banners.getBanner(placementId, adSize, null);
        onBannerViewReadyListener.onBannerViewReady(banner);
    }

    @Override
    public void destroy() {
        // A destroy before getView, or a second destroy, does nothing, because the field is
        // cleared after destroyAd.
        if (banner != null) {
            banner.destroyAd();
            banner = null;
        }
    }
}
