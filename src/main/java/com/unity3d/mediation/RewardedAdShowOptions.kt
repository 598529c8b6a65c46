package com.unity3d.mediation

/**
 * Options of one rewarded show; with redeem data, the reward is also sent server-to-server.
 */
class RewardedAdShowOptions(private val s2sRedeemData: S2SRedeemData?) {
    fun getS2SRedeemData(): S2SRedeemData? = s2sRedeemData

    class S2SRedeemData(private val userId: String, private val customData: String) {
        fun getUserId(): String = userId

        fun getCustomData(): String = customData
    }
}
