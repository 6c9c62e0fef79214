/*
 * Stand-in for AndEngine (GLES1 branch, org.anddev.andengine), written from this app's calls.
 * No rendering.
 */
package org.anddev.andengine.entity.layer.tiled.tmx;

/**
 * A TMX &lt;object&gt;: name, type, position in pixels, and its properties.
 */
public class TMXObject {
	private final String mName;
	private final String mType;
	private final int mX;
	private final int mY;
	private final TMXProperties<TMXObjectProperty> mTMXObjectProperties = new TMXProperties<TMXObjectProperty>();

	/**
	 * This stub keeps no width or height, while AndEngine's TMXObject also keeps the object's
	 * width and height.
	 */
	public TMXObject(final String pName, final String pType, final int pX, final int pY) {
		this.mName = pName;
		this.mType = pType;
		this.mX = pX;
		this.mY = pY;
	}

	public String getName() {
		return this.mName;
	}

	public String getType() {
		return this.mType;
	}

	public int getX() {
		return this.mX;
	}

	public int getY() {
		return this.mY;
	}

	public TMXProperties<TMXObjectProperty> getTMXObjectProperties() {
		return this.mTMXObjectProperties;
	}
}
