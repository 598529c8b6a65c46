/*
 * Privacy laws whose consent the configuration carries to an adapter.
 */
package com.unity3d.mediation.mediationadapter.privacy;

public enum AdapterDataPrivacyLaw {
    GDPR,
    CCPA
}
