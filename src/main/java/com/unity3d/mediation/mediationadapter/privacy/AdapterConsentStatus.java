/*
 * Whether consent was given or denied under a privacy law.
 */
package com.unity3d.mediation.mediationadapter.privacy;

public enum AdapterConsentStatus {
    GIVEN,
    DENIED
}
