/*
 * Fragment that inflates the unread-mail layout. Once its activity exists, it keeps the activity
 * as context, finds the ListView and starts Serch_Game_Mail_Unread_UI_AsyncTask. The task asks the
 * server with flag 0, keeps the reply in a field and turns its code into a message. onPostExecute
 * fills the list on success and shows any other message as a toast.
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
import android.widget.ListView;
import android.widget.Toast;

import com.aldaza.onepiece.config.AppsConfig;
import com.aldaza.onepiece.rpc.RpcUtils;
import com.aldaza.onepiece.utils.Constant;
import com.aldaza.onepiece.utils.WebDBHelper;
import com.soltetix.onepiece.R;
import com.cynelix.domain.Game_Mail;
import com.cynelix.domain.Game_MailRpcSerializable;

import java.util.List;

/**
 * Shows the user's unread mails (the read tab's twin, flag 0). Loads them from the server when
 * the activity is ready.
 */
public class Game_Mail_Unread_Fragment extends Fragment {
	private Game_Mail_Read_Adapter_Fragment unreadadapter;
	private Context context;
	private ListView ui_game_mail_unread_ListView;
	private List<Game_Mail> game_MailList = null;
	/**
	 * Written by doInBackground and read by onPostExecute only after the success message, so it is
	 * non-null there.
	 */
	private Game_MailRpcSerializable game_MailRpcSerializable = null;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		context = getActivity();
		View game_MailView = getView();
		findViews(game_MailView);
		// Runs after findViews and after context is set, since setViews and the toasts need both.
		new Serch_Game_Mail_Unread_UI_AsyncTask().execute();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		return inflater.inflate(R.layout.ui_game_mail_unreadfragment,
				container, false);
	}

	private void findViews(View game_MailView) {

		ui_game_mail_unread_ListView = (ListView) game_MailView
				.findViewById(R.id.ui_game_mail_unread_ListView);
	}

	private void setViews(List<Game_Mail> game_MailList) {

		// A null list leaves the ListView without an adapter, and a null context only writes a log
		// line.
		if (game_MailList != null) {

			if (context != null) {

				unreadadapter = new Game_Mail_Read_Adapter_Fragment(context,
						game_MailList);
				ui_game_mail_unread_ListView.setAdapter(unreadadapter);
			} else {
				Log.i("byop", "获取Activity失败!");
			}
		}

	}

	class Serch_Game_Mail_Unread_UI_AsyncTask extends
			AsyncTask<String, String, String> {

		@Override
		protected void onPostExecute(String result) {
			if (result != null) {
				// Success is told by comparing with the exact string doInBackground returns for
				// code 0. Changing one text without the other makes every load show as a toast.
				if (result.equals("读取数据成功")) {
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
				// The last argument is this tab's flag 0. The user id is passed twice, once as
				// text and once as a number.
				game_MailRpcSerializable = RpcUtils.getGame_MailDao()
						.Serch_Game_Mail_Read_Unread(AppsConfig.appid,
								AppsConfig.userid + "", AppsConfig.userid, 0);
				if (game_MailRpcSerializable != null) {

					// Code 0 means the data loaded, 1 means no unread mail and 2 means a server
					// error. Any other code, or a null reply, reads as a network failure.
					if (game_MailRpcSerializable.getCodes() == 0) {
						dataString = "读取数据成功";
					} else if (game_MailRpcSerializable.getCodes() == 1) {
						dataString = "你目前还没有未读邮件！";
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

}
