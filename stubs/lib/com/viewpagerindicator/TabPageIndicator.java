// Stand-in for the page indicator library (com.viewpagerindicator), written from this app's calls.
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs, one TextView per page, titled from the pager adapter's getPageTitle. Tapping a
 * tab selects its page, and the selected tab follows the pager's page changes.
 */
public class TabPageIndicator extends HorizontalScrollView implements PageIndicator, ViewPager.OnPageChangeListener {

	/**
	 * These are fixed colours; the library styles its tabs from the theme.
	 */
	private static final int SELECTED_BACKGROUND = Color.rgb(0x99, 0xCC, 0xFF);

	private static final int UNSELECTED_BACKGROUND = Color.rgb(0xDD, 0xDD, 0xDD);

	private final LinearLayout tabLayout;

	private ViewPager viewPager;

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		tabLayout = new LinearLayout(context);
		tabLayout.setOrientation(LinearLayout.HORIZONTAL);
		addView(tabLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	public void setViewPager(ViewPager view) {
		viewPager = view;
		view.setOnPageChangeListener(this);
		// A pager without an adapter fails here with a NullPointerException, where the library's
		// TabPageIndicator throws IllegalStateException.
		PagerAdapter adapter = viewPager.getAdapter();
		// Tabs are appended without clearing earlier ones, so a second call adds a second set; the
		// library removes all tabs before rebuilding them.
		for (int i = 0; i < adapter.getCount(); i++) {
			final int index = i;
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setTextColor(Color.BLACK);
			tab.setTextSize(16);
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(24, 12, 24, 12);
			tab.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					viewPager.setCurrentItem(index);
					selectTab(viewPager.getCurrentItem());
				}
			});
			tabLayout.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.MATCH_PARENT));
		}
		selectTab(viewPager.getCurrentItem());
	}

	public void setTextColor(int color) {
		for (int i = 0; i < tabLayout.getChildCount(); i++) {
			((TextView) tabLayout.getChildAt(i)).setTextColor(color);
		}
	}

	private void selectTab(int position) {
		for (int i = 0; i < tabLayout.getChildCount(); i++) {
			View tab = tabLayout.getChildAt(i);
			tab.setSelected(i == position);
			tab.setBackgroundColor(i == position ? SELECTED_BACKGROUND : UNSELECTED_BACKGROUND);
		}
	}

	public void onPageSelected(int position) {
		selectTab(position);
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	public void onPageScrollStateChanged(int state) {
	}
}
