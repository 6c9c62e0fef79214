/*
 * Loads the list of zone types from the server in the background and shows them through
 * ZoneTypeAdapter. A set of buttons each maps to a fixed zone id, and a press runs a second
 * background task that asks the server to use a compass for the current user. Both tasks show a
 * progress dialog before starting and close it when done. Each passes its outcome to the UI thread
 * as a message string that onPostExecute compares against the success text. On a successful
 * compass use, the screen lowers AppsConfig.hungry by one and opens Npc_UI with the chosen zone
 * id.
 */
package com.aldaza.onepiece.zone;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.aldaza.onepiece.config.AppsConfig;
import com.aldaza.onepiece.npc.Npc_UI;
import com.aldaza.onepiece.rpc.RpcUtils;
import com.aldaza.onepiece.utils.Constant;
import com.aldaza.onepiece.utils.DialogHelper;
import com.aldaza.onepiece.utils.WebDBHelper;
import com.soltetix.onepiece.R;
import com.cynelix.domain.RpcSerializable;
import com.cynelix.domain.ZoneTypeBean;
import com.cynelix.domain.ZoneTypeRpcSerializable;

import java.util.List;

public class ZoneType_UI extends Activity implements View.OnClickListener {
	private Button ui_zonetype_1, ui_zonetype_2, ui_zonetype_3, ui_zonetype_4,
			ui_zonetype_5, ui_zonetype_6, ui_zonetype_7, ui_zonetype_8,
			ui_zonetype_9, ui_zonetype_10, ui_zonetype_11, ui_zonetype_12,
			ui_zonetype_13, ui_zonetype_14, ui_zonetype_15, ui_zonetype_16,
			ui_zonetype_17, ui_zonetype_18, ui_zonetype_19, ui_zonetype_20;
	private ListView zonetypelistview = null;

	private List<ZoneTypeBean> zonetype_list;
	private DialogHelper Dialog = null;
	/**
	 * Written on the background thread by LoginAsyncTask and read in onPostExecute only when the
	 * result string reports success, so it is non-null whenever it is read.
	 */
	private ZoneTypeRpcSerializable zoneTypeRpcSerializable = null;
	private Button ui_zonetype_21 = null;
	private Intent intent = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_zonetype_serch);
		findViews();
		// The dialog must exist before the task starts, because onPreExecute calls
		// startProgressDialog on it.
		Dialog = new DialogHelper(this);
		new LoginAsyncTask().execute();
	}

	private void findViews() {
		zonetypelistview = (ListView) findViewById(R.id.ZoneType_serch_listview);
		ui_zonetype_1 = (Button) findViewById(R.id.ui_zonetype_1);
		ui_zonetype_2 = (Button) findViewById(R.id.ui_zonetype_2);
		ui_zonetype_3 = (Button) findViewById(R.id.ui_zonetype_3);
		ui_zonetype_4 = (Button) findViewById(R.id.ui_zonetype_4);
		ui_zonetype_5 = (Button) findViewById(R.id.ui_zonetype_5);
		ui_zonetype_6 = (Button) findViewById(R.id.ui_zonetype_6);
		ui_zonetype_7 = (Button) findViewById(R.id.ui_zonetype_7);
		ui_zonetype_8 = (Button) findViewById(R.id.ui_zonetype_8);
		ui_zonetype_9 = (Button) findViewById(R.id.ui_zonetype_9);
		ui_zonetype_10 = (Button) findViewById(R.id.ui_zonetype_10);
		ui_zonetype_11 = (Button) findViewById(R.id.ui_zonetype_11);
		ui_zonetype_12 = (Button) findViewById(R.id.ui_zonetype_12);
		ui_zonetype_13 = (Button) findViewById(R.id.ui_zonetype_13);
		ui_zonetype_14 = (Button) findViewById(R.id.ui_zonetype_14);
		ui_zonetype_15 = (Button) findViewById(R.id.ui_zonetype_15);
		ui_zonetype_16 = (Button) findViewById(R.id.ui_zonetype_16);
		ui_zonetype_17 = (Button) findViewById(R.id.ui_zonetype_17);
		ui_zonetype_18 = (Button) findViewById(R.id.ui_zonetype_18);
		ui_zonetype_19 = (Button) findViewById(R.id.ui_zonetype_19);
		ui_zonetype_20 = (Button) findViewById(R.id.ui_zonetype_20);
		ui_zonetype_21 = (Button) findViewById(R.id.ui_zonetype_21);
	}

	@Override
	public void onClick(View v) {
		// Button ids map to zone ids that do not follow button order; for example, button 2 sends
		// zone 8 and button 14 sends zone 21. Buttons 20 and 21 both send zone 2. An id not listed
		// leaves position at 0, which is still sent.
		int position = 0;
		switch (v.getId()) {
		case R.id.ui_zonetype_1:
			position = 1;
			break;
		case R.id.ui_zonetype_2:
			position = 8;
			break;
		case R.id.ui_zonetype_3:
			position = 9;
			break;
		case R.id.ui_zonetype_4:
			position = 3;
			break;
		case R.id.ui_zonetype_5:
			position = 4;
			break;
		case R.id.ui_zonetype_6:
			position = 14;
			break;
		case R.id.ui_zonetype_7:
			position = 5;
			break;
		case R.id.ui_zonetype_8:
			position = 7;
			break;
		case R.id.ui_zonetype_9:
			position = 10;
			break;
		case R.id.ui_zonetype_10:
			position = 6;
			break;
		case R.id.ui_zonetype_11:
			position = 13;
			break;
		case R.id.ui_zonetype_12:
			position = 15;
			break;
		case R.id.ui_zonetype_13:
			position = 11;
			break;
		case R.id.ui_zonetype_14:
			position = 21;
			break;
		case R.id.ui_zonetype_15:
			position = 18;
			break;
		case R.id.ui_zonetype_16:
			position = 17;
			break;
		case R.id.ui_zonetype_17:
			position = 22;
			break;
		case R.id.ui_zonetype_18:
			position = 24;
			break;
		case R.id.ui_zonetype_19:
			position = 25;
			break;
		case R.id.ui_zonetype_20:
			position = 2;
			break;
		case R.id.ui_zonetype_21:
			position = 2;
			break;
		}
		// A fresh task is created per press, since an AsyncTask instance can run only once. The
		// zone id travels in the task rather than in a field, so two quick presses keep their own
		// ids.
		new serchHungry(position).execute();
	}

	private void setViews() {
		// Called only after a successful load, so zonetype_list holds the server's list, and the
		// adapter takes its row count from it.
		ZoneTypeAdapter adapter = new ZoneTypeAdapter(this, zonetype_list);
		zonetypelistview.setAdapter(adapter);
	}

	class LoginAsyncTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			WebDBHelper webDBHelper = new WebDBHelper();
			// Starts as the failure text, which stays if the server returns null. onPostExecute
			// shows any non-success text as a toast.
			String result = "获取数据失败";
			if (webDBHelper.isonline(ZoneType_UI.this)) {
				zoneTypeRpcSerializable = RpcUtils.getZoneTypeDao()
						.serchzonetype("", "");
				if (zoneTypeRpcSerializable != null) {
					result = "获取数据成功";
				}
			} else {
				result = "网络不可用!";
			}
			return result;
		}

		/**
		 * 用于刷新UI，此方法在doInBackground方法执行结束后才会执行。实际应用中我们经常在此方法中做结束后的UI操作，
		 * 如加载列表信息，如果放在在doInBackground方法中则线程不安全
		 */
		@Override
		protected void onPostExecute(String result) {
			Dialog.stopProgressDialog();
			if (result.equals("获取数据成功")) {
				// Reached only when doInBackground set the field to a non-null value.
				zonetype_list = zoneTypeRpcSerializable.getZoneTypes();
				setViews();
			} else {
				Toast.makeText(ZoneType_UI.this, result, Constant.ToastTime)
						.show();
			}
			super.onPostExecute(result);
		}

		/**
		 * 开始执行线程时弹出一个对话框提示用户
		 */
		@Override
		protected void onPreExecute() {
			Dialog.startProgressDialog();
			super.onPreExecute();
		}

	}

	class serchHungry extends AsyncTask<String, String, String> {
		private int position;

		public serchHungry(int position) {
			this.position = position;
		}

		@Override
		protected String doInBackground(String... params) {
			WebDBHelper webDBHelper = new WebDBHelper();
			String result = "连接服务器失败";
			if (webDBHelper.isonline(ZoneType_UI.this)) {
				// The request carries the app id, GUID and user id from AppsConfig, so it acts on
				// the globally stored user rather than on anything held by this screen.
				RpcSerializable RpcSerializable = RpcUtils.getZoneTypeDao()
						.serchCompass(AppsConfig.appid, AppsConfig.GUID,
								AppsConfig.userid);
				if (RpcSerializable != null) {
					// Codes 0 to 5 each map to a message, and only code 0 counts as success. Any
					// other code keeps the initial failure text.
					if (RpcSerializable.getCodes() == 0) {
						result = "使用罗盘成功";
					} else if (RpcSerializable.getCodes() == 1) {
						result = "使用罗盘失败";
					} else if (RpcSerializable.getCodes() == 2) {
						result = "罗盘次数不够";
					} else if (RpcSerializable.getCodes() == 3) {
						result = "删除罗盘失败";
					} else if (RpcSerializable.getCodes() == 4) {
						result = "没有航海罗盘";
					} else if (RpcSerializable.getCodes() == 5) {
						result = "服务器异常";
					}
				} else {
					result = "连接服务器失败";
				}
			} else {
				result = "网络不可用!";
			}
			return result;
		}

		/**
		 * 用于刷新UI，此方法在doInBackground方法执行结束后才会执行。实际应用中我们经常在此方法中做结束后的UI操作，
		 * 如加载列表信息，如果放在在doInBackground方法中则线程不安全
		 */
		@Override
		protected void onPostExecute(String result) {
			Dialog.stopProgressDialog();
			// The toast is shown for every outcome, including success, before any navigation.
			Toast.makeText(ZoneType_UI.this, result, Constant.ToastTime).show();
			if (result.equals("使用罗盘成功")) {
				// AppsConfig.hungry is static shared state. It is decremented here on the UI
				// thread, and only after the server reported code 0.
				AppsConfig.hungry--;
				Intent intent = new Intent(ZoneType_UI.this, Npc_UI.class);
				// The zone id is sent as a decimal string under ZoneID; for example, the second
				// button puts "8".
				intent.putExtra("ZoneID", position + "");
				// FLAG_ACTIVITY_CLEAR_TOP makes an Npc_UI already in the task come to the front,
				// closing the activities above it, instead of stacking a new one.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
			super.onPostExecute(result);
		}

		/**
		 * 开始执行线程时弹出一个对话框提示用户
		 */
		@Override
		protected void onPreExecute() {
			Dialog.startProgressDialog();
			super.onPreExecute();
		}

	}
}
