/*
 * A reward the publisher hears of, with its type and amount both given as strings.
 */
package com.unity3d.mediation

interface IReward {
    fun getType(): String

    fun getAmount(): String
}
