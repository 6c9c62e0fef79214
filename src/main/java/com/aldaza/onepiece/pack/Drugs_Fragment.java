/*
 * Shows the entries of the shared Packs store that findByType returns for type 4, read in the
 * background by a loader.
 */
package com.aldaza.onepiece.pack;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.Loader;

import com.cynelix.domain.Character_Pack;

import java.util.List;

public class Drugs_Fragment extends Pack_Fragment{
	
	@Override
	public Loader<List<Character_Pack>> onCreateLoader(int id, Bundle args) {
		return new GetAllPacks(getActivity());
	}

	@Override
	public void onLoadFinished(Loader<List<Character_Pack>> packs,
			List<Character_Pack> data) {
		 // The list is shown even when data is null; only a non-null result is bound.
		 setListShown(true);
		 if(data != null){
			 setViewsValues(data);
	     }
	}

	@Override
	public void onLoaderReset(Loader<List<Character_Pack>> loader) {

	}

	private static class GetAllPacks extends AsyncTaskLoader<List<Character_Pack>> {
		
		@Override
		protected void onStartLoading() {
			// Reloads on every start instead of keeping an earlier result, so changes to Packs
			// appear the next time loading starts.
			forceLoad();
		}

		public GetAllPacks(Context context) {
			super(context);
		}

		@Override
		public List<Character_Pack> loadInBackground() {
			return Packs.getPacks().findByType(4);
		}
	}
}
