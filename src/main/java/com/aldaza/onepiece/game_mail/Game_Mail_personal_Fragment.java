/*
 * Shows the player's mail list in a ListView, with a button that deletes mail through the mail RPC
 * service. onActivityCreated keeps the activity as context, binds the views and starts
 * Serch_Game_Mail_personal_UI_AsyncTask. That task fetches the list in the background into the
 * shared game_MailRpcSerializable field and, on success, builds a fresh adapter for it. After a
 * successful delete, the delete task starts the search task again so the list is reloaded.
 */
package com.aldaza.onepiece.game_mail;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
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

public class Game_Mail_personal_Fragment extends Fragment {
	private ListView ui_game_mail_person_ListView;
	private Button ui_game_mail_delete_email_button;
	private List<Game_Mail> game_MailList = null;
	private Game_MailRpcSerializable game_MailRpcSerializable = null;
	private Game_Mail game_Mail = null;
	private Game_Mai_Personall_Adapter_Fragment personadapter;
	private Context context;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// context is set here before any task runs; both tasks use it for the connectivity check
		// and for toasts.
		context = getActivity();
		View game_MailView = getView();
		findViews(game_MailView);
		new Serch_Game_Mail_personal_UI_AsyncTask().execute();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.ui_game_mail_person_fragment,
				container, false);
	}

	private void findViews(View game_MailView) {
		ui_game_mail_delete_email_button = (Button) game_MailView
				.findViewById(R.id.ui_game_mail_delete_email_button);
		ui_game_mail_delete_email_button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				new Delete_game_mail_AsyncTask().execute();
			}
		});
		ui_game_mail_person_ListView = (ListView) game_MailView
				.findViewById(R.id.ui_game_mail_person_ListView);
	}

	/**
	 * A null list is ignored and the current adapter stays; otherwise each call replaces the
	 * adapter instead of updating it.
	 */
	private void setViews(List<Game_Mail> game_MailList) {
		if (game_MailList != null) {
			if (context != null) {
				personadapter = new Game_Mai_Personall_Adapter_Fragment(context,
						game_MailList);
				ui_game_mail_person_ListView.setAdapter(personadapter);
			} else {
				Log.i("byop", "获取Activity失败!");
			}
		}
	}

	class Delete_game_mail_AsyncTask extends
			AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... params) {
			String result;
			if (new WebDBHelper().isonline(context)) {
				// The user id is passed twice, once as text and once as a number, the same pair
				// the search call uses.
				RpcSerializable rpcSerializable = RpcUtils.getGame_MailDao()
						.delete_game_mail(AppsConfig.appid,
								AppsConfig.userid + "", AppsConfig.userid);
				if (rpcSerializable != null) {
					// Code 0 is success, 1 a failed delete and 3 a server error; any other code,
					// like a null reply, gives the connection-failure text.
					if (rpcSerializable.getCodes() == 0) {
						new Serch_Game_Mail_personal_UI_AsyncTask().execute();
						result = "删除成功";
					} else if (rpcSerializable.getCodes() == 1) {
						result = "删除失败";
					} else if (rpcSerializable.getCodes() == 3) {
						result = "服务器异常";
					} else {
						result = "连接网络失败";
					}
				} else {
					result = "连接网络失败";
				}
			} else {
				result = "网络不可用!";
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			if (result != null) {
				if (result.equals("删除成功")) {
					new Serch_Game_Mail_personal_UI_AsyncTask().execute();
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

	class Serch_Game_Mail_personal_UI_AsyncTask extends
			AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... params) {
			String result;
			if (new WebDBHelper().isonline(context)) {
				// The reply is kept in a field because onPostExecute, on the UI thread, reads the
				// list from it.
				game_MailRpcSerializable = RpcUtils.getGame_MailDao()
						.Serch_Game_Mail_personal_GM(AppsConfig.appid,
								AppsConfig.userid + "", AppsConfig.userid, 0);
				if (game_MailRpcSerializable != null) {
					// Code 1 means there is no mail and only shows a toast, so whatever list was
					// shown before stays on screen.
					if (game_MailRpcSerializable.getCodes() == 0) {
						result = "读取数据成功";
					} else if (game_MailRpcSerializable.getCodes() == 1) {
						result = "当前没有邮件！";
					} else if (game_MailRpcSerializable.getCodes() == 2) {
						result = "服务器异常";
					} else {
						result = "连接网络失败";
					}
				} else {
					result = "连接网络失败";
				}
			} else {
				result = "网络不可用!";
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			if (result != null) {
				// Only the success text leads to reading the list, so it must match the string set
				// in doInBackground.
				if (result.equals("读取数据成功")) {
					game_MailList = game_MailRpcSerializable.getGame_MailList();
					setViews(game_MailList);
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
}
