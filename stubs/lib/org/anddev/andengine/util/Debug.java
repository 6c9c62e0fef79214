/*
 * Stand-in for AndEngine (GLES1 branch, org.anddev.andengine), written from this app's calls.
 * No rendering.
 */
package org.anddev.andengine.util;

import android.util.Log;

/**
 * Engine log: writes through android.util.Log under the tag "AndEngine".
 */
public class Debug {
	private static final String TAG = "AndEngine";

	public static void i(final String pMessage) {
		Log.i(TAG, String.valueOf(pMessage));
	}

	public static void e(final Throwable pThrowable) {
		Log.e(TAG, String.valueOf(pThrowable), pThrowable);
	}
}
