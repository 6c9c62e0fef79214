/*
 * Shows the show_game_introduce layout as a full-screen activity and closes it when the Show_game
 * container is tapped, so touching the introduction dismisses it.
 */
package com.aldaza.onepiece.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.soltetix.onepiece.R;

public class Show_game_introduce extends Activity implements View.OnClickListener {
	LinearLayout Show_game = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_game_introduce);
		Show_game = (LinearLayout) findViewById(R.id.Show_game);

		setListener();
	}

	private void setListener() {
		Show_game.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the Show_game id is handled; taps from any other view do nothing.
		switch (v.getId()) {
		case R.id.Show_game:
			finish();
			break;

		}
	}
}
