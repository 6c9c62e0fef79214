/*
 * Full-screen activity that pages between skill screens under tabs. It inflates the layout,
 * registers the skill-learning and skill-upgrade fragments with a pager adapter, each with its tab
 * title, and then ties the tab indicator to the pager.
 */
package com.aldaza.onepiece.studyskills;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.WindowManager;

import com.aldaza.onepiece.pack.PaiHangAdapter;
import com.aldaza.onepiece.pack.TabPageIndicator;
import com.aldaza.onepiece.talk.TestFragmentAdapter;
import com.soltetix.onepiece.R;

public class User_skill_UI extends FragmentActivity {
	TestFragmentAdapter mAdapter;
	ViewPager mPager;
	TabPageIndicator mIndicator;
	private static final String[] CONTENT = new String[] { "技能学习", "技能升级", "天赋" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.ui_user_skill);
		mPager = (ViewPager) findViewById(R.id.user_skill_pager);
		PaiHangAdapter mAdapter = new PaiHangAdapter(this.getSupportFragmentManager());
		mAdapter.addFragment(new Studyskills_UI(), "技能学习");
		mAdapter.addFragment(new GamePromotionkills_UI(), "技能升级");
		mPager.setAdapter(mAdapter);

		mIndicator = (TabPageIndicator) findViewById(R.id.user_skill_indicator);
		// Bound only after the pager has been given its adapter, so the indicator works from the
		// filled pager.
		mIndicator.setViewPager(mPager);
	}
}
