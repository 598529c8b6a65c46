/*
 * Hears whether a banner load filled or failed, with an error and a message.
 */
package com.unity3d.mediation.mediationadapter.ad.banner;

import com.unity3d.mediation.mediationadapter.errors.AdapterLoadError;

public interface IMediationBannerListener {
    void onLoaded();

    void onFailed(AdapterLoadError error, String message);
}
