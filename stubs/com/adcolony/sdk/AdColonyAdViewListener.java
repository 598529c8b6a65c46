/*
 * Stand-in for the AdColony SDK's banner listener (see AdColony).
 */
package com.adcolony.sdk;

public interface AdColonyAdViewListener {
    void onRequestFilled(AdColonyAdView adView);

    void onRequestNotFilled(String zoneId);
}
