/*
 * One banner from an adapter: load it, then get its view through a callback, and destroy it when
 * done.
 */
package com.unity3d.mediation.mediationadapter.ad.banner;

import android.view.View;

public interface IMediationBannerAd {
    void load(IMediationBannerListener listener);

    String getAdSourceInstance();

    void getAdSourceView(OnBannerViewReadyListener onBannerViewReadyListener);

    void destroy();

    interface OnBannerViewReadyListener {
        void onBannerViewReady(View view);
    }
}
