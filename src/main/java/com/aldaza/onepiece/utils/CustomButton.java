/*
 * Static helper that darkens a button by multiplying its background by grey while it is touched or
 * focused.
 */
package com.aldaza.onepiece.utils;

import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

/**
 * Darkens a button while it is pressed or has the focus.
 */
public class CustomButton {

	/**
	 * Multiplying by 0x90 grey scales each colour channel to 144/255, about 56%, and leaves alpha
	 * unchanged.
	 */
	private static final int PRESSED = 0xFF909090;

	public static void setButtonFocusChanged(Button button) {
		// Both listeners replace any touch or focus listener already set on the button.
		button.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					v.getBackground().setColorFilter(PRESSED, PorterDuff.Mode.MULTIPLY);
				} else if (event.getAction() == MotionEvent.ACTION_UP
						|| event.getAction() == MotionEvent.ACTION_CANCEL) {
					// Cancel clears the filter too, so a touch taken over by a parent does not
					// leave the button dark; moves change nothing.
					v.getBackground().clearColorFilter();
				}
				// false lets the click go on to the button's own listener.
				return false;
			}
		});
		button.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					v.getBackground().setColorFilter(PRESSED, PorterDuff.Mode.MULTIPLY);
				} else {
					v.getBackground().clearColorFilter();
				}
			}
		});
	}
}
