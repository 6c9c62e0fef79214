/*
 * Lists the zones of one zone type, chosen by the ZoneType extra that ZoneTypeAdapter sets. A
 * background task reads that extra, records it in Hunt_Uilt.zoneTypeid and fetches the zones for
 * it. On success the list is shown through ZoneAdapter; otherwise a toast shows the failure text.
 * The back and home keys return to ZoneType_UI instead of using plain back navigation.
 */
package com.aldaza.onepiece.zone;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.Toast;

import com.aldaza.onepiece.hunt.Hunt_Uilt;
import com.aldaza.onepiece.rpc.RpcUtils;
import com.aldaza.onepiece.utils.Constant;
import com.aldaza.onepiece.utils.DialogHelper;
import com.aldaza.onepiece.utils.WebDBHelper;
import com.soltetix.onepiece.R;
import com.cynelix.domain.ZoneBean;
import com.cynelix.domain.ZoneRpcSerializable;

import java.util.List;

public class Zone_UI extends Activity{
	ListView zonelistview = null;
	private List<ZoneBean> zonelist = null;
	private ZoneBean zonebean = null;
	private ZoneRpcSerializable zoneRpcSerializable = null;
	private DialogHelper Dialog = null;
	public ZoneAdapter adapter;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_zone_serch);
		findViews();
		Dialog = new DialogHelper(this);
		new LoginAsyncTask().execute();
	}

	private void findViews() {
		zonelistview = (ListView) findViewById(R.id.Zone_serch_listview);
	}

	private void setViews() {
		adapter = new ZoneAdapter(this, zonelist);
		zonelistview.setAdapter(adapter);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Both keys reopen ZoneType_UI with FLAG_ACTIVITY_CLEAR_TOP and finish this screen. The
		// key event is still passed to super afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
			Intent intent = new Intent(Zone_UI.this,ZoneType_UI.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	class LoginAsyncTask extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... params) {
			WebDBHelper webDBHelper = new WebDBHelper();
			String result = "获取数据失败";
			if (webDBHelper.isonline(Zone_UI.this)) {
				String zoneType = getIntent().getStringExtra("ZoneType");
				// The extra must be a decimal integer string. A null or non-numeric value makes
				// parseInt throw here, on the background thread.
				int zoneTypeid = Integer.parseInt(zoneType);
				Hunt_Uilt.zoneTypeid = zoneTypeid;
				// The extra is a zero-based row position, so one is added before the request.
				// Tapping the third type row sends "2" and asks the server for type 3, while
				// Hunt_Uilt keeps the unshifted 2.
				zoneRpcSerializable = RpcUtils.getZoneDao().serchzone("", "", zoneTypeid + 1);
				if (zoneRpcSerializable != null) {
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
			// The dialog is closed before the result is checked, so it disappears on success and
			// failure alike.
			Dialog.stopProgressDialog();
			if (result.equals("获取数据成功")) {
				zonelist = zoneRpcSerializable.getZones();
				setViews();
			} else {
				Toast.makeText(Zone_UI.this, result, Constant.ToastTime).show();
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
