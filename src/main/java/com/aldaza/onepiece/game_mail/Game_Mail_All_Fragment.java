/*
 * Hosts the mail list screen: once the activity exists, it binds the delete button, loads the
 * user's mail and shows it through Game_Mail_Adapter_Fragment. Loading calls Serch_Game_Mail with
 * the app id and user id, and a code-0 reply installs a new adapter over the returned list. The
 * delete button calls delete_game_mail for the same user and, on success, runs the load again so
 * the list is rebuilt from the server. Status and failure messages from both tasks appear as
 * toasts.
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

public class Game_Mail_All_Fragment extends Fragment implements View.OnClickListener {

	private Context context;
	private Button ui_game_mail_delete_email_button;
	private ListView ui_game_mail_fragment_ListView;
	private Game_Mail_Adapter_Fragment adapter;
	private Game_MailRpcSerializable game_MailRpcSerializable = null;
	private List<Game_Mail> game_MailList = null;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Views are looked up here, in the layout that onCreateView inflated, and findViews must
		// run before setListener, which uses the button that findViews finds.
		context = getActivity();
		View game_MailView = getView();
		findViews(game_MailView);
		setListener();
		// The first load starts only after context is set, because the task's online check and
		// toasts use it.
		new Serch_Game_Mail_UI_AsyncTask().execute();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.ui_game_mail_fragment, container,
				false);
	}

	class Serch_Game_Mail_UI_AsyncTask extends
			AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		protected String doInBackground(String... params) {
			String result = null;
			WebDBHelper webDBHelper = new WebDBHelper();

			if (webDBHelper.isonline(context)) {
				// The user id is passed twice, once turned into a string and once as it is.
				game_MailRpcSerializable = RpcUtils.getGame_MailDao()
						.Serch_Game_Mail(AppsConfig.appid,
								AppsConfig.userid + "", AppsConfig.userid);
				if (game_MailRpcSerializable != null) {
					// Code 0 means the list is ready, 1 that the user has no mail and 2 a server
					// error; any other code, or a null reply, is reported as a connection failure.
					if (game_MailRpcSerializable.getCodes() == 0)
						result = "读取数据成功";
					else if (game_MailRpcSerializable.getCodes() == 1)
						result = "你目前还没有邮件！";
					else if (game_MailRpcSerializable.getCodes() == 2)
						result = "服务器异常";
					else
						result = "连接网络失败";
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
				if (result.equals("读取数据成功")) {
					// The list is read from the reply here on the UI thread and handed to
					// setViews.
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
	}

	private void findViews(View game_MailView) {
		ui_game_mail_delete_email_button = (Button) game_MailView
				.findViewById(R.id.ui_game_mail_delete_email_button);
		ui_game_mail_fragment_ListView = (ListView) game_MailView
				.findViewById(R.id.ui_game_mail_fragment_ListView);

	}

	private void setViews(List<Game_Mail> game_MailList) {
		// A null list leaves the current adapter in place; each non-null list gets a new adapter
		// that replaces the old one.
		if (game_MailList != null) {
			// context comes from getActivity in onActivityCreated; if it is null, only a log entry
			// is written and the list is not shown.
			if (context != null) {
				adapter = new Game_Mail_Adapter_Fragment(context,
						game_MailList);
				ui_game_mail_fragment_ListView.setAdapter(adapter);
			} else {
				Log.i("byop", "获取Activity失败!");
			}
		}

	}

	private void setListener() {
		ui_game_mail_delete_email_button.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// Only the delete button is registered with this listener, so the default branch does
		// nothing.
		switch (v.getId()) {
		case R.id.ui_game_mail_delete_email_button: {
			new Delete_game_mail_AsyncTask().execute();

		}
			break;
		default:
			break;// 不会发生任何跳转
		}

	}

	class Delete_game_mail_AsyncTask extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		protected String doInBackground(String... params) {
			String result = null;
			WebDBHelper webDBHelper = new WebDBHelper();

			if (webDBHelper.isonline(context)) {
				RpcSerializable rpcSerializable = null;
				// The call carries the app id and the user id but no mail id, unlike the adapter's
				// delete_game_mail_one.
				rpcSerializable = RpcUtils.getGame_MailDao().delete_game_mail(
						AppsConfig.appid, AppsConfig.userid + "",
						AppsConfig.userid);
				if (rpcSerializable != null) {
					// Code 0 counts as success, 1 as failure and 3 as a server error; code 2, any
					// other code and a null reply all report a connection failure.
					if (rpcSerializable.getCodes() == 0) {
						new Serch_Game_Mail_UI_AsyncTask().execute();
						result = "删除成功";
					} else if (rpcSerializable.getCodes() == 1) {
						result = "删除失败";
					} else if (rpcSerializable.getCodes() == 3) {
						result = "服务器异常";
					} else {
						result = "网络连接失败";
					}
				} else {
					result = "网络连接失败";
				}
			} else {
				result = "网络不可用!";
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			if (result != null) {
				// On success the list is loaded again instead of a toast being shown, so the
				// screen reflects the server's data after the delete.
				if (result.equals("删除成功")) {
					new Serch_Game_Mail_UI_AsyncTask().execute();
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
