/*
 * Drives Vungle interstitial loading and playback for one placement. Load listeners live in a
 * static map keyed by placement id, which all instances share. One static load callback therefore
 * routes each SDK result to whichever listener is waiting for that placement, and a newer load
 * replaces an older one. Show events go through a per-instance callback to the last show listener
 * this instance stored. A show must pass Vungle.canPlayAd first. Rewards are forwarded only when
 * that listener is a rewarded one.
 */
package com.unity3d.mediation.vungleadapter.vungle;

import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialShowListener;
import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationRewardedShowListener;
import com.unity3d.mediation.mediationadapter.errors.AdapterLoadError;
import com.unity3d.mediation.mediationadapter.errors.AdapterShowError;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

import java.util.concurrent.ConcurrentHashMap;

public class VungleInterstitialAd implements IVungleInterstitialAd {
    /**
     * Static and shared by every instance; it finds the listener by placement id, not by the
     * instance that started the load.
     */
    private static final LoadAdCallback loadAdCallback = new LoadAdCallback() {
        @Override
        public void onAdLoad(String placementReferenceId) {
            // Removing the listener before notifying means each listener hears at most one result,
            // and a late duplicate callback finds nothing.
            final IMediationInterstitialLoadListener listener = loadListenerTracker.remove(placementReferenceId);
            if (listener != null) {
                listener.onLoaded();
            }
        }

        @Override
        public void onError(String placementId, VungleException e) {
            final IMediationInterstitialLoadListener listener = loadListenerTracker.remove(placementId);
            if (listener != null) {
                listener.onFailed(
                        VungleErrorCode.parseLoadError(e),
                        VungleErrorCode.getErrorMessage(e));
            }
        }
    };

    private static final ConcurrentHashMap<String, IMediationInterstitialLoadListener> loadListenerTracker =
            new ConcurrentHashMap<>();

    /**
     * Holds only the most recent show listener. A second show on the same instance replaces it,
     * and the earlier listener gets no more events.
     */
    private IMediationInterstitialShowListener showListener;

    private final String placementId;

    public VungleInterstitialAd(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public void loadAd(IMediationInterstitialLoadListener listener) {
        // An empty or missing placement fails at once, before the shared map is touched.
        if (placementId == null || placementId.isEmpty()) {
            listener.onFailed(
                    AdapterLoadError.ADAPTER_PARAM_FAILURE,
                    "Vungle experienced a load error: PlacementId is empty");
            return;
        }
        // Registered before Vungle.loadAd, so a callback arriving straight away still finds the
        // listener.
        setLoadListener(listener);
        Vungle.loadAd(placementId, loadAdCallback);
    }

    @Override
    public void loadAdForAdm(String adm, IMediationInterstitialLoadListener listener) {
        // Same placement check as loadAd. The adm variant shares the map and the callback, so the
        // two load styles also replace each other.
        if (placementId == null || placementId.isEmpty()) {
            listener.onFailed(
                    AdapterLoadError.ADAPTER_PARAM_FAILURE,
                    "Vungle experienced a load error: PlacementId is empty");
            return;
        }
        setLoadListener(listener);
        Vungle.loadAd(
                placementId,
                adm,
                null,
                loadAdCallback);
    }

    private void setLoadListener(IMediationInterstitialLoadListener listener) {
        // Two loads for placement "p1": the second removes the first listener, fails it with
        // TOO_MANY_REQUESTS, then stores itself. Only the second hears the SDK result.
        final IMediationInterstitialLoadListener existingListener = loadListenerTracker.remove(placementId);
        if (existingListener != null) {
            existingListener.onFailed(
                    AdapterLoadError.TOO_MANY_REQUESTS,
                    "Vungle experienced a load error: Load attempt for placementId: " + placementId +
                            " has been cancelled due to new load started for the placementId " + placementId + ".");
        }
        loadListenerTracker.put(placementId, listener);
    }

    @Override
    public void showAd(IMediationInterstitialShowListener showListener) {
        if (placementId == null || placementId.isEmpty()) {
            showListener.onFailed(
                    AdapterShowError.AD_NOT_LOADED,
                    "Vungle experienced a show error: PlacementId is empty");
            return;
        }
        // The listener is stored only when playback can start, so a refused show never redirects
        // callbacks from a show already running.
        if (Vungle.canPlayAd(placementId)) {
            this.showListener = showListener;
            Vungle.playAd(placementId, null, playAdCallback);
        } else {
            showListener.onFailed(
                    AdapterShowError.AD_NOT_LOADED,
                    "Ad can't be played");
        }
    }

    @Override
    public void showAdForAdm(IMediationInterstitialShowListener showListener, String adm) {
        if (placementId == null || placementId.isEmpty()) {
            showListener.onFailed(
                    AdapterShowError.AD_NOT_LOADED,
                    "Vungle experienced a show error: PlacementId is empty");
            return;
        }
        // The adm variant checks playability for this specific adm before storing the listener and
        // playing.
        if (Vungle.canPlayAd(placementId, adm)) {
            this.showListener = showListener;
            Vungle.playAd(
                    placementId,
                    adm,
                    null,
                    playAdCallback);
        } else {
            showListener.onFailed(
                    AdapterShowError.AD_NOT_LOADED,
                    "Ad can't be played");
        }
    }

    /**
     * An instance field, unlike the load callback, so playback events reach this instance's show
     * listener.
     */
    private final PlayAdCallback playAdCallback = new PlayAdCallback() {
        @Override
        public void creativeId(String creativeId) {
        }

        @Override
        public void onAdStart(String placementReferenceId) {
            if (showListener != null) {
                showListener.onShown();
            }
        }

        @Override
        public void onAdEnd(String placementReferenceId) {
            if (showListener != null) {
                showListener.onClosed();
            }
        }

        // Does nothing here; closing is reported only through the one-argument onAdEnd.
        @Override
        public void onAdEnd(
                String placementReferenceId, boolean wasSuccessfulView, boolean wasCallToActionClicked) {
        }

        @Override
        public void onAdClick(String placementReferenceId) {
            if (showListener != null) {
                showListener.onClicked();
            }
        }

        @Override
        public void onAdRewarded(String placementReferenceId) {
            // Only a rewarded show, as VungleRewardedAd makes, hears the reward.
            if (showListener instanceof IMediationRewardedShowListener) {
                ((IMediationRewardedShowListener) showListener).onUserRewarded(new VungleReward());
            }
        }

        @Override
        public void onAdLeftApplication(String placementReferenceId) {
        }

        // Show errors go through parseShowError, so codes such as 1 or 11 reach the listener as
        // AD_NOT_LOADED.
        @Override
        public void onError(String placementReferenceId, VungleException exception) {
            if (showListener != null) {
                showListener.onFailed(
                        VungleErrorCode.parseShowError(exception),
                        VungleErrorCode.getErrorMessage(exception));
            }
        }

        @Override
        public void onAdViewed(String placementId) {
            // The SDK's viewed event is reported as the impression, separate from onAdStart, which
            // reports shown.
            if (showListener != null) {
                showListener.onImpression();
            }
        }
    };
}
