/*
 * Activity that fetches the user's mail attachment list over RPC on a background thread and shows
 * it through Game_mail_attachment_write_back_Adapter. onCreate must call findViews before starting
 * the task, because onPreExecute uses the progress dialog that findViews creates. doInBackground
 * stores the RPC response in a field and returns a status message. onPostExecute, on the UI
 * thread, reads that field and fills the ListView only when the message equals the success text;
 * any other message is shown as a toast.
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

/**
 * 邮件附件
 */
public class Game_mail_attachment_write_back extends BugActivity {

	private ListView ui_game_mail_attach_ListView = null;
	private DialogHelper Dialog = null;
	private List<Game_Mail> game_MailList = null;
	/**
	 * Written by doInBackground on the worker thread and read by onPostExecute only after the
	 * success message, which is returned only when this response was non-null.
	 */
	private Game_MailRpcSerializable game_MailRpcSerializable = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_game_mail_attachment_fragment);
		findViews();
		// Runs after findViews; a null Dialog would make onPreExecute throw.
		new SerchGameBugAsyncTask().execute();
	}
	

	private void findViews() {
		Dialog = new DialogHelper(this);
		ui_game_mail_attach_ListView = (ListView) findViewById(R.id.ui_game_mail_attach_ListView);

	}

	private void setViews() {
		final Game_mail_attachment_write_back_Adapter adapter = new Game_mail_attachment_write_back_Adapter(
				this, game_MailList);
		ui_game_mail_attach_ListView.setAdapter(adapter);
	}

	class SerchGameBugAsyncTask extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... params) {
			final String state;
			final WebDBHelper webhelper = new WebDBHelper();
			final boolean isonline = webhelper
					.isonline(Game_mail_attachment_write_back.this);
			// When offline, no RPC call is made and the task goes straight to the "网络不可用!" toast.
			if (isonline) {
				game_MailRpcSerializable = RpcUtils
						.getGame_MailDao()
						.serch_Gamemail_Fujian(AppsConfig.appid,
								AppsConfig.GUID, AppsConfig.userid);
				if (null != game_MailRpcSerializable) {
					// Maps response codes to messages: 0 is success, 1 no data, 2 server error,
					// and any other code is treated like a failed connection.
					if (game_MailRpcSerializable.getCodes() == 0) {
						state = "获取数据成功";
					} else if (game_MailRpcSerializable.getCodes() == 1) {
						state = "没有数据";
					} else if (game_MailRpcSerializable.getCodes() == 2) {
						state = "服务器出错";
					} else {
						state = " 网络连接失败";
					}
				} else {
					state = " 网络连接失败";
				}

			} else {
				state = "网络不可用!";
			}
			return state;
		}

		@Override
		protected void onPostExecute(String result) {
			Dialog.stopProgressDialog();
			// This must match the success string in doInBackground exactly; if one text changes
			// without the other, even a successful fetch ends in a toast.
			if (result.equals("获取数据成功")) {
				game_MailList = game_MailRpcSerializable.getGame_MailList();
				setViews();
			} else {
				Toast.makeText(Game_mail_attachment_write_back.this, result,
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
