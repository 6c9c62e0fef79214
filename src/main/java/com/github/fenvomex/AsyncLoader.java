/*
 * Subclasses supply loadInBackground; onStartLoading always calls forceLoad, so every start runs a
 * new background load instead of keeping an earlier result.
 */
package com.github.fenvomex;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

/**
 * An AsyncTaskLoader that loads (loadInBackground) each time it is started.
 */
public abstract class AsyncLoader<D> extends AsyncTaskLoader<D> {

	public AsyncLoader(Context context) {
		super(context);
	}

	@Override
	protected void onStartLoading() {
		forceLoad();
	}
}
