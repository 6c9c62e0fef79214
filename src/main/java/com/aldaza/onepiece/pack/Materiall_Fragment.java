/*
 * Shows the pack entries that Packs.getPacks().findByType(2) returns. An AsyncTaskLoader loads
 * them off the UI thread, and onLoadFinished pushes them into the shared Pack_Fragment list
 * through setViewsValues.
 */
package com.aldaza.onepiece.pack;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.Loader;

import com.cynelix.domain.Character_Pack;

import java.util.List;

public class Materiall_Fragment extends Pack_Fragment {

	@Override
	public Loader<List<Character_Pack>> onCreateLoader(int arg0, Bundle args) {
		return new GetAllPacks(getActivity());
	}

	@Override
	public void onLoadFinished(Loader<List<Character_Pack>> arg0, List<Character_Pack> data) {
		// The list is shown even when data is null; the previous rows then stay in place.
		setListShown(true);
		if (data != null) {
			setViewsValues(data);
		}
	}

	@Override
	public void onLoaderReset(Loader<List<Character_Pack>> loader) {

	}

	private static class GetAllPacks extends AsyncTaskLoader<List<Character_Pack>> {

		public GetAllPacks(Context context) {
			super(context);
		}

		@Override
		public List<Character_Pack> loadInBackground() {
			return Packs.getPacks().findByType(2);
		}

		@Override
		protected void onStartLoading() {
			// No result is cached, so every start, including the restart from Pack_Fragment.reset,
			// runs loadInBackground again.
			forceLoad();
		}
	}

}
