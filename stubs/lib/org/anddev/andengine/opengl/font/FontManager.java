/*
 * Stand-in for AndEngine (GLES1 branch, org.anddev.andengine), written from this app's calls.
 * No rendering.
 */
package org.anddev.andengine.opengl.font;

/**
 * Loads fonts into the engine. Nothing is drawn, so nothing is loaded or kept.
 */
public class FontManager {
	public void loadFont(final Font pFont) {
	}
}
