/*
 * Wraps AndEngine's AnimatedSprite as the player sprite, placed at pX, pY and animated from the
 * frames of the tiled texture region passed to the superclass.
 */
package com.aldaza.onepiece.home;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Player extends AnimatedSprite {

	private ChangeableText percentage_text;

	public Player(final float pX, final float pY,
			final TiledTextureRegion pTiledTextureRegion, Font mFont,
			String name) {
		super(pX, pY, pTiledTextureRegion);
	}
}
