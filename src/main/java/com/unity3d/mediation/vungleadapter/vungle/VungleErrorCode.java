/*
 * Maps Vungle SDK exceptions to the adapter's load and show error categories, and builds a log
 * message from the exception code and message; the static methods share no state.
 */
package com.unity3d.mediation.vungleadapter.vungle;

import com.unity3d.mediation.mediationadapter.errors.AdapterLoadError;
import com.unity3d.mediation.mediationadapter.errors.AdapterShowError;
import com.vungle.warren.error.VungleException;

public abstract class VungleErrorCode {

    public static AdapterLoadError parseLoadError(VungleException vungleException) {
        switch (vungleException.getExceptionCode()) {
            case VungleException.NO_SERVE:
                return AdapterLoadError.NO_FILL;
            case VungleException.OPERATION_ONGOING:
                return AdapterLoadError.TOO_MANY_REQUESTS;
            // Every other load code, including unrecognised ones, falls back to a generic network
            // error.
            default:
                return AdapterLoadError.ADAPTER_AD_NETWORK_ERROR;
        }
    }

    public static AdapterShowError parseShowError(VungleException vungleException) {
        switch (vungleException.getExceptionCode()) {
            // Raw codes 11, 19, 23 and 24 are grouped with NO_SERVE as AD_NOT_LOADED.
            case VungleException.NO_SERVE:
            case 11:
            case 19:
            case 23:
            case 24:
                return AdapterShowError.AD_NOT_LOADED;
            default:
                return AdapterShowError.AD_NETWORK_ERROR;
        }
    }

    /**
     * A null localized message is concatenated as the text "null".
     */
    public static String getErrorMessage(VungleException vungleException) {
        return "Vungle error with code (" + vungleException.getExceptionCode() + ") and message (" + vungleException.getLocalizedMessage() + ")";
    }
}
