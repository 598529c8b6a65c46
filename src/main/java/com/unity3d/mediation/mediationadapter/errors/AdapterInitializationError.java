/*
 * Why adapter setup failed; loadAfterInitialization uses UNKNOWN when a failure comes with no
 * code.
 */
package com.unity3d.mediation.mediationadapter.errors;

public enum AdapterInitializationError {
    UNKNOWN,
    ADAPTER_PARAM_FAILURE,
    ADAPTER_AD_NETWORK_ERROR
}
