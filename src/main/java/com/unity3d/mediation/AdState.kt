/*
 * Two states a rewarded ad's state holder can hold; it starts UNLOADED.
 */
package com.unity3d.mediation

enum class AdState { UNLOADED, SHOWING }
