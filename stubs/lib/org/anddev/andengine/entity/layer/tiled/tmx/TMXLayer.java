/*
 * Stand-in for AndEngine (GLES1 branch, org.anddev.andengine), written from this app's calls.
 * No rendering.
 */
package org.anddev.andengine.entity.layer.tiled.tmx;

import org.anddev.andengine.entity.shape.RectangularShape;

/**
 * A TMX &lt;layer&gt;: a grid of tiles, as large in pixels as its columns and rows of tiles.
 */
public class TMXLayer extends RectangularShape {
	private final String mName;
	private final int mTileWidth;
	private final int mTileHeight;
	private final TMXTile[][] mTMXTiles;

	public TMXLayer(final String pName, final int pTileWidth, final int pTileHeight, final TMXTile[][] pTMXTiles) {
		super(0, 0, pTileWidth * pTMXTiles[0].length, pTileHeight * pTMXTiles.length);
		this.mName = pName;
		this.mTileWidth = pTileWidth;
		this.mTileHeight = pTileHeight;
		this.mTMXTiles = pTMXTiles;
	}

	public String getName() {
		return this.mName;
	}

	/**
	 * The tile under a scene point, or null outside the layer.
	 */
	public TMXTile getTMXTileAt(final float pX, final float pY) {
		final float[] local = this.convertSceneToLocalCoordinates(pX, pY);
		if (local[0] < 0 || local[1] < 0) {
			return null;
		}
		final int column = (int) (local[0] / this.mTileWidth);
		final int row = (int) (local[1] / this.mTileHeight);
		if (row >= this.mTMXTiles.length || column >= this.mTMXTiles[row].length) {
			return null;
		}
		return this.mTMXTiles[row][column];
	}
}
