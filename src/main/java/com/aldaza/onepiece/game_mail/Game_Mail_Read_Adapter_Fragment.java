/*
 * Lists a player's game mails and turns taps into server calls. getView binds each row to a
 * position and attaches two listeners. The delete button runs a task that removes that mail on the
 * server and then from the backing list. A tap on the row runs a task that marks the mail read and
 * builds an intent for Game_Mail_Reading_Mail_UI. When the mail has an annex, that task hands the
 * intent to a second task that fetches the attachment name before the screen opens, and all these
 * tasks share the adapter's context, list and sentname fields.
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

public class Game_Mail_Read_Adapter_Fragment extends BaseAdapter {
	/**
	 * Inflater made once from the constructor's context and reused for every new row.
	 */
	private LayoutInflater listContainer;
	private Context context = null;
	/**
	 * The backing list is held by reference, not copied, so the delete task removes from the same
	 * object the caller passed in.
	 */
	private List<Game_Mail> game_Maillist;
	/**
	 * Filled only by the attachment lookup with the reply's mail list; only its first entry is
	 * read.
	 */
	private List<Game_Mail> list = null;
	private Game_MailRpcSerializable game_MailRpcSerializable;
	/**
	 * Attachment name shared by all tasks of this adapter. It keeps the last lookup's value until
	 * a mail with annex 0 resets it to "无", so a new read intent first carries the previous value
	 * and the lookup task then replaces that extra.
	 */
	private String sentname = null;



	/**
	 * Caches a row's child views on the row itself through setTag, so a recycled row skips
	 * findViewById.
	 */
	public final class ViewHolder {

		public TextView ui_game_mail_adapter_fragment_usernameTextView;
		public RelativeLayout ui_game_mail_adapter_fragment_LinearLayout;
		public Button ui_game_mail_deleteone;

	}

	public Game_Mail_Read_Adapter_Fragment(Context context,
			List<Game_Mail> game_Maillist) {
		this.context = context;
		this.game_Maillist = game_Maillist;
		listContainer = LayoutInflater.from(context);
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
		// Every row reports id 0, so rows are told apart only by position.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		// A null convertView means no recycled row is available, so a fresh one is inflated and
		// its views are looked up once.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = listContainer.inflate(
					R.layout.ui_game_mail_adapter_fragment, null);

			holder.ui_game_mail_adapter_fragment_usernameTextView = (TextView) convertView
					.findViewById(R.id.ui_game_mail_adapter_fragment_usernameTextView);

			
			holder.ui_game_mail_adapter_fragment_LinearLayout = (RelativeLayout) convertView
					.findViewById(R.id.ui_game_mail_adapter_fragment_LinearLayout);
			// The tag is set before the delete button is found, which still works because the tag
			// holds the same holder object that is filled in right after.
			convertView.setTag(holder);
			holder.ui_game_mail_deleteone = (Button) convertView
			.findViewById(R.id.ui_game_mail_deleteone);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (game_Maillist != null) {

			holder.ui_game_mail_adapter_fragment_usernameTextView
					.setText("发件人："
							+ game_Maillist.get(position).getFromname()
							+ "\n时间：\n"
							+ game_Maillist.get(position).getPubtime());
			// New listeners are set on every bind, so a recycled row points at its current
			// position rather than the one it first showed.
			holder.ui_game_mail_deleteone
					.setOnClickListener(new ui_game_mail_deleteoneOnclick(
							position));
			holder.ui_game_mail_adapter_fragment_LinearLayout
					.setOnClickListener(new ui_game_mail_LinearLayoutOnclick(
							position));
		} else {
			convertView = null;

		}
		return convertView;
	}

	/**
	 * Captures the row position at bind time and looks up the mail only when clicked, so the
	 * position must still be valid in the list then.
	 */
	class ui_game_mail_deleteoneOnclick implements android.view.View.OnClickListener {

		private int pos;

		public ui_game_mail_deleteoneOnclick(int pos) {
			this.pos = pos;
		}

		@Override
		public void onClick(View v) {
			// The mail object, not the index, goes to the task, so the later remove finds it by
			// equality even if the list has shifted in between.
			Game_Mail game_Mail = game_Maillist.get(pos);
          
			new Game_Mail_delete_one_AsyncTask(game_Mail).execute();

		}
	}

	/**
	 * Captures the position the same way as the delete listener, but starts the read flow.
	 */
	class ui_game_mail_LinearLayoutOnclick implements android.view.View.OnClickListener {

		private int pos;

		public ui_game_mail_LinearLayoutOnclick(int pos) {
			this.pos = pos;
		}

		@Override
		public void onClick(View v) {
			Game_Mail game_Mail = game_Maillist.get(pos);
			new Game_Mail__LinearLayout_AsyncTask(game_Mail).execute();
		}
	}

	
	/**
	 * Looks up the attachment named by getAnnex(). On code 0 it stores the first entry's sentname
	 * in the shared field and in the intent, and then opens the reading screen, which shows it as
	 * the attachment.
	 */
	class Game_Mail__fujian_AsyncTask extends AsyncTask<String, String, String> {
		public RpcSerializable rpcSerializable = null;
		private Game_Mail game_Mail;
		private Intent intent;

		public Game_Mail__fujian_AsyncTask(Game_Mail game_Mail, Intent intent) {
			this.game_Mail = game_Mail;
			this.intent = intent;

		}

		// 此方法在Activity的主线程中被执行,所以不能做耗时操作
		@Override
		protected void onPreExecute() {
			// 这里可以给用户提示信息

			super.onPreExecute();

		}

		@Override
		protected void onPostExecute(String result) {
			if (result != null) {
				// "正在阅读" is the success marker: it opens the mail and is not shown; only error
				// text reaches the user.
				if (!result.equals("正在阅读")) {
					Toast.makeText(context, result,
							Constant.ToastTime).show();
				} else {
					context.startActivity(intent);
				}
			} else {
				Toast.makeText(context, "网络连接失败",
						Constant.ToastTime).show();
			}
			super.onPostExecute(result);

		}

		@Override
		protected String doInBackground(String... params) {
			// When offline, returns a message at once without calling the server.
			if (new WebDBHelper().isonline(context)) {
				// The reply goes into the adapter-wide field rather than a local, and is read back
				// below.
				game_MailRpcSerializable = RpcUtils.getGame_MailDao()
						.Serch_sent_goods(AppsConfig.appid, AppsConfig.GUID,
								game_Mail.getAnnex());
				System.out.println(game_Mail.getAnnex()
						+ "************************");
				if (game_MailRpcSerializable != null) {

					// Code 0 needs a non-empty list, because the name comes from its first entry.
					// Codes 1 and 2 map to messages, and any other code returns null, which
					// onPostExecute shows as a network failure.
					if (game_MailRpcSerializable.getCodes() == 0) {
						list = game_MailRpcSerializable.getGame_MailList();
						System.out.println(list.size() + "*-----size------*");
						sentname = list.get(0).getSentname();
						// Overwrites the sentname extra that the read task put earlier, so the
						// screen shows this lookup's name.
						intent.putExtra("sentname", sentname);
						return "正在阅读";
					} else if (game_MailRpcSerializable.getCodes() == 1) {
						return "附件数据更新失败";
					} else if (game_MailRpcSerializable.getCodes() == 2) {

						return "服务器异常";

					} else {
						return null;
					}

				} else {
					return null;
				}
			} else {
				return "网络不可用!";

			}
		}

	}
	/**
	 * Removes one mail on the server and, on success, from the backing list.
	 */
	class Game_Mail_delete_one_AsyncTask extends AsyncTask<String, String, String> {
		public RpcSerializable rpcSerializable = null;
		private Game_Mail game_Mail;

		public Game_Mail_delete_one_AsyncTask(Game_Mail game_Mail) {
			this.game_Mail = game_Mail;
		}

		// 此方法在Activity的主线程中被执行,所以不能做耗时操作
		@Override
		protected void onPreExecute() {
			// 这里可以给用户提示信息
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(String result) {
			if (result != null) {
				// Only the exact success string triggers the local remove, so any failure leaves
				// the list as it was.
				if (result.equals("移除邮件成功")) {
					Toast.makeText(context, "成功移除邮件", Toast.LENGTH_LONG).show();
					// Removes by equality with the captured object, then notifyDataSetChanged
					// makes the ListView call getCount and getView again.
					game_Maillist.remove(game_Mail);
					notifyDataSetChanged();
				} else {
					Toast.makeText(context, result,
							Constant.ToastTime).show();
				}
			} else {
				Toast.makeText(context, "网络连接失败",
						Constant.ToastTime).show();
			}
			super.onPostExecute(result);

		}

		@Override
		protected String doInBackground(String... params) {
			String dataString = null;
			if (new WebDBHelper().isonline(context)) {
				// AppsConfig.GUID is sent both as text and parsed with Integer.parseInt, so it
				// must hold a decimal integer or a NumberFormatException is thrown here.
				rpcSerializable = RpcUtils.getGame_MailDao()
						.delete_game_mail_one(AppsConfig.appid, AppsConfig.GUID,
								Integer.parseInt(AppsConfig.GUID),
								game_Mail.getID());
				if (rpcSerializable != null) {

					// Codes other than 0, 1 and 2 leave dataString null, which onPostExecute
					// reports as a network failure.
					if (rpcSerializable.getCodes() == 0) {
						dataString = "移除邮件成功";
					} else if (rpcSerializable.getCodes() == 1) {
						dataString = "邮件移除失败";
					} else if (rpcSerializable.getCodes() == 2) {
						dataString = "服务器异常";
					}

				}
			} else {
				return "网络不可用!";
			}
			return dataString;
		}
	}
	/**
	 * Marks the mail read on the server, then opens it: directly when it has no attachment, or
	 * through the lookup task when it does.
	 */
	class Game_Mail__LinearLayout_AsyncTask extends AsyncTask<String, String, String> {
		public RpcSerializable rpcSerializable = null;
		private Game_Mail game_Mail;

		public Game_Mail__LinearLayout_AsyncTask(Game_Mail game_Mail) {
			this.game_Mail = game_Mail;
		}

		// 此方法在Activity的主线程中被执行,所以不能做耗时操作
		@Override
		protected void onPreExecute() {
			// 这里可以给用户提示信息
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(String result) {
			if (result != null) {
				// Both branches show the result: the success text with Toast.LENGTH_LONG, others
				// with Constant.ToastTime.
				if (result.equals("正在阅读")) {
					Toast.makeText(context, result, Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(context, result,
							Constant.ToastTime).show();
				}
			} else {
				Toast.makeText(context, "网络连接失败",
						Constant.ToastTime).show();
			}
			super.onPostExecute(result);

		}

		@Override
		protected String doInBackground(String... params) {
			String dataString = null;
			if (new WebDBHelper().isonline(context)) {
				// The mail is opened only after the server answers code 0; any other reply returns
				// its message and opens nothing.
				rpcSerializable = RpcUtils.getGame_MailDao().Update_Game_Mail_Read_Unread(
						AppsConfig.appid, AppsConfig.GUID,
						AppsConfig.userid, game_Mail.getID());
				if (rpcSerializable != null) {
					if (rpcSerializable.getCodes() == 0) {
						// An annex of 0 means no attachment, so the label is "无". Otherwise a
						// separate lookup task fills sentname and opens the mail once it has it.
						if(game_Mail.getAnnex().intValue()==0){
							sentname="无";
						}
						
						Intent intent = new Intent(context,
								Game_Mail_Reading_Mail_UI.class);

						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

						// These extras are the keys the reading screen reads. rmb and gamepoint go
						// as text via toString and are parsed as int there, so they must be
						// non-null whole numbers.
						intent.putExtra("gamemailFromid", game_Mail
								.getGUID().toString());
						intent.putExtra("gamemailFromname", game_Mail
								.getFromname());
						intent.putExtra("gamemailtime", game_Mail
								.getPubtime());
						intent.putExtra("gamemailMessage", game_Mail
								.getMessage());
						intent.putExtra("gamemailrmb", game_Mail
								.getRmb().toString());
						intent.putExtra("gamemailpoint", game_Mail
								.getGamepoint().toString());
						intent.putExtra("sentname", sentname);

						// With annex 0 the screen starts here with sentname "无"; otherwise the
						// lookup task starts it after filling sentname, and only on its code 0.
						if(game_Mail.getAnnex().intValue()==0){
							context.startActivity(intent);
						}else{
							new Game_Mail__fujian_AsyncTask(game_Mail, intent)
							.execute();
						}

						// Returned so onPostExecute shows it as a notice.
						dataString = "正在阅读";
					} else if (rpcSerializable.getCodes() == 1) {
						dataString = "邮件阅读失败";
					} else if (rpcSerializable.getCodes() == 2) {
						dataString = "服务器异常";
					} else {
						// Unknown codes and a null reply both produce the network-failure text,
						// with a leading space.
						dataString = " 网络连接失败";
					}
				} else {
					dataString = " 网络连接失败";
				}
			} else {
				return "网络不可用!";
			}
			return dataString;
		}
	}
}
