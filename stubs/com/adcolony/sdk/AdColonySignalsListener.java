/*
 * Stand-in for the AdColony SDK's signals listener (see AdColony).
 */
package com.adcolony.sdk;

public abstract class AdColonySignalsListener {
    public abstract void onSuccess(String signals);

    public abstract void onFailure();
}
