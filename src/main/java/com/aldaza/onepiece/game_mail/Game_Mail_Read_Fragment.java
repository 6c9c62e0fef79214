/*
 * Shows the player's read mails and lets them delete mail. onActivityCreated takes the activity as
 * context, finds the views and starts the search task. That task's onPostExecute takes the list
 * from the shared reply field and puts it in a new adapter. The delete button runs a task that
 * sends the delete request and, on success, searches again so the list matches the server.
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

public class Game_Mail_Read_Fragment extends Fragment {
	private Game_Mail_Read_Adapter_Fragment readadapter;
	private Context context;
	private Button ui_game_mail_delete_email_button;
	private ListView ui_game_mail_read_ListView;
	private List<Game_Mail> game_MailList = null;
	private Game_MailRpcSerializable game_MailRpcSerializable = null;
	private Game_Mail game_Mail = null;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The context must be set before any task runs, because each background step checks
		// connectivity with it and each result toast uses it.
		context = getActivity();
		View game_MailView = getView();
		// Views are found before the search starts, so setViews has the ListView when the result
		// comes back.
		findViews(game_MailView);
		new Serch_Game_Mail_Read_UI_AsyncTask().execute();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		return inflater.inflate(R.layout.ui_game_mail_readfragment,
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
		ui_game_mail_read_ListView = (ListView) game_MailView
				.findViewById(R.id.ui_game_mail_read_ListView);
	}

	/**
	 * Builds a fresh adapter for each result, replacing the previous one. A null list leaves the
	 * old adapter in place, and a missing context only logs.
	 */
	private void setViews(List<Game_Mail> game_MailList) {

		if (game_MailList != null) {

			if (context != null) {

				readadapter = new Game_Mail_Read_Adapter_Fragment(context,
						game_MailList);
				ui_game_mail_read_ListView.setAdapter(readadapter);
			} else {
				Log.i("byop", "获取Activity失败!");
			}
		}

	}

	class Serch_Game_Mail_Read_UI_AsyncTask extends
			AsyncTask<String, String, String> {

		// 此方法在Activity的主线程中被执行,所以不能做耗时操作
		@Override
		protected void onPreExecute() {
			// 这里可以给用户提示信息
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(String result) {
			if (result != null) {
				if (result.equals("读取数据成功")) {
					// Reads the reply from the field that doInBackground filled; AsyncTask runs
					// onPostExecute only after that step returns.
					game_MailList = game_MailRpcSerializable.getGame_MailList();
					setViews(game_MailList);
				} else {
					Toast.makeText(context, result, Constant.ToastTime)
							.show();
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
				// The user id goes both as text and as a number, with 1 as the last argument. A
				// code 1 reply is reported as having no read mail yet.
				game_MailRpcSerializable = RpcUtils.getGame_MailDao()
						.Serch_Game_Mail_Read_Unread(AppsConfig.appid,
								AppsConfig.userid + "", AppsConfig.userid, 1);
				if (game_MailRpcSerializable != null) {

					if (game_MailRpcSerializable.getCodes() == 0) {
						dataString = "读取数据成功";
					} else if (game_MailRpcSerializable.getCodes() == 1) {
						dataString = "你目前还没有已读邮件！";
					} else if (game_MailRpcSerializable.getCodes() == 2) {
						dataString = "服务器异常";
					} else {
						dataString = "连接网络失败";
					}
				} else {
					dataString = "连接网络失败";
				}
			} else {
				return "网络不可用!";
			}
			return dataString;
		}
	}

	class Delete_game_mail_AsyncTask extends AsyncTask<String, String, String> {

		// 此方法在Activity的主线程中被执行,所以不能做耗时操作
		@Override
		protected void onPreExecute() {
			// 这里可以给用户提示信息
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(String result) {
			if (result != null) {
				// On success the list is reloaded by a new search task. The background step also
				// starts one, so a successful delete runs two searches.
				if (result.equals("删除成功")) {
					new Serch_Game_Mail_Read_UI_AsyncTask().execute();
				} else {
					Toast.makeText(context, result, Constant.ToastTime)
							.show();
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
				// Only the app id and the user id, as text and as a number, are sent; no mail id
				// is passed.
				RpcSerializable rpcSerializable = RpcUtils.getGame_MailDao()
						.delete_game_mail(AppsConfig.appid,
								AppsConfig.userid + "", AppsConfig.userid);
				if (rpcSerializable != null) {

					if (rpcSerializable.getCodes() == 0) {
						dataString = "删除成功";
						new Serch_Game_Mail_Read_UI_AsyncTask().execute();
					} else if (rpcSerializable.getCodes() == 1) {
						dataString = "删除失败";
					} else if (rpcSerializable.getCodes() == 3) {
						dataString = "服务器异常";
					} else {
						dataString = "连接网络失败";
					}
				} else {
					dataString = "连接网络失败";
				}
			} else {
				return "网络不可用!";
			}
			return dataString;
		}
	}

}
