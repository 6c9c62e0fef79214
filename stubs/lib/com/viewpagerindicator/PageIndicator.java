// Stand-in for the page indicator library (com.viewpagerindicator), written from this app's calls.
package com.viewpagerindicator;

import android.support.v4.view.ViewPager;

/**
 * A view that shows which page of a ViewPager is current.
 */
public interface PageIndicator {

	/**
	 * Only this method is declared; the library's PageIndicator also extends OnPageChangeListener
	 * and declares more.
	 */
	void setViewPager(ViewPager view);
}
