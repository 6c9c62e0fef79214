/*
 * Lists the user's submitted bug reports. onCreate sets a full-screen layout, findViews creates
 * the progress dialog helper and list view, then a background task fetches the reports; findViews
 * must run first because onPreExecute uses the dialog. The task shares the response field with
 * onPostExecute, which fills the list through UserBugAdapter on success or shows the result string
 * as a toast otherwise.
 */
package com.aldaza.onepiece.userbug;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.Toast;

import com.aldaza.onepiece.bug.BugActivity;
import com.aldaza.onepiece.config.AppsConfig;
import com.aldaza.onepiece.rpc.RpcUtils;
import com.aldaza.onepiece.utils.Constant;
import com.aldaza.onepiece.utils.DialogHelper;
import com.aldaza.onepiece.utils.WebDBHelper;
import com.soltetix.onepiece.R;
import com.cynelix.domain.UserBugItem;
import com.cynelix.domain.UserBugRpcSerializable;

import java.util.List;

public class Uerbugold_UI extends BugActivity {

	private ListView userbuglistview = null;
	private DialogHelper Dialog = null;
	private List<UserBugItem> UserBugItemList = null;
	private UserBugRpcSerializable UserBugRpcSerializable = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.ui_userbug_serch);
		this.findViews();
		new SerchGameBugAsyncTask().execute();
	}

	private void findViews() {
		Dialog = new DialogHelper(this);
		userbuglistview = (ListView) findViewById(R.id.ui_Userbug_Serch_Listview);
	}

	private void setViews() {
		// Without a list the view keeps no adapter, so nothing is shown.
		if (UserBugItemList != null) {
			UserBugAdapter adapter = new UserBugAdapter(this, UserBugItemList);
			userbuglistview.setAdapter(adapter);
		}
	}

	class SerchGameBugAsyncTask extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... arg0) {

			// The returned string encodes the outcome: code 0 is success, 1 means no data, 2, any
			// other code, a null response or a NullPointerException mean connection failure, and
			// an offline device gives "网络不可用!".
			String returnstr = "";
			try {
				WebDBHelper db = new WebDBHelper();
				if (db.isonline(Uerbugold_UI.this)) {
					UserBugRpcSerializable = RpcUtils.getUserBugDao().getUserBug(AppsConfig.appid,
							AppsConfig.GUID, Integer.parseInt(AppsConfig.GUID));
					if (UserBugRpcSerializable != null) {
						if (UserBugRpcSerializable.getCodes() == 0) {
							returnstr = "获取数据成功";

						} else if (UserBugRpcSerializable.getCodes() == 1) {
							returnstr = "没有数据";

						} else if (UserBugRpcSerializable.getCodes() == 2) {
							returnstr = "网络连接失败";

						} else {
							returnstr = "网络连接失败";

						}
					} else {
						returnstr = "网络连接失败";
					}
				} else {

					returnstr = "网络不可用!";
				}
			} catch (NullPointerException e) {
				e.printStackTrace();
				returnstr = "网络连接失败";
			}
			return returnstr;
		}

		@Override
		protected void onPostExecute(String result) {
			try {

				Dialog.stopProgressDialog();
				// The success literal must match the one set in doInBackground exactly, since the
				// outcome is passed as text.
				if (result.equals("获取数据成功")) {
					// The list is read from the response only on success, when the response is
					// known to be non-null.
					UserBugItemList = UserBugRpcSerializable.getUserBugItemList();
					setViews();
				} else {
					Toast toast = Toast.makeText(Uerbugold_UI.this, result, Constant.ToastTime);
					toast.show();
				}
				super.onPostExecute(result);
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
		}

		@Override
		protected void onPreExecute() {
			Dialog.startProgressDialog();
			super.onPreExecute();
		}
	}
}
