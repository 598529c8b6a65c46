/*
 * An adapter's setup entry point. initialize reports to its listener, and getHeaderBiddingToken
 * delivers a token for one ad format through its listener.
 */
package com.unity3d.mediation.mediationadapter;

import android.content.Context;

public interface IMediationInitializationAdapter {
    void initialize(
            Context context,
            IMediationInitializationListener listener,
            MediationAdapterConfiguration parameters);

    void getHeaderBiddingToken(
            Context context, AdUnitFormat adUnitFormat, IHeaderBiddingTokenFetchListener listener);
}
