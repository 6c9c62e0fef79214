/*
 * Lets the user pick a zone and enter a team name, then creates the team through an RPC call on a
 * background task. The two zone buttons move zoneid through the list from Team_Uilt.zonelist() and
 * wrap at either end. The create button reads the name and starts createAsyncTask, whose result
 * comes back on the UI thread. On code 0 it opens Team_Loding_UI and finishes this activity; any
 * other outcome is shown as a toast. findViews must run before any click, since it loads zoneList
 * and zonesum.
 */
package com.aldaza.onepiece.team;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.aldaza.onepiece.bug.BugActivity;
import com.aldaza.onepiece.config.AppsConfig;
import com.aldaza.onepiece.rpc.RpcUtils;
import com.aldaza.onepiece.utils.Constant;
import com.aldaza.onepiece.utils.DialogHelper;
import com.aldaza.onepiece.utils.WebDBHelper;
import com.soltetix.onepiece.R;
import com.cynelix.domain.RpcSerializable;

import java.util.List;

public class Team_Create_UI extends BugActivity implements View.OnClickListener {

	/**
	 * Zero-based index into zoneList, sent to the server as zoneid + 1; the zone label is only
	 * written when a zone button is pressed.
	 */
	private int zoneid = 0;
	/**
	 * Cached size of zoneList, used as the wrap bound in onClick.
	 */
	private int zonesum = 0;
	private List<String> zoneList = null;
	private EditText ui_team_create_name_edt = null;
	private TextView ui_team_create_zone_name = null;
	private DialogHelper Dialog = null;
	private Button ui_team_create_btn = null;
	private Button ui_team_create_zone_jian;
	private Button ui_team_create_zone_jia;
	private String teamname = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_team_create);
		findViews();
	}

	private void findViews() {
		Dialog = new DialogHelper(this);
		ui_team_create_zone_jian = (Button) findViewById(R.id.ui_team_create_zone_jian);
		ui_team_create_zone_jia = (Button) findViewById(R.id.ui_team_create_zone_jia);
		ui_team_create_btn = (Button) findViewById(R.id.ui_team_create_btn);
		ui_team_create_zone_name = (TextView) findViewById(R.id.ui_team_create_zone_name);
		ui_team_create_name_edt = (EditText) findViewById(R.id.ui_team_create_name_edt);
		zoneList = Team_Uilt.zonelist();
		zonesum = zoneList.size();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ui_team_create_zone_jian:
			// step back through the zones, wrapping to the last one
			zoneid--;
			// Example: with 3 zones, stepping back from 0 gives -1, which wraps to 2. zoneList
			// must be non-empty, or the get below throws.
			if (zoneid < 0) {
				zoneid = zonesum - 1;
			}
			ui_team_create_zone_name.setText(zoneList.get(zoneid));
			break;
		case R.id.ui_team_create_zone_jia:
			// step forward through the zones, wrapping to the first one
			zoneid++;
			// Example: with 3 zones, 2 + 1 = 3 is past the last index 2, so it wraps to 0.
			if (zoneid > zonesum - 1) {
				zoneid = 0;
			}
			ui_team_create_zone_name.setText(zoneList.get(zoneid));
			break;
		case R.id.ui_team_create_btn:
			teamname = ui_team_create_name_edt.getText().toString();
			create();
			break;
		default:
			break;
		}
	}

	private void create() {
		System.out.println("队伍名称：   " + teamname);
		// An empty name is rejected with a toast and no request is made.
		if (teamname != null && teamname.length() > 0) {
			// Name and zone are passed by value, so later edits to the fields don't change a
			// request already in flight.
			new createAsyncTask(teamname, zoneid).execute();
		} else {
			Toast.makeText(this, "队伍名称不能为空", Constant.ToastTime).show();
		}
	}

	/**
	 * Runs one create request: the progress dialog starts in onPreExecute and stops in
	 * onPostExecute, and doInBackground's message decides what the UI does next.
	 */
	class createAsyncTask extends AsyncTask<String, String, String> {
		private String teamname;
		private int zoneid;

		public createAsyncTask(String teamname, int zoneid) {
			this.teamname = teamname;
			this.zoneid = zoneid;
		}

		@Override
		protected String doInBackground(String... params) {
			String msg = null;
			WebDBHelper db = new WebDBHelper();
			// Connectivity is checked first; without a connection no RPC is attempted.
			if (db.isonline(Team_Create_UI.this)) {
				// The server gets a one-based zone, e.g. list index 0 is sent as 1; the trailing 4
				// is passed as given.
				RpcSerializable re = RpcUtils.getTeamDao().addCaptainTeam(
						AppsConfig.appid, AppsConfig.GUID, AppsConfig.userid,
						teamname, zoneid + 1, 4);
				// Server codes 0 to 3 each map to their own message; a null reply or any other
				// code falls back to the connection-failure text.
				if (re != null) {
					if (re.getCodes() == 0) {
						msg = "创建队伍成功";
					} else if (re.getCodes() == 1) {
						msg = "创建队伍失败";
					} else if (re.getCodes() == 2) {
						msg = "已创建队伍";
					} else if (re.getCodes() == 3) {
						msg = "服务器异常";
					} else {
						msg = "网络连接失败!";
					}
				} else {
					msg = "网络连接失败!";
				}
			} else {
				msg = "网络不可用!";
			}
			return msg;
		}

		@Override
		protected void onPostExecute(String result) {
			Team_Create_UI.this.Dialog.stopProgressDialog();
			// Success is detected by comparing against the code-0 message, so the two strings must
			// stay identical.
			if (result.equals("创建队伍成功")) {
				Intent it = new Intent(Team_Create_UI.this,Team_Loding_UI.class);
				startActivity(it);
				finish();
			} else {
				Toast.makeText(Team_Create_UI.this, result, Constant.ToastTime).show();
			}
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			Team_Create_UI.this.Dialog.startProgressDialog();
			super.onPreExecute();
		}
	}
}
