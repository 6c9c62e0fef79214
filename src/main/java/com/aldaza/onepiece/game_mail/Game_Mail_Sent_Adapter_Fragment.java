/*
 * Backs the list of sent mails. Each row shows the mail's getFromname and publish time, plus a
 * delete button and a clickable body. getView binds new listeners to the row's position. The
 * delete listener runs a task that calls the mail RPC service and, on success, removes the mail
 * from the list and refreshes the rows. The body listener builds an Intent for the sent-mail
 * reading screen; when the mail's annex is 0 it starts that screen at once, otherwise a lookup
 * task fetches the attachment name first. The list is kept by reference, so a removal here changes
 * the caller's list object too.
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

public class Game_Mail_Sent_Adapter_Fragment extends BaseAdapter {
		
		private Context context = null;
		private List<Game_Mail> game_Maillist = null;
		private LayoutInflater listContainer;
		private Game_MailRpcSerializable game_MailRpcSerializable;
		private List<Game_Mail> list = null;
		/**
		 * Shared across all rows rather than held per click: a mail with a nonzero annex first
		 * gets the value left by an earlier click, and the lookup task replaces that extra before
		 * it starts the screen.
		 */
		private String sentname = null;
		
		public Game_Mail_Sent_Adapter_Fragment(Context context, List<Game_Mail> game_Maillist){
			this.context = context;
			this.game_Maillist = game_Maillist;
			listContainer = LayoutInflater.from(context); // 创建视图容器并设置上下文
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
			return 0;
		}
		

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			final ViewHolder holder;
			// Rows are recycled, so findViewById runs only when a row is first inflated; later
			// binds take the cached views from the tag.
			if (convertView == null) {

				holder = new ViewHolder();

				convertView = listContainer.inflate(R.layout.ui_game_mail_adapter_fragment,
						null); // 自定义listview模板
				holder.ui_game_mail_adapter_fragment_usernameTextView = (TextView) convertView.findViewById(R.id.ui_game_mail_adapter_fragment_usernameTextView);
				holder.ui_game_mail_adapter_fragment_LinearLayout = (RelativeLayout) convertView.findViewById(R.id.ui_game_mail_adapter_fragment_LinearLayout);
				convertView.setTag(holder);
				
				// This lookup can follow setTag because the tag holds this same holder instance,
				// so the button is still cached on it.
				holder.ui_game_mail_deleteone = (Button) convertView.findViewById(R.id.ui_game_mail_deleteone);
				
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			if (game_Maillist != null) {
				// The text has two labelled parts: getFromname on the first line, then a label
				// line and the publish time below it.
				holder.ui_game_mail_adapter_fragment_usernameTextView.setText("收件人："
						+ game_Maillist.get(position).getFromname() + "\n时间：\n"
						+ game_Maillist.get(position).getPubtime());
				// Listeners are replaced on every bind, so a recycled row's button and body act on
				// the position the row now shows.
				holder.ui_game_mail_deleteone.setOnClickListener(new ui_game_mail_deleteoneOnclick(position));
				holder.ui_game_mail_adapter_fragment_LinearLayout.setOnClickListener(new ui_game_mail_LinearLayoutOnclick(position));
			} else {
				convertView = null;
			}
			return convertView;
		}

		/**
		 * Sends the delete request for the mail at the bound position. On success the task shows a
		 * toast and removes the row.
		 */
		class ui_game_mail_deleteoneOnclick implements android.view.View.OnClickListener {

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
		
		/**
		 * Opens the reading screen for the mail at the bound position, passing its GUID, name,
		 * time, message, rmb and game points as extras.
		 */
		class ui_game_mail_LinearLayoutOnclick implements android.view.View.OnClickListener {

			private int pos;

			public ui_game_mail_LinearLayoutOnclick(int position) {
				pos = position;
			}

			@Override
			public void onClick(View v) {

				Game_Mail game_Mail = game_Maillist.get(pos);
				// An annex of 0 means there is nothing to look up, so sentname is set to a fixed
				// placeholder text.
				if(game_Mail.getAnnex() == 0){
					sentname = "无";
				}
				System.out.println(game_Mail.getAnnex()+"/----------------------------/");
				
				 Intent intent = new Intent(context,  Game_Mail_sentReading_Mail_UI.class);
				 
				 // If a reading screen already exists in the task, the activities above it are
				 // cleared and that screen receives the intent.
				 intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				 
				 intent.putExtra("gamemailFromid", game_Mail.getGUID().toString());
				 intent.putExtra("gamemailFromname", game_Mail.getFromname());
				 intent.putExtra("gamemailtime", game_Mail.getPubtime());
				 intent.putExtra("gamemailMessage", game_Mail.getMessage());
				 intent.putExtra("gamemailrmb", game_Mail.getRmb().toString());
				 intent.putExtra("gamemailpoint", game_Mail.getGamepoint().toString());
				 intent.putExtra("sentname", sentname);
				 
				 System.out.println(sentname+"---------附件---------------");
				 if(game_Mail.getAnnex() == 0){
					 context.startActivity(intent);
				 }else{
					 // The lookup opens the mail once the attachment's name has come back.
					 new Game_Mail__LinearLayout_AsyncTask(game_Mail, intent).execute();
				 }
			}
		}

		/**
		 * Caches one row's child views and is stored as the row view's tag.
		 */
		public final class ViewHolder {

			public TextView ui_game_mail_adapter_fragment_usernameTextView;
			public RelativeLayout ui_game_mail_adapter_fragment_LinearLayout;
			public Button ui_game_mail_deleteone;

		}
		
		/**
		 * Deletes one mail by its ID, using the app id, GUID and user id from AppsConfig.
		 * doInBackground maps reply codes 0, 1 and 2 to messages, and leaves result null for a
		 * null reply or any other code.
		 */
		class Game_Mail_delete_one_AsyncTask extends AsyncTask<String, String, String> {

			private Game_Mail game_Mail;
			public RpcSerializable rpcSerializable = null;

			public Game_Mail_delete_one_AsyncTask(Game_Mail game_Mail) {
				this.game_Mail = game_Mail;
			}

			@Override
			protected String doInBackground(String... params) {
				String result = null;

				if (new WebDBHelper().isonline(context)) {
					rpcSerializable = RpcUtils.getGame_MailDao()
							.delete_game_mail_one(AppsConfig.appid,
									AppsConfig.GUID, AppsConfig.userid,game_Mail.getID());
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

				// A null result, from a null reply or an unmapped code, is shown as a connection
				// failure.
				if (result != null) {
					if (result.equals("移除邮件成功")) {
						Toast.makeText(context, "成功移除邮件", Toast.LENGTH_LONG).show();
						// The mail is removed by object rather than by index, so the task removes
						// the instance captured at click time.
						game_Maillist.remove(game_Mail);
						// The ListView calls getCount and getView again, which rebinds every row's
						// listeners to its new position.
						notifyDataSetChanged();
						
					} else {
						Toast.makeText(context, result, Constant.ToastTime).show();
					}
				} else {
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
		 * Looks up the attachment for a mail's annex. It writes the adapter fields
		 * game_MailRpcSerializable, list and sentname, and the intent's "sentname", from the
		 * background thread, and then opens the mail.
		 */
		class Game_Mail__LinearLayout_AsyncTask extends AsyncTask<String, String, String> {

			private Game_Mail game_Mail;
			private Intent intent;
			public RpcSerializable rpcSerializable = null;

			public Game_Mail__LinearLayout_AsyncTask(Game_Mail game_Mail, Intent intent) {
				this.game_Mail = game_Mail;
				this.intent = intent;
			}

			@Override
			protected String doInBackground(String... params) {
				String result = null;

				// The attachment is looked up by the mail's annex value rather than by its ID.
				if (new WebDBHelper().isonline(context)) {
					game_MailRpcSerializable = RpcUtils.getGame_MailDao()
							.Serch_sent_goods(AppsConfig.appid,
									AppsConfig.GUID, game_Mail.getAnnex());
					System.out.println(game_Mail.getAnnex()+"************************");
					if (game_MailRpcSerializable != null) {
						if (game_MailRpcSerializable.getCodes() == 0) {
							
							list = game_MailRpcSerializable.getGame_MailList();
							  
							System.out.println(list.size()+"*-----size------*");
							// The attachment name is taken from the first entry of the returned
							// list.
							sentname = list.get(0).getSentname();
							intent.putExtra("sentname", sentname);
							result = "正在阅读";
						} else if (game_MailRpcSerializable.getCodes() == 1) {
							result = "附件数据更新失败";
						} else if (game_MailRpcSerializable.getCodes() == 2) {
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
					// "正在阅读" marks success and opens the mail with the attachment's name. Every
					// other message is toasted.
					if (!result.equals("正在阅读")) {
						Toast.makeText(context, result, Constant.ToastTime).show();
					} else {
						context.startActivity(intent);
					}
				} else {
					Toast.makeText(context, "网络连接失败", Constant.ToastTime).show();
				}
				super.onPostExecute(result);
			}

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}
		}
	}
