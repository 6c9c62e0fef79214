/*
 * Chat window activity that shows its pages in a ViewPager with a tab indicator. Only one
 * world-chat fragment is registered. The adapter is set on the pager before the indicator is
 * attached.
 */
package com.aldaza.onepiece.talk;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.aldaza.onepiece.pack.PaiHangAdapter;
import com.soltetix.onepiece.R;
import com.viewpagerindicator.PageIndicator;
import com.viewpagerindicator.TabPageIndicator;

/**
 * 聊天主窗口
 */
public class CopyOfTalk_UI extends FragmentActivity {
	PaiHangAdapter mAdapter;
	ViewPager mPager;
	PageIndicator mIndicator;

	private static final String[] CONTENT = new String[] { "海贼世界", "周围", "陌生人",
			"好友", "海贼团" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_talks);

		mAdapter = new PaiHangAdapter(getSupportFragmentManager());
		mAdapter.addFragment(new WorldFragment(), "世界");
		mPager = (ViewPager)findViewById(R.id.pager);
		mPager.setAdapter(mAdapter);
		
		// The view is cast to the concrete tab indicator but kept through the PageIndicator
		// interface.
		mIndicator = (TabPageIndicator)findViewById(R.id.indicator);
		mIndicator.setViewPager(mPager);
	}
}
