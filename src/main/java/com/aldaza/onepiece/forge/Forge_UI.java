/*
 * Hosts the forge screen: a ViewPager with a tab indicator, whose adapter holds a single
 * Forge_Equipment_Framment under the equipment tab. ForgeAsyncTask opens this activity after a
 * successful forge.
 */
package com.aldaza.onepiece.forge;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.aldaza.onepiece.pack.PaiHangAdapter;
import com.aldaza.onepiece.talk.TestFragmentAdapter;
import com.soltetix.onepiece.R;
import com.viewpagerindicator.TabPageIndicator;

public class Forge_UI extends FragmentActivity {
    private static final String[] CONTENT = new String[] { "装备", "材料" };

    TestFragmentAdapter mAdapter;
    TabPageIndicator mIndicator;
    ViewPager mPager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_forge);
		
		mPager = (ViewPager) findViewById(R.id.pager);
		PaiHangAdapter adapter = new PaiHangAdapter(getSupportFragmentManager());

		adapter.addFragment(new Forge_Equipment_Framment(), "装备");
		mPager.setAdapter(adapter);

		mIndicator = (TabPageIndicator) findViewById(R.id.indicator);
		// The indicator builds its tabs from the pager, so the adapter must be set on the pager
		// first.
		mIndicator.setViewPager(mPager);
		mIndicator.setTextColor(getResources().getColor(android.R.color.background_dark));
	}

}
