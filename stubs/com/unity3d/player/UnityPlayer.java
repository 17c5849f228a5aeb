/*
 * Stand-in for the Unity engine's UnityPlayer, the game's side of the module: it prints which
 * answer came for which request id.
 */
package com.unity3d.player;

public class UnityPlayer {
	public static void onAdsCompleted(int id) {
		System.out.println("UnityPlayer.onAdsCompleted(" + id + ")");
	}

	public static void onAdsRejected(int id) {
		System.out.println("UnityPlayer.onAdsRejected(" + id + ")");
	}
}
