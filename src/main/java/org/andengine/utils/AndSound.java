/*
 * Holds an AndEngine Sound, supplied either through the constructor or through setSound.
 */
package org.andengine.utils;

import org.anddev.andengine.audio.sound.Sound;

public class AndSound {
	private Sound mSound;
	
	public AndSound() {
		                
	}
	
	public AndSound(Sound pSound) {
		this.mSound = pSound;
	}
	
	public void setSound(Sound pSound) {
		mSound = pSound;
	}
}
