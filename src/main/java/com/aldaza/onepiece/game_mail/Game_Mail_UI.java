/*
 * Hosts the mail screen: a ViewPager holding seven mail fragments, one per tab, with a
 * TabPageIndicator bound to it so the user can switch tabs. The pager's adapter receives each
 * fragment together with its tab title.
 */
package com.aldaza.onepiece.game_mail;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.aldaza.onepiece.pack.PaiHangAdapter;
import com.aldaza.onepiece.pack.TabPageIndicator;
import com.aldaza.onepiece.talk.TestFragmentAdapter;
import com.soltetix.onepiece.R;

public class Game_Mail_UI extends FragmentActivity {
	TestFragmentAdapter mAdapter;
	ViewPager mPager;
	TabPageIndicator mIndicator;

	private static final String[] CONTENT = new String[] { "撰写", "收件箱", "已发信息",
			"系统来信", "个人来信", "已读来信", "未读来信" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.ui_game_meil);

		mPager = (ViewPager) findViewById(R.id.ui_game_mail_pager);
		PaiHangAdapter mAdapter = new PaiHangAdapter(getSupportFragmentManager());
        // The insertion order sets the page order, so the sent-mail list is the third page.
        mAdapter.addFragment( new Game_Mail_Send_Fragment(), "撰写信息");
        mAdapter.addFragment(new Game_Mail_All_Fragment(), "全部来信");
        mAdapter.addFragment(new Game_Mail_Sent_Fragment(), "已发信息");
        mAdapter.addFragment(new Game_Mail_GM_Fragment(), "系统来信");
        mAdapter.addFragment(new Game_Mail_personal_Fragment(), "个人来信");
        mAdapter.addFragment(new Game_Mail_Read_Fragment(), "已读来信");
        mAdapter.addFragment(new Game_Mail_Unread_Fragment(), "未读来信");

        mPager.setAdapter(mAdapter);

		mIndicator = (TabPageIndicator) findViewById(R.id.ui_game_mail_indicator); // 加载开关头
		mIndicator.setViewPager(mPager);
	}
}
