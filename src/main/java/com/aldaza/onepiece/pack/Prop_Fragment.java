/*
 * Fragment that shows the shared Packs entries of category 3, loaded through a support Loader.
 * GetAllPacks loads whenever it is started and filters in the background. onLoadFinished reveals
 * the list and passes any non-null result to setViewsValues.
 */
package com.aldaza.onepiece.pack;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.Loader;

import com.cynelix.domain.Character_Pack;

import java.util.List;

public class Prop_Fragment extends Pack_Fragment{
	@Override
	public Loader<List<Character_Pack>> onCreateLoader(int arg0, Bundle arg1) {
		return new GetAllPacks(getActivity());
	}

	private static class GetAllPacks extends
			AsyncTaskLoader<List<Character_Pack>> {
		public GetAllPacks(Context context) {
			super(context);
		}

		@Override
		protected void onStartLoading() {
			forceLoad();
		}

		@Override
		public List<Character_Pack> loadInBackground() {
			return Packs.getPacks().findByType(3);
		}
	}

	@Override
	public void onLoadFinished(Loader<List<Character_Pack>> arg0,
			List<Character_Pack> arg1) {
		setListShown(true);
		if (arg1 != null) {
			setViewsValues(arg1);
		}
	}

	@Override
	public void onLoaderReset(Loader<List<Character_Pack>> arg0) {
		
	}
}
