/*
 * Exposes a static duration method taking milliseconds, and its body is empty.
 */
package org.andengine.utils;

public class AndVibration {
	public static void duration(int mMilliseconds) {
	}
}
