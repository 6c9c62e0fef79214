/*
 * Builds a player status panel from the widget_ui_player layout and fills it from static
 * AppsConfig fields: the avatar, HP and MP bars with "current/max" text, a level and name line,
 * and a hungry count. Both constructors run init(Context). It inflates and binds the views, makes
 * an avatar tap open the role screen, and then calls the public init() to write the values.
 * Callers can call init() again later to refresh the panel after AppsConfig changes.
 */
package com.aldaza.onepiece.home;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aldaza.onepiece.characters_role.User_role_UI;
import com.aldaza.onepiece.config.AppsConfig;
import com.aldaza.onepiece.utils.WebImage.WebImageView;
import com.soltetix.onepiece.R;

public class PlayWidget extends LinearLayout {

	// 头像
	private WebImageView webImageView;
	// 血条
	private ProgressBar progressBar1;
	// 蓝条
	private ProgressBar progressBar2;
	// 血值
	private TextView textView1;
	// 蓝值
	private TextView textView2;
	// 等级和名称
	private TextView levelNameText;
	//获取体力值
	private TextView hungryText;

	public PlayWidget(Context context) {
		super(context);
		init(context);
	}

	public PlayWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		// Inflating with this as the root attaches the layout's children directly to this
		// LinearLayout, so the findViewById calls below find them.
		LayoutInflater.from(context).inflate(R.layout.widget_ui_player, this);

		webImageView = (WebImageView) findViewById(R.id.webImageView1);
		progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
		progressBar2 = (ProgressBar) findViewById(R.id.progressBar2);
		textView1 = (TextView) findViewById(R.id.textView1);
		textView2 = (TextView) findViewById(R.id.textView2);
		levelNameText = (TextView) findViewById(R.id.lpp);
		hungryText = (TextView) findViewById(R.id.lp);

		webImageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent_w = new Intent(getContext(), User_role_UI.class);// 跳转角色
				getContext().startActivity(intent_w);
			}
		});
		
		// This must come after the lookups above, because init() writes to every bound view.
		init();
		
		
	}

	public void init() {
		  // Only types 1 to 4 set an avatar; any other value keeps whatever image the layout or an
		  // earlier call left.
		  switch (AppsConfig.type) {
		case 1:
			webImageView.setImageResource(R.drawable.ui_play1);
			break;
		case 2:
			webImageView.setImageResource(R.drawable.ui_play2);
			break;
		case 3:
			webImageView.setImageResource(R.drawable.ui_play3);
			break;
		case 4:
			webImageView.setImageResource(R.drawable.ui_play4);
			break;
		default:

			break;
		}
		
		// Max is set before progress so the new HP is clamped against the new maximum rather than
		// the previous one.
		progressBar1.setMax(AppsConfig.MaxHp);//设置最大血值
		progressBar1.setProgress(AppsConfig.hp);//设置目前的血值
		progressBar2.setMax(AppsConfig.MaxMp);
		progressBar2.setProgress(AppsConfig.mp);
		levelNameText.setText("等级"+AppsConfig.LEVEL
				+ '\t'+ AppsConfig.Name);
		// The leading "" forces string concatenation, so hp 30 and MaxHp 120 give "30/120".
		textView1.setText("" + AppsConfig.hp
				+ "/" + AppsConfig.MaxHp);
		textView2.setText("" + AppsConfig.mp
				+ "/" + AppsConfig.MaxMp);
		hungryText.setText(AppsConfig.hungry + "个");
	}
}
