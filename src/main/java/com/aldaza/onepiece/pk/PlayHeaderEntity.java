/*
 * Base scene entity for a character header that shows a name, HP and MP. The constructor calls the
 * abstract init, which must create hpr, mpr and the three ChangeableTexts, because every setter
 * writes to them. setHp and setMp rewrite the "value/max" label and scale the bar to value/max of
 * the full width. The max setters only change the label, so set the max first and the value after.
 */
package com.aldaza.onepiece.pk;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public abstract class PlayHeaderEntity extends Entity {

	private int hp;
	private int mp;
	private int maxhp;

	private int maxmp;
	private String name;

	protected Font mFont;
	protected Font xFont;
	Rectangle hpr;
	Rectangle mpr;
	
	/**
	 * This is the bar length at 100%; the bars are scaled against it.
	 */
	protected float width = 137f;
	protected float height = 10f;
	
	protected ChangeableText hp_text;
	protected ChangeableText mp_text;
	protected ChangeableText name_text;

	public PlayHeaderEntity(TextureRegion header, TextureRegion headerbg,
			Font mFont, Font xFont) {
		// Only this class's field initializers have run at this point; a subclass's own fields
		// aren't set yet inside init.
		init(header, headerbg, mFont, xFont);
	}
	abstract protected  void init(TextureRegion header, TextureRegion headerbg,
			Font mFont, Font xFont);
	public int getMaxmp() {
		return maxmp;
	}

	public void setMaxmp(int maxmp) {
		// The label uses the current mp, but the bar isn't resized; call setMp afterwards to
		// rescale it.
		this.mp_text.setText(this.mp+"/"+maxmp);
		this.maxmp = maxmp;
	}

	public int getMaxhp() {
		return maxhp;
	}

	public void setMaxhp(int maxhp) {
		this.hp_text.setText(this.hp+"/"+maxhp);
		this.maxhp = maxhp;
	}

	public int getMp() {
		return mp;
	}

	public void setMp(int mp) {
		this.mp_text.setText(mp+"/"+maxmp);
		this.mp = mp;
		// The bar keeps its old width when the max is 0, which avoids dividing by zero, or when mp
		// is above the max.
		if(this.maxmp>0 && this.mp<=this.maxmp){
			// For example, mp 60 with maxmp 120 gives 0.5, so the bar is 0.5 × 137 = 68.5.
			float front = (this.mp*1f)/this.maxmp*1f;
			float length = front*width;
			mpr.setWidth(length);
		}
	}

	public int getHp() {
		return hp;
	}

	public void setHp(int hp) {
		this.hp_text.setText(hp+"/"+this.maxhp);
		this.hp = hp;
		// The same rule as for MP: a max of 0, or hp above the max, leaves the bar unchanged.
		if(this.maxhp>0 && this.hp<=this.maxhp){
			float front = (this.hp*1f)/this.maxhp*1f;
			float length = front*width;
			hpr.setWidth(length);
		}
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
		this.name_text.setText(this.name);
	}

}
