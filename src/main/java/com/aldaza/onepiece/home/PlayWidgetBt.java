/*
 * Inflates the widget_ui_player_botton layout as a menu bar and routes taps from its eight image
 * buttons through one shared onClick. ImageButton6 shows or hides the inner linearLayout and swaps
 * its own icon. Each of the other seven buttons starts an activity from this view's context: the
 * pack, role, social, mail, bug, chat and team screens. Both constructors delegate to
 * init(Context), which binds every button and registers this view as their listener.
 */
package com.aldaza.onepiece.home;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.aldaza.onepiece.characters_role.User_role_UI;
import com.aldaza.onepiece.game_mail.Game_Mail_UI;
import com.aldaza.onepiece.pack.Pack_UI;
import com.aldaza.onepiece.social.Social_UI;
import com.aldaza.onepiece.talk.Talk_UI;
import com.aldaza.onepiece.team.Team_Loding_UI;
import com.aldaza.onepiece.userbug.UserBug_UI;
import com.soltetix.onepiece.R;

public class PlayWidgetBt extends LinearLayout implements View.OnClickListener {

	/**
	 * Container that ImageButton6 collapses and expands; its starting visibility comes from the
	 * layout.
	 */
	private LinearLayout linearLayout;
	private ImageButton ImageButton1, ImageButton2, ImageButton3,
			ImageButton4, ImageButton5,ImageButton6,ImageButton7;
	private ImageButton ImageButton_team;

	public PlayWidgetBt(Context context) {
		super(context);
		init(context);
	}

	public PlayWidgetBt(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater.from(context).inflate(
				R.layout.widget_ui_player_botton, this);

		linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
		ImageButton1 = (ImageButton) findViewById(R.id.ImageButton1);
		ImageButton2 = (ImageButton) findViewById(R.id.ImageButton2);
		ImageButton3 = (ImageButton) findViewById(R.id.ImageButton3);
		ImageButton4 = (ImageButton) findViewById(R.id.ImageButton4);
		ImageButton5 = (ImageButton) findViewById(R.id.ImageButton5);
		ImageButton6 = (ImageButton) findViewById(R.id.ImageButton6);
		ImageButton7 = (ImageButton) findViewById(R.id.ImageButton7);
		ImageButton_team = (ImageButton) findViewById(R.id.ImageButton_team);

		// Every button shares this listener, so a new button needs a registration here and a
		// matching id branch in onClick.
		ImageButton7.setOnClickListener(this);
		ImageButton6.setOnClickListener(this);
		ImageButton5.setOnClickListener(this);
		ImageButton4.setOnClickListener(this);
		ImageButton3.setOnClickListener(this);
		ImageButton2.setOnClickListener(this);
		ImageButton1.setOnClickListener(this);
		
		ImageButton_team.setOnClickListener(this);
		
	}

	/**
	 * Ids are tested in separate if statements rather than else-if; a view has only one id, so at
	 * most one branch runs per tap.
	 */
	@Override
	public void onClick(View v) {

		
		// 下面开始设置menu菜单点击事件
		if (v.getId() == R.id.ImageButton6) {// 切换状态
			// When the container is visible it becomes GONE, which also frees its layout space,
			// and the icon becomes home_bt. Otherwise the icon becomes home_bt2 and the container
			// is shown.
			if (linearLayout.getVisibility() == View.VISIBLE) {
				linearLayout.setVisibility(View.GONE);
				ImageButton6.setImageResource(R.drawable.home_bt);// 切换状态图片切换
			} else {
				ImageButton6.setImageResource(R.drawable.home_bt2);// 切换状态图片切换
				linearLayout.setVisibility(View.VISIBLE);
			}
		}
		
		if (v.getId() == R.id.ImageButton2) {//背包
			// These screen intents carry no extras; each one only names the target activity.
			Intent intent = new Intent(getContext(), Pack_UI.class);// 跳转背包
			getContext().startActivity(intent);
		}
		if (v.getId() == R.id.ImageButton1) {
			Intent intent = new Intent(getContext(), User_role_UI.class);// 跳转角色
			getContext().startActivity(intent);

		}
		if (v.getId() == R.id.ImageButton3) {

			Intent intent = new Intent(getContext(), Social_UI.class);// 跳转社交
			getContext().startActivity(intent);

		}
		if (v.getId() == R.id.ImageButton4) {

			Intent intent = new Intent(getContext(), Game_Mail_UI.class);// 跳转邮件
			getContext().startActivity(intent);

		}
		if (v.getId() == R.id.ImageButton5) {

			Intent intent = new Intent(getContext(), UserBug_UI.class);// 跳转BUG
			getContext().startActivity(intent);

		}
		if (v.getId() == R.id.ImageButton7) {

			Intent intent = new Intent(getContext(), Talk_UI.class);// 跳转聊天
			getContext().startActivity(intent);

		}
		if (v.getId() == R.id.ImageButton_team) {

			Intent intent = new Intent(getContext(), Team_Loding_UI.class);// 组队
			getContext().startActivity(intent);

		}
	}

}
