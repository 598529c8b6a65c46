/*
 * Why a header bidding token fetch failed, reported with a message to the fetch listener.
 */
package com.unity3d.mediation.mediationadapter.errors;

public enum HeaderBiddingTokenError {
    NO_TOKEN,
    AD_NETWORK_ERROR
}
