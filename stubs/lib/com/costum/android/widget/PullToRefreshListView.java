// Stand-in for the pull-to-refresh / load-more list library (com.costum.android.widget), written from this app's calls.
package com.costum.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * A ListView that calls its refresh listener when it is pulled down from the top (a touch that
 * starts with the first row showing and moves down at least 60dp before it lifts), and again only
 * after onRefreshComplete().
 */
public class PullToRefreshListView extends ListView {

	public interface OnRefreshListener {
		void onRefresh();
	}

	private OnRefreshListener onRefreshListener;

	private boolean refreshing;

	private float pullStartY = -1;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
		this.onRefreshListener = onRefreshListener;
	}

	public void onRefreshComplete() {
		refreshing = false;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			pullStartY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
			break;
		case MotionEvent.ACTION_UP:
			float pullDistance = 60 * getResources().getDisplayMetrics().density;
			if (pullStartY >= 0 && ev.getY() - pullStartY >= pullDistance && !refreshing) {
				refreshing = true;
				// This stub calls the listener without a null check and shows no header; the
				// library skips a null listener and shows a refreshing header.
				onRefreshListener.onRefresh();
			}
			pullStartY = -1;
			break;
		}
		return super.dispatchTouchEvent(ev);
	}
}
