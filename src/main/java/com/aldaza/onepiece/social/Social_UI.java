/*
 * Hosts the friends screen: a ViewPager whose one page is a Social_UI_Fragment held by a
 * PaiHangAdapter, with a TabPageIndicator tied to that pager.
 */
package com.aldaza.onepiece.social;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.aldaza.onepiece.pack.PaiHangAdapter;
import com.aldaza.onepiece.talk.TestFragmentAdapter;
import com.soltetix.onepiece.R;
import com.viewpagerindicator.TabPageIndicator;

public class Social_UI extends FragmentActivity {
	TestFragmentAdapter mAdapter;
	ViewPager mPager;
	TabPageIndicator mIndicator;

	private static final String[] CONTENT = new String[] { "好友", "仇人",
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_socials);
		mPager = (ViewPager)findViewById(R.id.ui_social_pager);

		PaiHangAdapter socialAdapter = new PaiHangAdapter(getSupportFragmentManager());
		socialAdapter.addFragment(new Social_UI_Fragment(), "");
		mPager.setAdapter(socialAdapter);

		mIndicator = (TabPageIndicator)findViewById(R.id.ui_social_indicator);
		// The pager gets its adapter first because the indicator reads the pager's pages when it
		// is bound.
		mIndicator.setViewPager(mPager);


	}
}
