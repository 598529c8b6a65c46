/*
 * Creates a banner ad for a context, a requested size and the adapter's configuration.
 */
package com.unity3d.mediation.mediationadapter.ad.banner;

import android.content.Context;
import android.util.Size;

import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;

public interface IMediationBannerAdapter {
    IMediationBannerAd createBannerAd(
            Context context, Size size, MediationAdapterConfiguration parameters);
}
