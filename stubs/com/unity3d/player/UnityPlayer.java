// Stand-in for Unity: it logs each message sent.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
	public static void UnitySendMessage(String gameObject, String methodName,
			String message) {
		// Only logs, where Unity would invoke the named GameObject method.
		Log.i("UnityPlayer", gameObject + "." + methodName + ": " + message);
	}
}
