/*
 * Dialog built in one step: style first, then the content layout, then a centred window size in
 * pixels.
 */
package com.aldaza.onepiece.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog in the given style that shows the given layout, centred, at the given size (pixels).
 */
public class CustomDialog extends Dialog {

	public CustomDialog(Context context, int width, int height, int layout, int style) {
		super(context, style);
		setContentView(layout);
		Window window = getWindow();
		// The attributes are edited and passed back to setAttributes, so the window applies the
		// new size and gravity.
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = width;
		params.height = height;
		params.gravity = Gravity.CENTER;
		window.setAttributes(params);
	}
}
