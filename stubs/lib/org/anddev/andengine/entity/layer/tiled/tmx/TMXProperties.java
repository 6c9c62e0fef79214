/*
 * Stand-in for AndEngine (GLES1 branch, org.anddev.andengine), written from this app's calls.
 * No rendering.
 */
package org.anddev.andengine.entity.layer.tiled.tmx;

import java.util.ArrayList;

/**
 * The properties of a TMX element, in file order.
 */
public class TMXProperties<T> extends ArrayList<T> {
	private static final long serialVersionUID = 1L;
}
