/*
 * Click callback contract receiving the touched button sprite, the touch event and its
 * coordinates.
 */
package com.aldaza.onepiece.attacks;

import org.anddev.andengine.input.touch.TouchEvent;

public interface OnBtClick {
	void OnClick(BtSprite bt, TouchEvent event,float X ,float Y);
}
