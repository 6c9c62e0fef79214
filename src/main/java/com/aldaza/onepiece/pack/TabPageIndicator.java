/*
 * Thin subclass of the viewpagerindicator tab row; only the attrs constructor exists, the one
 * layout inflation uses.
 */
package com.aldaza.onepiece.pack;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The tab row of the pager screens (backpack, character sheet, skills, mail): the library's
 * TabPageIndicator under this package's name, so layouts can name it here.
 */
public class TabPageIndicator extends com.viewpagerindicator.TabPageIndicator {

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
