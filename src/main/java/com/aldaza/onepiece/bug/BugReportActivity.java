/*
 * Crash-report screen: shows the app name, version and the stack trace passed in the launching
 * intent, then sends device details plus the trace to the server through the bug DAO. A send
 * starts automatically at the end of onCreate and again from the send button. The cancel button,
 * and the end of every send, finish the activity and return to Loading_UI. The appid, GUID and
 * numeric user id are read from preferences before the automatic send, because the background task
 * reads those fields.
 */
package com.aldaza.onepiece.bug;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.aldaza.onepiece.Loading_UI;
import com.aldaza.onepiece.config.AppsConfig;
import com.aldaza.onepiece.rpc.RpcUtils;
import com.aldaza.onepiece.utils.DialogHelper;
import com.aldaza.onepiece.utils.WebDBHelper;
import com.soltetix.onepiece.R;

public class BugReportActivity extends BugActivity {
	/**
	 * Intent extra key whose string value is the trace shown and sent.
	 */
	static final String STACKTRACE = "fbreader.stacktrace";

	/**
	 * Yields an empty string if the package lookup fails.
	 */
	private String getVersionName() {
		String s = "";
		try {
			PackageInfo info = getPackageManager().getPackageInfo(
					getPackageName(), 0);
			s = info.versionName;
		} catch (Exception e) {
		}
		return s;
	}

	/**
	 * Builds newline-separated lines with device model, SDK level, build type, device, CPU ABI and
	 * display id, preceded by a blank line.
	 */
	public String getphoneinfo() {
		String result = "\n";
		result = result + "\n手机类型:" + Build.MODEL;
		result = result + "\n手机系统版本:" + Build.VERSION.SDK;
		result = result + "\n手机TYPE:" + Build.TYPE;
		result = result + "\n手机DEVICE:" + Build.DEVICE;
		result = result + "\n手机CPU_ABI:" + Build.CPU_ABI;
		result = result + "\n手机DISPLAY:" + Build.DISPLAY;
		return result;
	}

	private String appid;
	private String GUID;
	private int userid = 0;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.ui_bug_report_view);
		final String stackTrace = getIntent().getStringExtra(STACKTRACE);
		final TextView reportTextView = (TextView) findViewById(R.id.report_text);
		// The scrolling movement method lets a long trace scroll inside the text view, while
		// clicks and long clicks are turned off.
		reportTextView.setMovementMethod(ScrollingMovementMethod.getInstance());
		reportTextView.setClickable(false);
		reportTextView.setLongClickable(false);
		String versionName = getVersionName();
		reportTextView.append(getString(R.string.app_name) + versionName
				+ " 信息反馈，感谢你的反馈\n\n");
		reportTextView.append(stackTrace);
		findViewById(R.id.send_report).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						new AddUserBugAsyncTask()
								.execute(new String[] { getphoneinfo()
										+ stackTrace });
					}
				});
		findViewById(R.id.cancel_report).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						finish();
						gohome();
					}
				});
		// These preferences must be loaded before the automatic send below, since
		// AddUserBugAsyncTask reads appid, GUID and userid on its background thread.
		SharedPreferences sp = getSharedPreferences("byonepiece", MODE_PRIVATE);
		appid = sp.getString("appid", null);
		GUID = sp.getString("GUID", null);
		// userid stays 0 when GUID is null or not an integer, because the parse failure is
		// swallowed.
		try {
			userid = Integer.parseInt(GUID);
		} catch (Exception e) {
		}

		new AddUserBugAsyncTask().execute(new String[] { getphoneinfo()
				+ stackTrace });
	}

	private void gohome() {
		Intent intent = new Intent(this, Loading_UI.class);
		// CLEAR_TOP removes the activities above an existing Loading_UI instead of stacking
		// another copy on top of them.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	class AddUserBugAsyncTask extends AsyncTask<String, String, String> {
		/**
		 * Each task instance creates its own progress dialog in onPreExecute.
		 */
		private DialogHelper Dialog = null;

		@Override
		protected String doInBackground(String... params) {
			WebDBHelper dbHelper = new WebDBHelper();
			if (dbHelper.isonline(BugReportActivity.this)) {
				if (params[0].length() > 2002) {
					String msg = params[0].substring(2000);
				}
				// A missing or short appid preference falls back to the configured one.
				String appids = AppsConfig.appid;
				if (appid != null && appid.length() >= 10) {
					appids = appid;
				}

				// The full report text is sent; -100 is passed unchanged for every report.
				RpcUtils.getUserBugDao().addUserBug(appids, GUID, userid, -100,
						params[0]);

			} else {
				return "网络不可用!";
			}
			return "网络不可用!";
		}

		protected void onPreExecute() {
			Dialog = new DialogHelper(BugReportActivity.this);
			Dialog.startProgressDialog();
			super.onPreExecute();
		}

		/**
		 * Closes the dialog, then leaves the screen the same way as cancel, whatever the result.
		 */
		protected void onPostExecute(String result) {
			Dialog.stopProgressDialog();
			finish();
			gohome();
			super.onPostExecute(result);
		}
	}

}
