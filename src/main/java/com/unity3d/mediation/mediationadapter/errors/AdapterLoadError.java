/*
 * Why an adapter load failed, for example no fill or a failed SDK setup.
 */
package com.unity3d.mediation.mediationadapter.errors;

public enum AdapterLoadError {
    INITIALIZATION_ERROR,
    ADAPTER_PARAM_FAILURE,
    NO_FILL,
    TOO_MANY_REQUESTS,
    ADAPTER_AD_NETWORK_ERROR
}
