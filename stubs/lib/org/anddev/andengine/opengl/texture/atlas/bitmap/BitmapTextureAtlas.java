/*
 * Stand-in for AndEngine (GLES1 branch, org.anddev.andengine), written from this app's calls.
 * No rendering.
 */
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import org.anddev.andengine.opengl.texture.TextureOptions;

/**
 * A texture of a fixed size holding asset images at given positions. Nothing is drawn, so the
 * images are not kept (a region's size comes from BitmapTextureAtlasTextureRegionFactory).
 */
public class BitmapTextureAtlas {
	/**
	 * Unchecked here; AndEngine throws unless both sizes are powers of two.
	 */
	public BitmapTextureAtlas(final int pWidth, final int pHeight) {
	}

	public BitmapTextureAtlas(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
	}

	public void clearTextureAtlasSources() {
	}
}
