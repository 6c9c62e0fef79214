/*
 * Animated sprite used as a button: a touch on its area forwards the sprite itself to an optional
 * onPlayClick listener.
 */
package com.aldaza.onepiece.attacks;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Play extends AnimatedSprite {
	private onPlayClick onClick;

	public Play(float pX, float pY, TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY,pTiledTextureRegion);
	}

	public onPlayClick getOnClick() {
		return onClick;
	}

	public void setOnClick(onPlayClick onClick) {
		this.onClick = onClick;
	}

	/**
	 * Returns true for every touch, listener or not, so the event is always consumed; any action
	 * (down, move or up) fires the listener.
	 */
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (onClick != null) {
			onClick.OnClick(this);
		}
		return true;
	}

	public interface onPlayClick {
		public void OnClick(Play who);
	}
}
