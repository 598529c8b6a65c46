/*
 * Holds the values the Vungle SDK needs before initialization: the app id and GDPR and CCPA
 * consent. create reads these from the mediation configuration. It turns each law's consent status
 * into a Vungle Consent, or null when that law has no usable status. VungleAds reads the getters,
 * applies consent only where it is non-null, and passes the app id to Vungle.init.
 */
package com.unity3d.mediation.vungleadapter.vungle;

import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.privacy.AdapterConsentStatus;
import com.unity3d.mediation.mediationadapter.privacy.AdapterDataPrivacyLaw;
import com.vungle.warren.Vungle.Consent;

import java.util.Map;

public class InitializationRequestData {
    private final String appId;

    private final Consent gdprConsent;

    private final String gdprConsentVersion;

    private final Consent ccpaConsent;

    private final String adm;
    
    public InitializationRequestData(
            String appId,
            Consent gdprConsent,
            String gdprConsentVersion,
            Consent ccpaConsent,
            String adm) {
        this.appId = appId;
        this.gdprConsent = gdprConsent;
        this.gdprConsentVersion = gdprConsentVersion;
        this.ccpaConsent = ccpaConsent;
        this.adm = adm;
    }

    public String getAppId() {
        return appId;
    }

    public Consent getGdprConsent() {
        return gdprConsent;
    }

    public String getGdprConsentVersion() {
        return gdprConsentVersion;
    }

    public Consent getCcpaConsent() {
        return ccpaConsent;
    }

    public static InitializationRequestData create(MediationAdapterConfiguration configuration) {
        final Map<AdapterDataPrivacyLaw, AdapterConsentStatus> privacyLawParameters = configuration.getPrivacyLawParameters();
        final String appId = configuration.getAdapterParameter("appId");
        // A law missing from the map gives a null status, which becomes a null Consent, so that
        // law's consent is left unchanged.
        final Consent gdprConsent = getConsentStatus(privacyLawParameters.get(AdapterDataPrivacyLaw.GDPR));
        final Consent ccpaConsent = getConsentStatus(privacyLawParameters.get(AdapterDataPrivacyLaw.CCPA));
        // A fixed version string, sent only together with a non-null GDPR consent.
        final String gdprConsentVersion = "1.0.0";
        final String adm = configuration.getAdapterParameter("adm");

        return new InitializationRequestData(
                appId,
                gdprConsent,
                gdprConsentVersion,
                ccpaConsent,
                adm);
    }

    /**
     * GIVEN maps to OPTED_IN and DENIED maps to OPTED_OUT. A null status or any other value gives
     * null, which callers treat as nothing to apply.
     */
    private static Consent getConsentStatus(AdapterConsentStatus adapterConsentStatus) {
        if (adapterConsentStatus == null) {
            return null;
        }
        switch (adapterConsentStatus) {
            case GIVEN:
                return Consent.OPTED_IN;
            case DENIED:
                return Consent.OPTED_OUT;
            default:
                return null;
        }
    }
}
