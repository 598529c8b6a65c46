/*
 * Stand-in for the AdColony ad SDK, which is an ad service and is not served here: only the
 * members that the adapter calls. It answers from its own state (configured or not, with which
 * zones), calls back on the main thread, and plays an ad as one whole run of callbacks.
 */
package com.adcolony.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public final class AdColony {
    static Context appContext;
    private static String appId = "";
    private static List<String> zoneIds = List.of();
    private static AdColonyRewardListener rewardListener;

    private AdColony() {
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static String getSDKVersion() {
        return "4.8.0";
    }

    /**
     * Takes the app id and the zones that it may serve; false, and nothing changed, when either is
     * missing.
     */
    public static synchronized boolean configure(Context context, String appId, String... zoneIds) {
        if (appId == null || appId.isEmpty() || zoneIds.length == 0) {
            return false;
        }
        appContext = context.getApplicationContext();
        AdColony.appId = appId;
        AdColony.zoneIds = Arrays.asList(zoneIds);
        return true;
    }

    public static synchronized boolean isConfigured() {
        return !appId.isEmpty();
    }

    static synchronized boolean canServe(String zoneId) {
        return zoneIds.contains(zoneId);
    }

    /**
     * Signals need no configuration; they carry the app id when there is one.
     */
    public static void collectSignals(AdColonySignalsListener listener) {
        String signals = appId + ":" + String.join(",", zoneIds) + ":" + UUID.randomUUID();
        post(() -> listener.onSuccess(
                Base64.encodeToString(signals.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP)));
    }

    public static void setRewardListener(AdColonyRewardListener listener) {
        rewardListener = listener;
    }

    static AdColonyRewardListener getRewardListener() {
        return rewardListener;
    }

    public static void requestInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        post(() -> {
            if (canServe(zoneId)) {
                listener.onRequestFilled(new AdColonyInterstitial(zoneId, listener));
            } else {
                listener.onRequestNotFilled(zoneId);
            }
        });
    }

    public static void requestAdView(String zoneId, AdColonyAdViewListener listener, AdColonyAdSize size) {
        post(() -> {
            if (canServe(zoneId)) {
                listener.onRequestFilled(new AdColonyAdView(appContext, size));
            } else {
                listener.onRequestNotFilled(zoneId);
            }
        });
    }
}
