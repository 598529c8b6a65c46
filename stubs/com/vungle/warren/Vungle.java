/*
 * Stand-in for the Vungle ad SDK, which is an ad service and is not served here: only the members
 * that the adapter calls. It answers from its own state (initialized or not, what was loaded for
 * which placement), calls back on the main thread, and plays an ad as one whole run of callbacks.
 */
package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.vungle.warren.error.VungleException;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class Vungle {
    public enum Consent { OPTED_IN, OPTED_OUT }

    static Context appContext;
    private static String appId;
    private static boolean initializing;
    private static volatile boolean initialized;
    private static Consent gdprConsent;
    private static Consent ccpaConsent;

    /**
     * The markup each placement was loaded with; "" when it was loaded without one.
     */
    private static final Map<String, String> loaded = new ConcurrentHashMap<>();

    private Vungle() {
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * A second init while one is running fails at once with OPERATION_ONGOING.
     */
    public static synchronized void init(String appId, Context context, InitCallback callback) {
        if (initializing) {
            callback.onError(new VungleException(VungleException.OPERATION_ONGOING));
            return;
        }
        if (appId == null || appId.isEmpty()) {
            post(() -> callback.onError(new VungleException(VungleException.NOT_INITIALIZED)));
            return;
        }
        initializing = true;
        post(() -> {
            synchronized (Vungle.class) {
                Vungle.appId = appId;
                appContext = context;
                initializing = false;
                initialized = true;
            }
            callback.onSuccess();
        });
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Null until the SDK is initialized.
     */
    public static String getAvailableBidTokens(Context context) {
        if (!initialized) {
            return null;
        }
        String token = appId + ":" + gdprConsent + ":" + ccpaConsent + ":" + UUID.randomUUID();
        return Base64.encodeToString(token.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static void updateConsentStatus(Consent consent, String consentMessageVersion) {
        gdprConsent = consent;
    }

    public static void updateCCPAStatus(Consent consent) {
        ccpaConsent = consent;
    }

    public static void loadAd(String placementId, LoadAdCallback callback) {
        loadAd(placementId, null, null, callback);
    }

    public static void loadAd(String placementId, String adm, AdConfig adConfig, LoadAdCallback callback) {
        post(() -> {
            if (!initialized) {
                callback.onError(placementId, new VungleException(VungleException.NOT_INITIALIZED));
                return;
            }
            loaded.put(placementId, adm == null ? "" : adm);
            callback.onAdLoad(placementId);
        });
    }

    public static boolean canPlayAd(String placementId) {
        return canPlayAd(placementId, null);
    }

    public static boolean canPlayAd(String placementId, String adm) {
        return (adm == null ? "" : adm).equals(loaded.get(placementId));
    }

    public static void playAd(String placementId, AdConfig adConfig, PlayAdCallback callback) {
        playAd(placementId, null, adConfig, callback);
    }

    /**
     * A loaded ad plays once: start, view, click, reward and end.
     */
    public static void playAd(String placementId, String adm, AdConfig adConfig, PlayAdCallback callback) {
        boolean playable = canPlayAd(placementId, adm) && loaded.remove(placementId) != null;
        post(() -> {
            if (!playable) {
                callback.onError(placementId, new VungleException(VungleException.NO_SERVE));
                return;
            }
            callback.onAdStart(placementId);
            callback.onAdViewed(placementId);
            callback.onAdClick(placementId);
            callback.onAdRewarded(placementId);
            callback.onAdEnd(placementId, true, true);
            callback.onAdEnd(placementId);
        });
    }
}
