/*
 * Animated NPC sprite that carries its name centred just above it and a life bar, a red rectangle
 * inside a yellow frame, all attached as children so they move with the sprite.
 */
package com.aldaza.onepiece.attacks;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class NpcAnimatedSprite extends AnimatedSprite {
	Rectangle lifeBar;

	public NpcAnimatedSprite(float pX, float pY, TiledTextureRegion pTiledTextureRegion,Font mFont,String name) {
		super(pX, pY,pTiledTextureRegion);
		ChangeableText name_text =new ChangeableText(0, 0, mFont, name);
		name_text.setPosition((this.getWidth()-name_text.getWidth())/2, (-name_text.getHeight()));
		this.attachChild(name_text);
		
		// Centres the 104-wide frame on the sprite; a 64-wide sprite gives x = (64-104)/2 = -20,
		// so the frame overhangs each side by 20.
		float x=(this.getWidth()-104f)/2;
		Rectangle lifeFrame = new Rectangle(x, 0, 104f, 10);
		lifeFrame.setColor(1, 1, 0f);
		 // The 2-unit inset leaves a 100x6 bar inside the 104x10 frame, so a width of 100 fills it
		 // exactly.
		 lifeBar = new Rectangle(x+2, 2, 100f, 6);
		lifeBar.setColor(1, 0f, 0f);
		lifeBar.setWidth(100f);
		    // The frame is attached before the bar so the bar is drawn over it.
		    this.attachChild(lifeFrame);
			this.attachChild(lifeBar);
	}
	/**
	 * Width is set directly in frame units: 100 is a full bar, 50 half.
	 */
	public void setLife(float life){
		lifeBar.setWidth(life);
	}
}
