/*
 * Ad unit formats, passed for example when fetching a header bidding token.
 */
package com.unity3d.mediation.mediationadapter;

public enum AdUnitFormat {
    INTERSTITIAL,
    REWARDED,
    BANNER
}
