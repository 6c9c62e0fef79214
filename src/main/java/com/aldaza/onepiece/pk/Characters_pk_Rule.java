/*
 * Activity that shows the PK rules text with two buttons. The yes button opens the ranking screen
 * Characters_Pk_UI and closes this one. The no button only closes it. Back or home key presses
 * also close it.
 */
package com.aldaza.onepiece.pk;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.aldaza.onepiece.bug.BugActivity;
import com.soltetix.onepiece.R;

public class Characters_pk_Rule extends BugActivity implements View.OnClickListener {

	private TextView ui_pk_rule_textview = null;
	private Button ui_pk_rule_no = null, ui_pk_rule_yes = null;
	private Intent intent = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_pk_rule);

		findViews();
		setViews();
	}

	private void findViews() {
		ui_pk_rule_textview = (TextView) findViewById(R.id.ui_pk_rule_textview);
		ui_pk_rule_yes = (Button) findViewById(R.id.ui_pk_rule_yes);
		ui_pk_rule_no = (Button) findViewById(R.id.ui_pk_rule_no);
	}

	private void setViews() {
		ui_pk_rule_textview.setText(R.string.pk_ranking_str);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ui_pk_rule_yes:
			intent = new Intent(Characters_pk_Rule.this, Characters_Pk_UI.class);
			startActivity(intent);
			// Finishing here means that going back from the ranking screen skips the rules page.
			finish();
			break;
		case R.id.ui_pk_rule_no:
			finish();
			break;
		}
	}

	/**
	 * 按钮监听
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The activity is finished, but the key event is still passed on to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode==KeyEvent.KEYCODE_HOME) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
