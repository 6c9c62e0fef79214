/*
 * Waiting dialog with a fixed style and layout, made only through createDialog.
 */
package com.aldaza.onepiece.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.soltetix.onepiece.R;

/**
 * 等待框: a spinner with a message under it.
 */
public class CustomProgressDialog extends Dialog {

	private CustomProgressDialog(Context context) {
		super(context, R.style.CustomProgressDialog);
		setContentView(R.layout.progress_dialog);
	}

	public static CustomProgressDialog createDialog(Context context) {
		return new CustomProgressDialog(context);
	}

	/**
	 * The text view exists from construction onward, since the constructor sets the layout that
	 * holds it.
	 */
	public void setMessage(String message) {
		((TextView) findViewById(R.id.id_tv_loadingmsg)).setText(message);
	}
}
