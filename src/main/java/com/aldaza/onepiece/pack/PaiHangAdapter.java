/*
 * FragmentPagerAdapter backed by two lists that addFragment keeps in step, so index i is both page
 * i and its title.
 */
package com.aldaza.onepiece.pack;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter of the tabbed screens: one page per fragment added, titled with the string given
 * alongside it (the tab row reads the titles).
 */
public class PaiHangAdapter extends FragmentPagerAdapter {
	private final List<Fragment> fragments = new ArrayList<Fragment>();
	private final List<String> titles = new ArrayList<String>();

	public PaiHangAdapter(FragmentManager fm) {
		super(fm);
	}

	public void addFragment(Fragment fragment, String title) {
		fragments.add(fragment);
		titles.add(title);
	}

	/**
	 * Positions come from the pager, from 0 to getCount() - 1; any other index throws
	 * IndexOutOfBoundsException from the list.
	 */
	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles.get(position);
	}
}
