// Stand-in for the quick-action popup library (net.londatiga.android), written from this app's calls.
package net.londatiga.android;

import android.graphics.drawable.Drawable;

/**
 * One entry of a QuickAction popup: the id handed to the listener and the title shown. The popup
 * shows no icons, so the icon is not kept.
 */
public class ActionItem {

	private final int actionId;

	private final String title;

	public ActionItem(int actionId, String title) {
		this.actionId = actionId;
		this.title = title;
	}

	public int getActionId() {
		return actionId;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * The library keeps the icon and shows it in the popup; this stub drops it.
	 */
	public void setIcon(Drawable icon) {
	}
}
