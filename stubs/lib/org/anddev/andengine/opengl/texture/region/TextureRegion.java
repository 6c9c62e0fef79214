/*
 * Stand-in for AndEngine (GLES1 branch, org.anddev.andengine), written from this app's calls.
 * No rendering.
 */
package org.anddev.andengine.opengl.texture.region;

/**
 * A rectangle of a texture atlas; only its size is kept.
 */
public class TextureRegion {
	private final int mWidth;
	private final int mHeight;

	/**
	 * AndEngine's constructor also takes the texture and a position.
	 */
	public TextureRegion(final int pWidth, final int pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public int getWidth() {
		return this.mWidth;
	}

	public int getHeight() {
		return this.mHeight;
	}
}
