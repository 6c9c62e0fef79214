package com.github.fenvomex.ui;

import android.view.View;

/**
 * Base class for the view-specific behavior of list items
 */
public abstract class ItemView {

	/**
	 * Create view item
	 * 
	 * @param view
	 */
	public ItemView(View view) {
	}
}
