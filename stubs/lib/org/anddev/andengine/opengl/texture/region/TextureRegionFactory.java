/*
 * Stand-in for AndEngine (GLES1 branch, org.anddev.andengine), written from this app's calls.
 * No rendering.
 */
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextureRegionFactory {

	/**
	 * A region of pWidth x pHeight at (pTexturePositionX, pTexturePositionY) of an atlas already
	 * filled.
	 */
	public static TextureRegion extractFromTexture(final BitmapTextureAtlas pTexture, final int pTexturePositionX, final int pTexturePositionY, final int pWidth, final int pHeight, final boolean pTextureRegionBufferManaged) {
		// AndEngine's region also keeps the atlas and position; here only the size is kept.
		return new TextureRegion(pWidth, pHeight);
	}
}
