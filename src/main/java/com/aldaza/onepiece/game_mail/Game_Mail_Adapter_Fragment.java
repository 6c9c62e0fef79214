/*
 * Backs a mail list with one row per Game_Mail, showing the sender and publish time, and wires
 * each row's delete button and body to background tasks. Deleting calls delete_game_mail_one and,
 * on code 0, removes the mail from the shared list and rebinds the rows. Opening first calls
 * Update_Game_Mail_Read_Unread; on code 0 it builds an Intent for Game_Mail_Reading_Mail_UI and
 * either starts it at once (annex 0) or hands it to a further task that looks up the attachment's
 * sender name and then starts it. The tasks share the adapter's context, sentname and
 * lookup-result fields.
 */
package com.aldaza.onepiece.game_mail;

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
import com.aldaza.onepiece.rpc.RpcUtils;
import com.aldaza.onepiece.utils.Constant;
import com.aldaza.onepiece.utils.WebDBHelper;
import com.soltetix.onepiece.R;
import com.cynelix.domain.Game_Mail;
import com.cynelix.domain.Game_MailRpcSerializable;
import com.cynelix.domain.RpcSerializable;

import java.util.List;

public class Game_Mail_Adapter_Fragment extends BaseAdapter {

	private Context context = null;
	/**
	 * Only the attachment lookup task writes this field and game_MailRpcSerializable; it holds
	 * that lookup's records, not the rows shown.
	 */
	private List<Game_Mail> list = null;
	/**
	 * Rows come from this list, which is the same object the caller passed in, so a removal after
	 * a delete also changes the caller's list.
	 */
	private List<Game_Mail> game_Maillist;
	private LayoutInflater listContainer;
	private Game_MailRpcSerializable game_MailRpcSerializable;
	/**
	 * sentname carries over from one open to the next: it is set to "无" only for annex 0, or else
	 * to the lookup's first record, so until the lookup finishes a mail with an annex carries the
	 * previous value in its intent.
	 */
	private String sentname = null;

	public Game_Mail_Adapter_Fragment(Context context,
			List<Game_Mail> game_Maillist) {
		this.context = context;
		this.game_Maillist = game_Maillist;
		this.listContainer = LayoutInflater.from(context);

	}

	@Override
	public int getCount() {
		return game_Maillist.size();
	}

	@Override
	public Object getItem(int position) {
		return game_Maillist.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell items apart and the click handlers work by
		// position instead.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A recycled row reuses the holder stored in its tag, so findViewById runs only once for
		// each inflated row.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = listContainer.inflate(
					R.layout.ui_game_mail_adapter_fragment, null);

			holder.ui_game_mail_adapter_fragment_usernameTextView = (TextView) convertView
					.findViewById(R.id.ui_game_mail_adapter_fragment_usernameTextView);
			holder.ui_game_mail_adapter_fragment_LinearLayout = (RelativeLayout) convertView
					.findViewById(R.id.ui_game_mail_adapter_fragment_LinearLayout);
			// The tag is set before the delete button is found, which works because the tag holds
			// the same holder object that is filled in next.
			convertView.setTag(holder);
			holder.ui_game_mail_deleteone = (Button) convertView
					.findViewById(R.id.ui_game_mail_deleteone);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (game_Maillist != null) {

			// The text is the sender name, then a time label, a line break and the publish time.
			holder.ui_game_mail_adapter_fragment_usernameTextView.setText("发件人："
					+ game_Maillist.get(position).getFromname() + "\n时间："
					+ "\n" + game_Maillist.get(position).getPubtime());

			// Listeners are replaced on every bind, so a recycled row always carries the position
			// it now shows; for example, a view reused from row 0 for row 7 gets listeners for 7.
			holder.ui_game_mail_deleteone
					.setOnClickListener(new ui_game_mail_deleteoneOnclick(
							position));
			holder.ui_game_mail_adapter_fragment_LinearLayout
					.setOnClickListener(new ui_game_mail_LinearLayoutOnclick(
							position));
		} else {
			return null;
		}
		return convertView;
	}

	public final class ViewHolder {

		public TextView ui_game_mail_adapter_fragment_usernameTextView;
		public RelativeLayout ui_game_mail_adapter_fragment_LinearLayout;

		public Button ui_game_mail_deleteone;

	}

	/**
	 * The position is fixed when the row is bound and the item is read from the live list on
	 * click; after a removal, notifyDataSetChanged rebinds the rows and so refreshes the stored
	 * positions.
	 */
	class ui_game_mail_deleteoneOnclick implements View.OnClickListener {
		private int pos;

		public ui_game_mail_deleteoneOnclick(int position) {
			pos = position;
		}

		@Override
		public void onClick(View v) {
			Game_Mail game_Mail = game_Maillist.get(pos);
			new Game_Mail_delete_one_AsyncTask(game_Mail).execute();
		}

	}

	class Game_Mail_delete_one_AsyncTask extends
			AsyncTask<String, String, String> {
		private Game_Mail game_Mail;
		public RpcSerializable rpcSerializable = null;

		public Game_Mail_delete_one_AsyncTask(Game_Mail game_Mail) {
			this.game_Mail = game_Mail;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		protected String doInBackground(String... params) {
			String result = null;
			WebDBHelper webDBHelper = new WebDBHelper();

			// The RPC runs only when WebDBHelper reports the device online; otherwise the offline
			// message is returned and no call is made.
			if (webDBHelper.isonline(context)) {

				// The second and third arguments both come from AppsConfig.GUID, the third parsed
				// with Integer.parseInt, so GUID must hold a decimal int or this throws
				// NumberFormatException.
				rpcSerializable = RpcUtils.getGame_MailDao()
						.delete_game_mail_one(
								AppsConfig.appid,
								AppsConfig.GUID,
								Integer.parseInt(AppsConfig.GUID),
								game_Mail.getID());
				// Codes 0, 1 and 2 map to success, failure and server error; a null reply or any
				// other code leaves result null, which onPostExecute shows as a connection
				// failure.
				if (rpcSerializable != null) {
					if (rpcSerializable.getCodes() == 0) {
						result = "移除邮件成功";
					} else if (rpcSerializable.getCodes() == 1) {
						result = "邮件移除失败";
					} else if (rpcSerializable.getCodes() == 2) {
						result = "服务器异常";
					}
				}
			} else {
				result = "网络不可用!";
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			if (result != null) {
				// Success is found by comparing with the exact text set in doInBackground, so the
				// two strings must change together.
				if (result.equals("移除邮件成功")) {
					Toast.makeText(context, "成功移除邮件", Toast.LENGTH_LONG)
							.show();
					// The mail is removed as an object, not by position, so it is still found if
					// the rows shifted while the call ran.
					game_Maillist.remove(game_Mail);
					notifyDataSetChanged();
				} else {
					Toast.makeText(context, result, Constant.ToastTime).show();
				}
			} else {
				Toast.makeText(context, "网络连接失败", Constant.ToastTime).show();
			}
			super.onPostExecute(result);
		}
	}

	class ui_game_mail_LinearLayoutOnclick implements View.OnClickListener {
		private int pos;

		public ui_game_mail_LinearLayoutOnclick(int position) {
			pos = position;
		}

		@Override
		public void onClick(View v) {
			Game_Mail game_Mail = game_Maillist.get(pos);
			new Game_Mail__LinearLayout_AsyncTask(game_Mail).execute();
		}

	}

	class Game_Mail__LinearLayout_AsyncTask extends
			AsyncTask<String, String, String> {
		private Game_Mail game_Mail;
		public RpcSerializable rpcSerializable = null;

		public Game_Mail__LinearLayout_AsyncTask(Game_Mail game_Mail) {
			this.game_Mail = game_Mail;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		protected String doInBackground(String... params) {
			String result = null;
			WebDBHelper webDBHelper = new WebDBHelper();

			if (webDBHelper.isonline(context)) {

				// Marks the mail with Update_Game_Mail_Read_Unread, passing AppsConfig.userid
				// where the delete call passes the parsed GUID.
				rpcSerializable = RpcUtils.getGame_MailDao()
						.Update_Game_Mail_Read_Unread(AppsConfig.appid,
								AppsConfig.GUID, AppsConfig.userid,
								game_Mail.getID());
				if (rpcSerializable != null) {
					if (rpcSerializable.getCodes() == 0) {
						// An annex of 0 sets sentname to "无" at once. Any other value is looked up
						// by a separate task, which opens the mail once it has the name.
						if (game_Mail.getAnnex().intValue() == 0) {
							sentname = "无";

						}
						// With FLAG_ACTIVITY_CLEAR_TOP, if the reading screen is already in the
						// task, the activities above it are closed instead of a second copy being
						// stacked.
						Intent intent = new Intent(context,
								Game_Mail_Reading_Mail_UI.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						// getGUID, getRmb and getGamepoint are converted with toString, so each
						// must be non-null or the task throws.
						intent.putExtra("gamemailFromid", game_Mail.getGUID()
								.toString());
						intent.putExtra("gamemailFromname",
								game_Mail.getFromname());
						intent.putExtra("gamemailtime", game_Mail.getPubtime());
						intent.putExtra("gamemailMessage",
								game_Mail.getMessage());
						intent.putExtra("gamemailrmb", game_Mail.getRmb()
								.toString());
						intent.putExtra("gamemailpoint", game_Mail
								.getGamepoint().toString());
						intent.putExtra("sentname", sentname);
						// Annex 0 starts the reading screen from here; any other annex passes the
						// prepared intent to the lookup task, which adds the sender name and
						// starts it.
						if (game_Mail.getAnnex().intValue() == 0) {
							context.startActivity(intent);
						} else {
							new Game_Mail__fujian_AsyncTask(game_Mail, intent)
									.execute();
						}
						// The reading message is returned as soon as the screen is started or the
						// lookup is queued, before the lookup has finished.
						result = "正在阅读";
					} else if (rpcSerializable.getCodes() == 1) {
						result = "邮件阅读失败";
					} else if (rpcSerializable.getCodes() == 2) {
						result = "服务器异常";
					} else {
						result = " 网络连接失败";
					}
				} else {
					result = " 网络连接失败";
				}

			} else {
				result = "网络不可用!";
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			if (result != null) {
				if (result.equals("正在阅读")) {
					Toast.makeText(context, "正在阅读", Toast.LENGTH_LONG).show();

				} else {
					Toast.makeText(context, result, Constant.ToastTime).show();
				}
			} else {
				Toast.makeText(context, "网络连接失败", Constant.ToastTime).show();
			}
			super.onPostExecute(result);
		}
	}

	/**
	 * Looks up the attachment by its annex id, stores the sender name from the first returned
	 * record in the adapter's shared field and in the intent, and then opens the mail.
	 */
	class Game_Mail__fujian_AsyncTask extends
			AsyncTask<String, String, String> {
		private Game_Mail game_Mail;
		private Intent intent;
		public RpcSerializable rpcSerializable = null;

		public Game_Mail__fujian_AsyncTask(Game_Mail game_Mail, Intent intent) {
			this.game_Mail = game_Mail;
			this.intent = intent;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		protected String doInBackground(String... params) {
			String result = null;
			WebDBHelper webDBHelper = new WebDBHelper();

			if (webDBHelper.isonline(context)) {

				// The lookup is keyed by the mail's annex value, and the reply is kept in the
				// adapter field so that its record list can be read from it.
				game_MailRpcSerializable = RpcUtils.getGame_MailDao()
						.Serch_sent_goods(AppsConfig.appid, AppsConfig.GUID,
								game_Mail.getAnnex());
				System.out
						.println(game_Mail.getAnnex() + "************************");
				if (game_MailRpcSerializable != null) {
					if (game_MailRpcSerializable.getCodes() == 0) {
						list = game_MailRpcSerializable.getGame_MailList();
						System.out.println(list.size() + "*-----size------*");
						// Only the first record's sender name is used, so a code-0 reply must hold
						// at least one record; any further records are ignored.
						sentname = list.get(0).getSentname();
						// This replaces the sentname extra that the read task placed in the
						// intent.
						intent.putExtra("sentname", sentname);
						result = "正在阅读";
					} else if (game_MailRpcSerializable.getCodes() == 1) {
						result = "附件数据更新失败";
					} else if (game_MailRpcSerializable.getCodes() == 2) {
						result = "服务器异常";
					}
				}
			} else {
				// A null reply or a code above 2 leaves result null, so the screen is not opened
				// and a connection-failure toast is shown.
				result = "网络不可用!";
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			if (result != null) {
				// Success opens the mail and shows nothing here, because the task that marked the
				// mail read already shows the reading toast.
				if (result.equals("正在阅读")) {
					context.startActivity(intent);
				} else {
					Toast.makeText(context, result, Constant.ToastTime).show();
				}
			} else {
				Toast.makeText(context, "网络连接失败", Constant.ToastTime).show();
			}
			super.onPostExecute(result);
		}
	}
}
