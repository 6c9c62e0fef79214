/*
 * Lists the player's mail attachments, fetched from the mail RPC service while a progress dialog
 * is shown. onCreate binds the list and the dialog helper, then starts SerchGameBugAsyncTask,
 * which stores the reply in game_MailRpcSerializable. onPostExecute then dismisses the dialog and
 * either fills the list through Game_mail_attachment_Adapter or shows the reason in a toast.
 */
package com.aldaza.onepiece.game_mail;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import com.aldaza.onepiece.bug.BugActivity;
import com.aldaza.onepiece.config.AppsConfig;
import com.aldaza.onepiece.rpc.RpcUtils;
import com.aldaza.onepiece.utils.Constant;
import com.aldaza.onepiece.utils.DialogHelper;
import com.aldaza.onepiece.utils.WebDBHelper;
import com.soltetix.onepiece.R;
import com.cynelix.domain.Game_Mail;
import com.cynelix.domain.Game_MailRpcSerializable;

import java.util.List;

public class Game_mail_attachment extends BugActivity {
	private ListView ui_game_mail_attach_ListView = null;
	private DialogHelper Dialog = null;
	private List<Game_Mail> game_MailList = null;
	private Game_MailRpcSerializable game_MailRpcSerializable = null;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_game_mail_attachment_fragment);
		findViews();
		new SerchGameBugAsyncTask().execute();
	}

	private void findViews() {
		// The dialog helper must exist before the task starts, because onPreExecute shows its
		// progress dialog.
		Dialog = new DialogHelper(this);
		ui_game_mail_attach_ListView = (ListView) findViewById(R.id.ui_game_mail_attach_ListView);
	}

	private void setViews() {
		Game_mail_attachment_Adapter adapter = new Game_mail_attachment_Adapter(
				Game_mail_attachment.this, game_MailList);
		ui_game_mail_attach_ListView.setAdapter(adapter);
	}

	class SerchGameBugAsyncTask extends
			AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... params) {
			String result;
			if (new WebDBHelper().isonline(Game_mail_attachment.this)) {
				game_MailRpcSerializable = RpcUtils.getGame_MailDao()
						.serch_Gamemail_Fujian(AppsConfig.appid,
								AppsConfig.GUID, AppsConfig.userid);
				if (game_MailRpcSerializable != null) {
					// Code 0 gives data, 1 no data and 2 a server error; other codes and a null
					// reply report a connection failure.
					if (game_MailRpcSerializable.getCodes() == 0) {
						result = "获取数据成功";
					} else if (game_MailRpcSerializable.getCodes() == 1) {
						result = "没有数据";
					} else if (game_MailRpcSerializable.getCodes() == 2) {
						result = "服务器出错";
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
			// The dialog is stopped first so it closes whatever the result.
			Dialog.stopProgressDialog();
			if (result.equals("获取数据成功")) {
				// The list is read from the field written in doInBackground, and setViews wraps it
				// in a new adapter.
				game_MailList = game_MailRpcSerializable.getGame_MailList();
				setViews();
			} else {
				Toast.makeText(Game_mail_attachment.this, result,
						Constant.ToastTime).show();
			}
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			Dialog.startProgressDialog();
			super.onPreExecute();
		}
	}
}
