// Stand-in for the pull-to-refresh / load-more list library (com.costum.android.widget), written from this app's calls.
package com.costum.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView that calls its load-more listener when the last row becomes visible, and again only
 * after onLoadMoreComplete().
 */
public class LoadMoreListView extends ListView {

	public interface OnLoadMoreListener {
		void onLoadMore();
	}

	private OnLoadMoreListener onLoadMoreListener;

	private final LastRowWatcher lastRowWatcher = new LastRowWatcher() {
		void loadMore() {
			onLoadMoreListener.onLoadMore();
		}
	};

	public LoadMoreListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnScrollListener(lastRowWatcher);
	}

	public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
		this.onLoadMoreListener = onLoadMoreListener;
	}

	public void onLoadMoreComplete() {
		lastRowWatcher.loadComplete();
	}
}
