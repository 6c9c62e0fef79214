/*
 * The layout is filled once, at the moment an adapter is set; it does not watch the adapter for
 * later changes.
 */
package com.aldaza.onepiece.auction;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * LinearLayout that keeps a BaseAdapter reference and shows its item views as children.
 */
public class TextLinearLayouts extends LinearLayout {
	
	private BaseAdapter baseAdapter;
	public BaseAdapter getBaseAdapter() {
		return baseAdapter;
	}
	public void setBaseAdapter(BaseAdapter baseAdapter) {
		this.baseAdapter = baseAdapter;
		// Views are appended without removing existing children, and built with no convertView and
		// no parent; a null or empty adapter adds nothing.
		if (baseAdapter != null&&baseAdapter.getCount()>0) {
			int size = baseAdapter.getCount();
			for (int i = 0; i < size; i++) {
				addView(baseAdapter.getView(i, null, null));
			}
		}
	}


	public TextLinearLayouts(Context context) {
		super(context);
	}

}
