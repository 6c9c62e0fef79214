/*
 * Displays one mail from intent extras and offers a reply button. onCreate sets the layout, finds
 * the two views, fills the text from the extras and sets the listener. The button opens
 * Game_Mail_Write_back with the sender's id and name.
 */
package com.aldaza.onepiece.game_mail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.soltetix.onepiece.R;

public class Game_Mail_Reading_Mail_UI extends Activity implements
		android.view.View.OnClickListener {

	private TextView ui_game_mail_reading_email_text = null;
	private Button game_mail_reading_email_write_back;
	private String idd = null;
	private String gamemailFromname, gamemailtime, gamemailMessage,
			gamemailrmb, gamemailpoint;
	private String gamemailFromid = null;
	/**
	 * Sender id from the "gamemailFromid" extra, forwarded as "Fromids" when replying. It is read
	 * at the end of onCreate, before any click can happen.
	 */
	private String senderId = null;
	private String sentname = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_game_mail_read_fragment);
		findView();// 查找控件
		// Must follow findView, because it writes to the TextView found there.
		setViews();// 实例化数据
		setListener();// 给按钮设置侦听
		Intent intent = getIntent();
		senderId = intent.getStringExtra("gamemailFromid");
	}

	/**
	 * （实例化控件）
	 */
	private void findView() {
		game_mail_reading_email_write_back = (Button) findViewById(R.id.ui_game_mail_reading_email_write_back);
		ui_game_mail_reading_email_text = (TextView) findViewById(R.id.ui_game_mail_reading_email_text);
	}

	/**
	 * （获取的数据插入到TextView）
	 */
	private void setViews() {
		Intent intent = getIntent();
		gamemailFromname = intent.getStringExtra("gamemailFromname");
		gamemailtime = intent.getStringExtra("gamemailtime");
		gamemailMessage = intent.getStringExtra("gamemailMessage");
		gamemailrmb = intent.getStringExtra("gamemailrmb");
		gamemailpoint = intent.getStringExtra("gamemailpoint");
		sentname = intent.getStringExtra("sentname");
		// gamemailrmb and gamemailpoint must parse as int, or Integer.parseInt throws a
		// NumberFormatException. A missing sentname or message appears as the text "null" through
		// string concatenation.
		ui_game_mail_reading_email_text.setText("发  件  人 :\n"+gamemailFromname +
				 "\n"+"时        间 ："+"\n"+	gamemailtime+"\n"+"收到金币 ：" + " \n"+
				Integer.parseInt(gamemailrmb) +"\n"+"收到贝利 ：" + " \n"+
				Integer.parseInt(gamemailpoint)+"\n"+"收到附件 :"+sentname+"\n"+"收到内容："+"\n"
	        + gamemailMessage);

	}
	/**
	 * （给控件设置监听）
	 */
	private void setListener() {
		game_mail_reading_email_write_back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ui_game_mail_reading_email_write_back:

			Intent intent = new Intent(Game_Mail_Reading_Mail_UI.this,
					Game_Mail_Write_back.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("Fromids", senderId);
			intent.putExtra("gamemailFromname", gamemailFromname);
			startActivity(intent);
			break;
		// Clicks from any other view are ignored.
		default:

		}
	}

}
