/*
 * Draws the left-aligned header: a shadow sprite at (5,5), the background, HP and MP bars, and
 * text labels starting at x = 77. It is built by the PlayHeaderEntity constructor through init,
 * and the inherited setters then update the labels and bar lengths.
 */
package com.aldaza.onepiece.pk;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.HorizontalAlign;

public class PlayHeader extends PlayHeaderEntity {

	public PlayHeader(TextureRegion header, TextureRegion headerbg, Font mFont,
			Font xFont) {
		super(header, headerbg, mFont, xFont);
	}

	@Override
	protected void init(TextureRegion header, TextureRegion headerbg,
			Font mFont, Font xFont) {
		Sprite shadow = new Sprite(5, 5, header);
		this.attachChild(shadow);

		Sprite headerbgg = new Sprite(0, 0, headerbg);
		this.attachChild(headerbgg);
		this.mFont = mFont;
		// The width of 137 and height of 10 come from the superclass field initializers, which
		// have already run when init is called.
		hpr = new Rectangle(77, 8, width, height);
		hpr.setColor(1, 0, 0);
		hpr.setWidth(100);
		this.attachChild(hpr);
		mpr = new Rectangle(77, 23, width, height);
		mpr.setColor(0, 0, 1);
		// The MP bar starts at full width (137) until setMp rescales it.
		mpr.setWidth(137);
		this.attachChild(mpr);

		name_text = new ChangeableText(80, 38, mFont, "pk玩家",
				HorizontalAlign.LEFT, 20);
		this.attachChild(name_text);
		hp_text = new ChangeableText(100, 6, xFont, "100/200",
				HorizontalAlign.LEFT, 20);
		this.attachChild(hp_text);
		mp_text = new ChangeableText(100, 21.5f, xFont, "125/326",
				HorizontalAlign.LEFT, 20);
		this.attachChild(mp_text);
	}

}
