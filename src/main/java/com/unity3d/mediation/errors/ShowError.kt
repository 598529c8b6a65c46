/*
 * Maps each adapter show error to the publisher's show error of the same name. The exhaustive when
 * turns a new adapter value into a compile error until it is mapped.
 */
package com.unity3d.mediation.errors

import com.unity3d.mediation.mediationadapter.errors.AdapterShowError

/**
 * The publisher's side of an adapter's show error.
 */
enum class ShowError {
    AD_NOT_LOADED,
    AD_NETWORK_ERROR;

    companion object {
        fun asShowError(error: AdapterShowError): ShowError = when (error) {
            AdapterShowError.AD_NOT_LOADED -> AD_NOT_LOADED
            AdapterShowError.AD_NETWORK_ERROR -> AD_NETWORK_ERROR
        }
    }
}
