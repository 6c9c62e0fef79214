/*
 * Adapts a list of UserBugItem for a ListView, one row per report showing its time and text.
 * Tapping a row opens UserBugContent_UI with the report id as the string extra "MID". The row's
 * delete button asks the server to remove that id in a background task and, on code 0, reopens
 * Uerbugold_UI with CLEAR_TOP so the list is fetched again.
 */
package com.aldaza.onepiece.userbug;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aldaza.onepiece.config.AppsConfig;
import com.aldaza.onepiece.rpc.RpcUtils;
import com.soltetix.onepiece.R;
import com.cynelix.domain.RpcSerializable;
import com.cynelix.domain.UserBugItem;

import java.util.List;

public class UserBugAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<UserBugItem> userBugBeanlist;
	private Context context = null;

	public UserBugAdapter(Context context, List<UserBugItem> userBugBeanlist) {

		this.context = context;
		this.userBugBeanlist = userBugBeanlist;
		this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Needs a non-null list; Uerbugold_UI only builds the adapter when it has one.
	 */
	public int getCount() {

		return this.userBugBeanlist.size();
	}

	/**
	 * Returns the position boxed as an Integer, not the UserBugItem; callers get a number back.
	 */
	public Object getItem(int index) {
		return index;
	}

	public long getItemId(int index) {
		return index;
	}

	/**
	 * Recycled rows keep their ViewHolder in the tag to skip repeated findViewById calls. Both
	 * listeners are replaced on each bind so a reused row acts on the id of the item now shown.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.ui_userbug_serch_item, null);
			holder.pubtime = (TextView) convertView.findViewById(R.id.ui_userbug_serch_pubtime);
			holder.messages = (TextView) convertView.findViewById(R.id.ui_userbug_serch_messages);
			holder.ui_userbug_serch_item_LinearLayout = (LinearLayout) convertView
					.findViewById(R.id.ui_userbug_serch_item_LinearLayout);
			holder.userbug_deleteone = (Button) convertView.findViewById(R.id.ui_userbug_deleteone);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.pubtime.setText("时间：" + userBugBeanlist.get(position).getBugTime());
		holder.messages.setText("内容：" + userBugBeanlist.get(position).getTitleStr());
		holder.ui_userbug_serch_item_LinearLayout.setOnClickListener(new llOnClick(userBugBeanlist.get(position)
				.getId()));
		holder.userbug_deleteone.setOnClickListener(new GameBugDeleteOneOnclick(userBugBeanlist.get(position).getId()));
		return convertView;
	}

	public final class ViewHolder {
		public TextView pubtime;
		public TextView messages;
		public LinearLayout ui_userbug_serch_item_LinearLayout;
		public Button userbug_deleteone;
	}

	class GameBugDeleteOneOnclick implements View.OnClickListener {
		/**
		 * Written in doInBackground and read in onPostExecute; each listener keeps its last
		 * response, overwritten on every click.
		 */
		public RpcSerializable rpcSerializable = null;
		private int MID;

		public GameBugDeleteOneOnclick(int MID) {
			this.MID = MID;
		}

		@Override
		public void onClick(View v) {
			// The server is called off the UI thread; the list reopens once it has confirmed the deletion.
			new AsyncTask<String, String, String>() {
				@Override
				protected String doInBackground(String... params) {
					rpcSerializable = RpcUtils.getUserBugDao().delMessage(AppsConfig.appid, AppsConfig.GUID,
							Integer.parseInt(AppsConfig.GUID), MID);
					return null;
				}

				@Override
				protected void onPostExecute(String result) {
					// Only code 0 is a deletion; otherwise the list stays as it is.
					if (rpcSerializable == null || rpcSerializable.getCodes() != 0) {
						Toast.makeText(context, "删除失败", Toast.LENGTH_LONG).show();
						return;
					}
					Toast.makeText(context, "成功删除数据", Toast.LENGTH_LONG).show();
					// CLEAR_TOP drops activities above an existing Uerbugold_UI; its onCreate
					// starts a new fetch, so the deleted report disappears once the activity is
					// recreated.
					Intent intent = new Intent(context, Uerbugold_UI.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(intent);
				}
			}.execute();
		}
	}

	class llOnClick implements View.OnClickListener {
		private int MID;

		public llOnClick(int MID) {
			this.MID = MID;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(context, UserBugContent_UI.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Sent as decimal text; UserBugContent_UI parses it back with Integer.parseInt.
			intent.putExtra("MID", "" + MID);
			context.startActivity(intent);
		}
	}

}
