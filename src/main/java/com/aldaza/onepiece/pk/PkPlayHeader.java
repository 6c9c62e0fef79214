/*
 * Draws the right-aligned header: a shadow sprite, a background, red HP and blue MP bars, and the
 * name, HP and MP labels. Its init is called from the PlayHeaderEntity constructor, so every child
 * exists before any setter runs.
 */
package com.aldaza.onepiece.pk;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.HorizontalAlign;

public class PkPlayHeader extends PlayHeaderEntity {

	@Override
	protected void init(TextureRegion header, TextureRegion headerbg,
			Font mFont, Font xFont) {

		// Right-aligns the header sprite with a 5 px margin; for example, a 200-wide background
		// and a 50-wide header give x = 145.
		Sprite shadow = new Sprite(headerbg.getWidth() - header.getWidth() - 5,
				5, header);
		this.attachChild(shadow);

		Sprite headerbgg = new Sprite(0, 0, headerbg);
		this.attachChild(headerbgg);
		this.mFont = mFont;
		// The width and height are already 137 and 10 here, because superclass field initializers
		// run before that constructor calls init.
		hpr = new Rectangle(4, 8, width, height);
		hpr.setColor(1, 0, 0);
		hpr.setWidth(100);
		this.attachChild(hpr);
		mpr = new Rectangle(4, 23, width, height);
		mpr.setColor(0, 0, 1);
		mpr.setWidth(60);
		this.attachChild(mpr);

		// These are placeholder texts with room for 20 characters; setName, setHp and setMp
		// replace them later.
		name_text = new ChangeableText(7, 38, mFont, "pk玩家",
				HorizontalAlign.LEFT, 20);
		this.attachChild(name_text);
		hp_text = new ChangeableText(30, 6, xFont, "100/200",
				HorizontalAlign.LEFT, 20);
		this.attachChild(hp_text);
		mp_text = new ChangeableText(30, 21.5f, xFont, "125/326",
				HorizontalAlign.LEFT, 20);
		this.attachChild(mp_text);
	}

	public PkPlayHeader(TextureRegion header, TextureRegion headerbg,
			Font mFont, Font xFont) {
		super(header, headerbg, mFont, xFont);
	}

}
