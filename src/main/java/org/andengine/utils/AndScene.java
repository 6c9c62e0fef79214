/*
 * Gives every subclass scene an AndFadeLayer child at index FADE_LAYER.
 */
package org.andengine.utils;

import org.anddev.andengine.entity.scene.Scene;

/**
 * Escena base con una capa de fundido, el hijo FADE_LAYER, que AndGameActivity oscurece
 * mientras el menú está abierto.
 */
public abstract class AndScene extends Scene implements IAndScene {
	/**
	 * Index of the fade layer among the scene's children: it is attached first.
	 */
	public static final int FADE_LAYER = 0;

	public AndScene() {
		// This runs before any subclass constructor body, so no child can be attached ahead of the
		// layer.
		this.attachChild(new AndFadeLayer());
	}
}
