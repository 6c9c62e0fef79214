/*
 * Base fragment giving subclasses list helpers that look up views in the layout they inflated.
 * Every helper calls getView(), so they work only after onCreateView has returned a view.
 */
package com.aldaza.onepiece.pack;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.soltetix.onepiece.R;

/**
 * List fragment for subclasses that inflate their own layout in onCreateView. The layout holds the
 * ListView as android:id/list inside R.id.listlinearLayoutView, and a progress container
 * R.id.linearLayoutView shown while the list is hidden.
 */
public class ListFragment extends Fragment {

	public ListView getListView() {
		return (ListView) getView().findViewById(android.R.id.list);
	}

	public void setListAdapter(ListAdapter adapter) {
		final ListView listView = getListView();
		listView.setAdapter(adapter);
		// Every adapter set here routes clicks to onListItemClick, which subclasses override; the
		// ListView itself is passed as l.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				onListItemClick(listView, view, position, id);
			}
		});
	}

	/**
	 * Shows the list container and hides the progress container, or the other way round.
	 */
	public void setListShown(boolean shown) {
		// GONE rather than INVISIBLE, so the hidden container takes no room; the two containers
		// always get opposite states.
		getView().findViewById(R.id.linearLayoutView).setVisibility(shown ? View.GONE : View.VISIBLE);
		getView().findViewById(R.id.listlinearLayoutView).setVisibility(shown ? View.VISIBLE : View.GONE);
	}

	/**
	 * Does nothing unless a subclass overrides it.
	 */
	public void onListItemClick(ListView l, View v, int position, long id) {
	}
}
