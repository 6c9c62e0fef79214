/*
 * List row view for one channel chat message. The constructor inflates the row layout into itself
 * and looks up its three text views. setTalk fills those views from a message and keeps the
 * message for getTalk.
 */
package com.aldaza.onepiece.talk;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltetix.onepiece.R;
import com.cynelix.domain.GameChannelTalk;

import java.sql.Date;
import java.text.SimpleDateFormat;

/**
 * 频道聊天条目
 */
public class GameChannelTalkWidget extends LinearLayout {
	GameChannelTalk talk;
	TextView name;
	TextView auction_nickname;
	TextView auction_rmb;

	public GameChannelTalkWidget(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.ui_talks_world_item, this);
		name = (TextView) findViewById(R.id.auction_name);
		auction_nickname = (TextView) findViewById(R.id.auction_nickname);
		auction_rmb = (TextView) findViewById(R.id.auction_rmb);
	}

	public GameChannelTalk getTalk() {
		return talk;
	}

	/**
	 * talk must not be null.
	 */
	public void setTalk(GameChannelTalk talk) {
		name.setText("角色："+talk.getFromname());
		auction_nickname.setText(talk.getFromname()+":"+talk.getMessage());
		// The publish time is read as milliseconds since the epoch. It is formatted in the
		// device's default time zone with a Chinese year-month-day pattern.
		long  time = talk.getPubtime();
		Date times = new Date(time);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
		auction_rmb.setText(""+sdf.format(times));
		this.talk = talk;
	}
}
