/*
 * Stand-in for the Vungle SDK's banners (see Vungle): a loaded placement gives one banner view of
 * its size.
 */
package com.vungle.warren;

import com.vungle.warren.error.VungleException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Banners {
    private static final Map<String, AdConfig.AdSize> loaded = new ConcurrentHashMap<>();

    private Banners() {
    }

    public static void loadBanner(String placementId, AdConfig.AdSize adSize, LoadAdCallback callback) {
        Vungle.post(() -> {
            if (!Vungle.isInitialized()) {
                callback.onError(placementId, new VungleException(VungleException.NOT_INITIALIZED));
            } else if (!AdConfig.AdSize.isBannerAdSize(adSize)) {
                callback.onError(placementId, new VungleException(VungleException.NO_SERVE));
            } else {
                loaded.put(placementId, adSize);
                callback.onAdLoad(placementId);
            }
        });
    }

    /**
     * Null unless the placement was loaded at this size.
     */
    public static VungleBanner getBanner(String placementId, AdConfig.AdSize adSize, PlayAdCallback callback) {
        return loaded.remove(placementId, adSize) ? new VungleBanner(Vungle.appContext, adSize) : null;
    }
}
