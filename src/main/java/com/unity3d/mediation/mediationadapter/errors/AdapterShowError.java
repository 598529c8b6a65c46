/*
 * Why an adapter show failed; ShowError maps each value to the publisher's side.
 */
package com.unity3d.mediation.mediationadapter.errors;

public enum AdapterShowError {
    AD_NOT_LOADED,
    AD_NETWORK_ERROR
}
