/*
 * Activity that only shows the ui_pk_select layout, with no handlers set here.
 */
package com.aldaza.onepiece.pk;

import android.app.Activity;
import android.os.Bundle;

import com.soltetix.onepiece.R;

public class SelectUI extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_pk_select);

	}
}
