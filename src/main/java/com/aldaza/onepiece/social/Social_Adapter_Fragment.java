/*
 * Binds each Social in a list to a row that shows the nickname and has two buttons, delete and
 * mail. The delete button starts a background task that asks the server, through RpcUtils' social
 * DAO, to remove that friend. On success the task removes the same Social from the list given to
 * the constructor and redraws the rows. The mail button opens Game_Mail_Write_back with the
 * friend's guid and nickname. The list is kept as given, so removals here also change the caller's
 * list.
 */
package com.aldaza.onepiece.social;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aldaza.onepiece.config.AppsConfig;
import com.aldaza.onepiece.game_mail.Game_Mail_Write_back;
import com.aldaza.onepiece.rpc.RpcUtils;
import com.aldaza.onepiece.utils.Constant;
import com.aldaza.onepiece.utils.WebDBHelper;
import com.soltetix.onepiece.R;
import com.cynelix.domain.RpcSerializable;
import com.cynelix.domain.Social;

import java.util.List;

public class Social_Adapter_Fragment extends BaseAdapter {
	private Context context = null;
	/**
	 * Stored as given, not copied; getCount, getItem and the delete task all read or change this
	 * same list.
	 */
	private List<Social> sociallist = null;
	private LayoutInflater listContainer;

	public Social_Adapter_Fragment(Context context, List<Social> sociallist) {
		super();
		this.context = context;
		this.sociallist = sociallist;
		this.listContainer = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return sociallist.size();
	}

	@Override
	public Object getItem(int position) {
		return sociallist.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids can't tell rows apart; the position is what identifies a
		// friend here.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Only a fresh row is inflated and has its child views looked up; a recycled row brings
		// back its holder through the tag set below.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = listContainer.inflate(
					R.layout.ui_social_adapter_fragment, null);
			holder.ui_social_adapter_fragment_usernameTextView = (TextView) convertView
					.findViewById(R.id.ui_social_adapter_fragment_usernameTextView);
			holder.ui_social_adapter_fragment_LinearLayout = (RelativeLayout) convertView
					.findViewById(R.id.ui_social_adapter_fragment_LinearLayout);
			convertView.setTag(holder);

			holder.ui_social_deleteone = (Button) convertView
					.findViewById(R.id.ui_social_deleteone);
			holder.ui_social_email = (Button) convertView
					.findViewById(R.id.ui_social_email);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.ui_social_adapter_fragment_usernameTextView
				.setText(sociallist.get(position).getNickname());
		// Listeners are set on every bind, not only on inflate, because a recycled row must act on
		// its new position: a row first drawn for position 0 and reused for position 7 gets
		// listeners holding 7.
		holder.ui_social_deleteone.setOnClickListener(new Social_deleteoneOnclick(position));
		holder.ui_social_email.setOnClickListener(new Social_ui_social_emailOnclick(position));
		return convertView;
	}

	/**
	 * listview中的控件
	 * 
	 * 
	 */
	public final class ViewHolder {
		public TextView ui_social_adapter_fragment_usernameTextView;
		public RelativeLayout ui_social_adapter_fragment_LinearLayout;
		public Button ui_social_deleteone, ui_social_email;
	}

	/**
	 * 删除OnClick事件
	 * 
	 * 
	 */
	class Social_deleteoneOnclick implements View.OnClickListener {
		/**
		 * Position captured at bind time and looked up in the list only when the button is
		 * pressed.
		 */
		private int pos;

		public Social_deleteoneOnclick(int position) {
			this.pos = position;
		}

		@Override
		public void onClick(View v) {
			final Social social = sociallist.get(this.pos);
			new Social_delete_AsyncTask(social).execute();
			
		}
	}
	
	class Social_delete_AsyncTask extends AsyncTask<String, String, String> {
		private Social social;
		public RpcSerializable rpcSerializable = null;

		public Social_delete_AsyncTask(Social social) {
			super();
			this.social = social;
		}

		@Override
		protected String doInBackground(String... params) {
			String message = null;
			boolean flag = new WebDBHelper().isonline(context);

			if (flag) {

				// parseInt needs AppsConfig.GUID to hold a decimal integer, or it throws before
				// any request is sent.
				rpcSerializable = RpcUtils.getSocialDao().delete_Social(
						AppsConfig.appid, AppsConfig.GUID,
						Integer.parseInt(AppsConfig.GUID),
						social.getFriendguid(), 0);
				// The returned text doubles as the status: codes 0, 1 and 2 map to success,
				// failure and server error, and a null reply or any other code leaves message
				// null.
				if (rpcSerializable != null) {
					if (rpcSerializable.getCodes() == 0) {
						message = "好友移除成功";
					} else if (rpcSerializable.getCodes() == 1) {
						message = "好友移除失败";
					} else if (rpcSerializable.getCodes() == 2) {
						message = "服务器异常";
					}
				}

			} else {
				message = "网络不可用!";
			}
			return message;
		}

		@Override
		protected void onPostExecute(String result) {
			if (result != null) {
				// Only the exact success text triggers removal, so this string and the one set in
				// doInBackground must match; remove finds the entry with Social.equals, and
				// notifyDataSetChanged redraws from the shortened list.
				if (result.equals("好友移除成功")) {
					sociallist.remove(social);
					notifyDataSetChanged();
					Toast.makeText(context, "成功删除数据", Toast.LENGTH_LONG)
							.show();
				} else {
					// Failure, server-error and no-network texts are shown as they are.
					Toast.makeText(context, result, Constant.ToastTime).show();
				}
			} else {
				// Null means no reply or an unknown code came back.
				Toast.makeText(context, "网络连接失败", Constant.ToastTime).show();

			}

			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
	}

	/**
	 * 发送邮件OnClick事件
	 * 
	 * 
	 */
	class Social_ui_social_emailOnclick implements View.OnClickListener {
		private int pos;

		public Social_ui_social_emailOnclick(int position) {
			this.pos = position;
		}

		@Override
		public void onClick(View v) {
			final Social social = sociallist.get(this.pos);
			Intent intent = new Intent(context, Game_Mail_Write_back.class);
			// The mail screen gets the recipient only through these two extras: the guid as a
			// string under Fromids and the nickname under gamemailFromname.
			intent.putExtra("Fromids", social.getFriendguid().toString());
			intent.putExtra("gamemailFromname", social.getNickname());
			context.startActivity(intent);
		}
	}

}
