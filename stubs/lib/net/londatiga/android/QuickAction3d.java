// Stand-in for the quick-action popup library (net.londatiga.android), written from this app's calls.
package net.londatiga.android;

import android.content.Context;

/**
 * The same popup as QuickAction; its listener receives the QuickAction3d itself.
 */
public class QuickAction3d extends QuickAction {

	public interface OnActionItemClickListener {
		void onItemClick(QuickAction3d source, int pos, int actionId);
	}

	public QuickAction3d(Context context) {
		super(context);
	}

	public void setOnActionItemClickListener(final OnActionItemClickListener listener) {
		super.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
			public void onItemClick(QuickAction source, int pos, int actionId) {
				listener.onItemClick(QuickAction3d.this, pos, actionId);
			}
		});
	}
}
