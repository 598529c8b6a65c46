package com.unity3d.mediation.mediationadapter;

/**
 * The ad networks that mediation can register adapters for.
 */
public enum AdNetwork {
    ADCOLONY,
    ADMOB,
    APPLOVIN,
    FACEBOOK,
    IRONSOURCE,
    MOPUB,
    UNITY,
    VUNGLE,
    MINTEGRAL,
    SNAPCHAT
}
