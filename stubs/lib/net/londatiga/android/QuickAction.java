// Stand-in for the quick-action popup library (net.londatiga.android), written from this app's calls.
package net.londatiga.android;

import java.util.ArrayList;
import java.util.List;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A popup listing the added items in a row, built in code. show(View) opens it just below the
 * anchor; tapping an item closes it and calls the listener with (this, position, action id).
 */
public class QuickAction {

	public interface OnActionItemClickListener {
		void onItemClick(QuickAction source, int pos, int actionId);
	}

	private final Context context;

	private final List<ActionItem> actionItems = new ArrayList<ActionItem>();

	private OnActionItemClickListener listener;

	private Dialog dialog;

	public QuickAction(Context context) {
		this.context = context;
	}

	public void addActionItem(ActionItem action) {
		actionItems.add(action);
	}

	public ActionItem getActionItem(int index) {
		return actionItems.get(index);
	}

	public void setOnActionItemClickListener(OnActionItemClickListener listener) {
		this.listener = listener;
	}

	public void show(View anchor) {
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setBackgroundColor(Color.DKGRAY);
		for (int i = 0; i < actionItems.size(); i++) {
			final int pos = i;
			final ActionItem item = actionItems.get(i);
			TextView itemView = new TextView(context);
			itemView.setText(item.getTitle());
			itemView.setTextColor(Color.WHITE);
			itemView.setTextSize(18);
			itemView.setPadding(24, 16, 24, 16);
			itemView.setClickable(true);
			itemView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// This stub dismisses the popup before calling the listener and does not check
					// the listener for null; the library skips a null listener and dismisses after
					// calling it.
					dialog.dismiss();
					listener.onItemClick(QuickAction.this, pos, item.getActionId());
				}
			});
			row.addView(itemView);
		}

		if (dialog == null) {
			dialog = new Dialog(context);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setCanceledOnTouchOutside(true);
		}
		dialog.setContentView(row);

		int[] location = new int[2];
		anchor.getLocationOnScreen(location);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		// This stub always places the popup below the anchor's left edge; the library places it
		// above or below depending on the room on screen.
		params.gravity = Gravity.TOP | Gravity.LEFT;
		params.x = location[0];
		params.y = location[1] + anchor.getHeight();
		window.setAttributes(params);
		dialog.show();
	}
}
