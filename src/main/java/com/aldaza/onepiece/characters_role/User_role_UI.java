/*
 * Full-screen character screen that pages between equipment, skill and talent fragments, with a
 * tab indicator bound to the pager.
 */
package com.aldaza.onepiece.characters_role;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.WindowManager;

import com.aldaza.onepiece.pack.PaiHangAdapter;
import com.aldaza.onepiece.pack.TabPageIndicator;
import com.aldaza.onepiece.talk.TestFragmentAdapter;
import com.soltetix.onepiece.R;

/**
 * 用户界面基界面
 */
public class User_role_UI extends FragmentActivity {

	TestFragmentAdapter mAdapter;
	ViewPager mPager;
	TabPageIndicator mIndicator;
	private static final String[] CONTENT = new String[] { " 装备", "技能","天赋",};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.ui_user_role);

		mPager = (ViewPager) findViewById(R.id.user_role_pager);
		PaiHangAdapter adapter = new PaiHangAdapter(getSupportFragmentManager());
		// Tabs appear in the order the fragments are added: equipment, skills, talent.
		adapter.addFragment(new Role_Equipment_Framment(), "装备");
		adapter.addFragment(new Role_Skill_Fragment(), "技能");
		adapter.addFragment(new Role_Talent_Fragment(), "天赋");
		mPager.setAdapter(adapter);
		mIndicator = (TabPageIndicator) findViewById(R.id.user_role_indicator);
		// The indicator is bound after the pager has its adapter, so it follows the pager's pages
		// and page changes.
		mIndicator.setViewPager(mPager);
	}
}
