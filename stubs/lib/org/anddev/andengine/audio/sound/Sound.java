/*
 * Stand-in for AndEngine (GLES1 branch, org.anddev.andengine), written from this app's calls.
 * No rendering.
 */
package org.anddev.andengine.audio.sound;

/**
 * The app only declares fields of this type; nothing is played.
 */
public class Sound {
}
