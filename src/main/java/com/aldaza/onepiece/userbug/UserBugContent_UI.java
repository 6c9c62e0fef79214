/*
 * Shows one bug report in full. findView reads the "MID" string extra set by UserBugAdapter and
 * creates the dialog helper, then a background task fetches the report with that id. A non-null
 * result fills the text view with its time and message, and a null result shows "您没有提交信息" as a
 * toast.
 */
package com.aldaza.onepiece.userbug;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.aldaza.onepiece.bug.BugActivity;
import com.aldaza.onepiece.config.AppsConfig;
import com.aldaza.onepiece.rpc.RpcUtils;
import com.aldaza.onepiece.utils.Constant;
import com.aldaza.onepiece.utils.DialogHelper;
import com.soltetix.onepiece.R;
import com.cynelix.domain.UserBugItems;

public class UserBugContent_UI extends BugActivity {

	private TextView ui_userbug_serch_items_TextView = null;
	private Intent intent = null;
	private String MID = null;
	private DialogHelper Dialog = null;
	private UserBugItems userBugItems = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.ui_userbug_serch_items);
		findView();
		new UserBugContentAsyncTask().execute();
	}

	private void findView() {
		intent = getIntent();
		MID = intent.getStringExtra("MID");
		Dialog = new DialogHelper(this);
		ui_userbug_serch_items_TextView = (TextView) findViewById(R.id.ui_userbug_serch_items_TextView);
	}

	private void setViews() {

		// Called only after doInBackground found a non-null report.
		ui_userbug_serch_items_TextView.setText("提交时间 :" + userBugItems.getBugTime() + "\n内容：\n"
				+ userBugItems.getMessage());
	}

	class UserBugContentAsyncTask extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... arg0) {

			String returnStr = "";

			// MID must be present and numeric for parseInt; rows always send the decimal form of
			// an int. The user id is passed as text with GUID parsed as a number.
			userBugItems = RpcUtils.getUserBugDao().getUserBugInfo(AppsConfig.appid, AppsConfig.userid + "",
					Integer.parseInt(AppsConfig.GUID), Integer.parseInt(MID));
			if (userBugItems != null) {
				returnStr = "查询成功";

			} else {
				returnStr = "您没有提交信息";

			}
			return returnStr;
		}

		@Override
		protected void onPostExecute(String result) {
			Dialog.stopProgressDialog();
			// The success literal must match the one set in doInBackground, since the outcome
			// travels as text.
			if (result.equals("查询成功")) {
				setViews();
			} else {
				Toast toast = Toast.makeText(UserBugContent_UI.this, result, Constant.ToastTime);
				toast.show();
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
