/*
 * Stand-in for AndEngine (GLES1 branch, org.anddev.andengine), written from this app's calls.
 * No rendering.
 */
package org.anddev.andengine.entity.scene.background;

import org.anddev.andengine.entity.shape.RectangularShape;

/**
 * A clear colour and layers that scroll at their own factors. Nothing is drawn, so nothing is
 * kept.
 */
public class ParallaxBackground {
	public void attachParallaxEntity(final ParallaxEntity pParallaxEntity) {
	}

	public static class ParallaxEntity {
		public ParallaxEntity(final float pParallaxFactor, final RectangularShape pShape) {
		}
	}
}
