package com.unity3d.mediation

import java.util.concurrent.atomic.AtomicReference

/**
 * A rewarded ad unit of the publisher's; its state says whether it can be shown.
 */
class RewardedAd(val adUnitId: String) {
    val stateHolder = StateHolder()

    class StateHolder {
        private val state = AtomicReference(AdState.UNLOADED)

        fun getState(): AdState = state.get()

        fun setState(newState: AdState) = state.set(newState)
    }
}
