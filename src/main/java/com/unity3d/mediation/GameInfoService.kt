/*
 * Holds the game id given at construction; S2SEventSender exposes it to callers.
 */
package com.unity3d.mediation

class GameInfoService(val gameId: String)
