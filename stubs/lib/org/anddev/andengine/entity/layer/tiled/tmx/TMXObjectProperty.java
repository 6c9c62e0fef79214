/*
 * Stand-in for AndEngine (GLES1 branch, org.anddev.andengine), written from this app's calls.
 * No rendering.
 */
package org.anddev.andengine.entity.layer.tiled.tmx;

/**
 * The value of a TMX &lt;property&gt; of an object.
 */
public class TMXObjectProperty {
	private final String mValue;

	/**
	 * No name is kept, unlike AndEngine's.
	 */
	public TMXObjectProperty(final String pValue) {
		this.mValue = pValue;
	}

	public String getValue() {
		return this.mValue;
	}
}
