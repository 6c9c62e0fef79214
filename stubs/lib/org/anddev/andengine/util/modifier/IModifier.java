/*
 * Stand-in for AndEngine (GLES1 branch, org.anddev.andengine), written from this app's calls.
 * No rendering.
 */
package org.anddev.andengine.util.modifier;

/**
 * A change applied to an item over a duration in seconds.
 */
public interface IModifier<T> {
	boolean isFinished();

	/**
	 * Advances the modifier by up to pSecondsElapsed and returns the seconds it used.
	 */
	float onUpdate(float pSecondsElapsed, T pItem);
}
