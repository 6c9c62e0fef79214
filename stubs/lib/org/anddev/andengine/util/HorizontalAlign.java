/*
 * Stand-in for AndEngine (GLES1 branch, org.anddev.andengine), written from this app's calls.
 * No rendering.
 */
package org.anddev.andengine.util;

public enum HorizontalAlign {
	/**
	 * AndEngine adds RIGHT.
	 */
	LEFT, CENTER
}
