/*
 * Holds the log tag used by the bug package's activities.
 */
package com.aldaza.onepiece.bug;

public class Conf {
	public static final String TAG = "iring";
}
