/*
 * Stand-in for AndEngine (GLES1 branch, org.anddev.andengine), written from this app's calls.
 * No rendering.
 */
package org.anddev.andengine.engine.handler;

/**
 * Called on every engine tick with the seconds since the last one.
 */
public interface IUpdateHandler {
	/**
	 * AndEngine's IUpdateHandler also declares reset(); only onUpdate is here.
	 */
	void onUpdate(float pSecondsElapsed);
}
