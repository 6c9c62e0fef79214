// Stand-in for the pull-to-refresh / load-more list library (com.costum.android.widget), written from this app's calls.
package com.costum.android.widget;

import android.widget.AbsListView;

/**
 * Asks for more rows once the last row of the list is visible. It asks once per row count and
 * not again until the load is marked complete.
 */
abstract class LastRowWatcher implements AbsListView.OnScrollListener {

	private boolean loading;

	private int askedAtCount = -1;

	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (!loading && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
				&& totalItemCount != askedAtCount) {
			askedAtCount = totalItemCount;
			loading = true;
			loadMore();
		}
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	void loadComplete() {
		loading = false;
	}

	/** Calls the load-more listener. */
	abstract void loadMore();
}
