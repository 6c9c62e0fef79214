/*
 * Andengine sprite that forwards every touch on its area to one OnBtClick listener. It passes
 * itself along, so one listener can serve several buttons told apart by getType.
 */
package com.aldaza.onepiece.attacks;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * Battle button sprite. Every touch on it (down, move and up) goes to its OnBtClick, and it
 * consumes the touch; the type tells the listener which button it is.
 */
public class BtSprite extends Sprite {
	private OnBtClick onBtClick;
	/**
	 * Stays 0 until setType is called.
	 */
	private int type;

	public BtSprite(float pX, float pY, TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
	}

	public BtSprite(float pX, float pY, float pWidth, float pHeight,
			TextureRegion pTextureRegion) {
		super(pX, pY, pWidth, pHeight, pTextureRegion);
	}

	public void setOnBtClick(OnBtClick onBtClick) {
		this.onBtClick = onBtClick;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (onBtClick != null) {
			onBtClick.OnClick(this, pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		}
		// Always true, even with no listener set, so the touch is consumed here and goes no
		// further.
		return true;
	}
}
