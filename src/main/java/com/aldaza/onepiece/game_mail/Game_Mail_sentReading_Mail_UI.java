/*
 * Shows one sent mail as a single block of text built from intent extras: recipient, time, gold,
 * berries, attachment name and message. onCreate binds the text view before setViews fills it.
 */
package com.aldaza.onepiece.game_mail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.soltetix.onepiece.R;

public class Game_Mail_sentReading_Mail_UI extends Activity  {
	private TextView ui_game_mail_reading_email_text = null;
	private String idd = null;
	private String gamemailtime = null, gamemailFromname = null,
			gamemailMessage = null, gamemailrmb = null, gamemailpoint = null,
			gamemailFromid = null, isid = null, sentname = null;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_game_mail_sentread_fragment);
		findView();
		setViews();
	}

	private void findView() {
		
		ui_game_mail_reading_email_text = (TextView) this
				.findViewById(R.id.ui_game_mail_reading_email_text);
	}

	private void setViews() {
		Intent intent = this.getIntent();
		gamemailFromname = intent.getStringExtra("gamemailFromname");
		gamemailtime = intent.getStringExtra("gamemailtime");
		gamemailMessage = intent.getStringExtra("gamemailMessage");
		gamemailrmb = intent.getStringExtra("gamemailrmb");
		gamemailpoint = intent.getStringExtra("gamemailpoint");
		sentname = intent.getStringExtra("sentname");
		// The gold and berry extras must hold decimal integer text, because Integer.parseInt
		// throws otherwise; a value such as "05" is printed as 5.
		ui_game_mail_reading_email_text.setText("收  件  人 :\n"
				+ gamemailFromname + "\n时        间 ：\n" + gamemailtime
				+ "\n发送金币 ： \n" + Integer.parseInt(gamemailrmb) + "\n发送贝利 ： \n"
				+ Integer.parseInt(gamemailpoint) + "\n发送附件  :" + sentname
				+ "\n发送内容 ：\n" + gamemailMessage);
	}
}
