/*
 * Animation listener for animated sprites whose end-of-animation handler does nothing, so
 * attaching it triggers no action when an animation ends.
 */
package com.aldaza.onepiece.attacks;

import org.anddev.andengine.entity.sprite.AnimatedSprite;

public class FirstAnimationListener implements AnimatedSprite.IAnimationListener {

	public FirstAnimationListener() {
	}

	@Override
	public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {

	}
}
