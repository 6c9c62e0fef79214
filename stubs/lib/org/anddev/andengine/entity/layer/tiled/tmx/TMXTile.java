/*
 * Stand-in for AndEngine (GLES1 branch, org.anddev.andengine), written from this app's calls.
 * No rendering.
 */
package org.anddev.andengine.entity.layer.tiled.tmx;

/**
 * One cell of a TMX layer; global tile id 0 is an empty cell.
 */
public class TMXTile {
	private final int mGlobalTileID;

	public TMXTile(final int pGlobalTileID) {
		this.mGlobalTileID = pGlobalTileID;
	}

	public int getGlobalTileID() {
		return this.mGlobalTileID;
	}
}
