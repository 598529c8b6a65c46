/*
 * Wraps Vungle SDK initialization behind one shared instance and creates the ad objects.
 * initialize applies privacy settings, answers at once if the SDK is already up, and otherwise
 * queues the listener. Only the call that moves the initializing flag to true starts Vungle.init.
 * The init callback drains the queue, telling every waiting listener of success or failure, and
 * clears the flag so a later call can retry.
 */
package com.unity3d.mediation.vungleadapter.vungle;

import android.content.Context;

import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;
import com.unity3d.mediation.mediationadapter.errors.AdapterInitializationError;
import com.vungle.warren.InitCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicReference;

public class VungleAds implements IVungleAds {

    /**
     * Shared by both adapters' default constructors, so the queue and the flag cover all ads in
     * the process.
     */
    public static final VungleAds vungleAds = new VungleAds();

    /**
     * Null before the first init, true while one is running, and false after it finishes in either
     * way.
     */
    private final AtomicReference<Boolean> initializing = new AtomicReference<>();

    private final ConcurrentLinkedQueue<IMediationInitializationListener> listenerList = new ConcurrentLinkedQueue<>();

    @Override
    public void initialize(
            Context context,
            InitializationRequestData initializationRequestData,
            IMediationInitializationListener listener) {
        // Consent is applied on every call, even when the SDK is already initialized.
        setPrivacySettings(initializationRequestData);
        if (isSdkInitialized()) {
            listener.onInitialized();
            return;
        }
        // Queued before the flag check, so a caller that does not start init is still notified
        // when the running init finishes.
        listenerList.add(listener);

        // Succeeds only from null or false. When init is already running, both swaps fail and this
        // call just waits in the queue.
        if (!initializing.compareAndSet(null, true) && !initializing.compareAndSet(false, true)) {
            return;
        }

        // Uses the application context, so the SDK holds no reference to the caller's context.
        Vungle.init(initializationRequestData.getAppId(), context.getApplicationContext(), new InitCallback() {
            @Override
            public void onSuccess() {
                notifyInitializationSuccess();
            }

            @Override
            public void onError(VungleException e) {
                notifyInitializationError(e);
            }

            @Override
            public void onAutoCacheAdAvailable(String placementReferenceId) {
            }
        });
    }

    private void notifyInitializationSuccess() {
        // Cleared before draining, so a listener queued while the queue drains is still notified,
        // and a later call, for example after a failure, can start a new init.
        initializing.set(false);
        while (!listenerList.isEmpty()) {
            final IMediationInitializationListener initializationListener = listenerList.poll();
            if (initializationListener != null) {
                initializationListener.onInitialized();
            }
        }
    }

    /**
     * Every queued listener gets ADAPTER_AD_NETWORK_ERROR with the SDK message. Clearing the flag
     * lets the next initialize call start a new attempt.
     */
    private void notifyInitializationError(VungleException e) {
        initializing.set(false);
        while (!listenerList.isEmpty()) {
            final IMediationInitializationListener initializationListener = listenerList.poll();
            if (initializationListener != null) {
                initializationListener.onFailed(
                        AdapterInitializationError.ADAPTER_AD_NETWORK_ERROR, e.getLocalizedMessage());
            }
        }
    }

    private void setPrivacySettings(InitializationRequestData initializationRequestData) {
        // Null consents are skipped, so an unknown status never overwrites one set earlier.
        if (initializationRequestData.getGdprConsent() != null) {
            Vungle.updateConsentStatus(
                    initializationRequestData.getGdprConsent(),
                    initializationRequestData.getGdprConsentVersion());
        }
        if (initializationRequestData.getCcpaConsent() != null) {
            Vungle.updateCCPAStatus(initializationRequestData.getCcpaConsent());
        }
    }

    @Override
    public boolean isSdkInitialized() {
        return Vungle.isInitialized();
    }

    @Override
    public IVungleInterstitialAd createInterstitial(String placementId) {
        return new VungleInterstitialAd(placementId);
    }

    @Override
    public IVungleRewardedAd createRewarded(String placementId) {
        return new VungleRewardedAd(placementId);
    }

    @Override
    public IVungleBannerAd createBanner() {
        return new VungleBannerAd();
    }
}
