// Stand-in for the mobile statistics SDK (com.baidu.mobstat), written from this app's calls.
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

/**
 * Analytics calls: each one is logged and nothing is recorded or sent.
 */
public class StatService {

	private static final String TAG = "StatService";

	public static void onEvent(Context context, String eventId, String label, int acc) {
		Log.d(TAG, "onEvent " + eventId + " " + label + " " + acc);
	}

	public static void onResume(Context context) {
		Log.d(TAG, "onResume " + context.getClass().getSimpleName());
	}

	public static void onPause(Context context) {
		Log.d(TAG, "onPause " + context.getClass().getSimpleName());
	}
}
