/*
 * Decides where the team entry leads once the screen is created. One task asks whether the user
 * captains a team; if so it opens Team_UI with that team. If not, a second task fetches the user's
 * member list and opens Team_UI or Team_Create_UI from its answer; any other outcome is shown as a
 * toast and the screen stays open. The second task starts only from the first's onPostExecute, so
 * the team field it forwards is always already set.
 */
package com.aldaza.onepiece.team;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.aldaza.onepiece.bug.BugActivity;
import com.aldaza.onepiece.config.AppsConfig;
import com.aldaza.onepiece.rpc.RpcUtils;
import com.aldaza.onepiece.utils.Constant;
import com.aldaza.onepiece.utils.DialogHelper;
import com.aldaza.onepiece.utils.WebDBHelper;
import com.cynelix.domain.Team;
import com.cynelix.domain.Team_Member_List;

/**
 * 组队启动UI
 * */
public class Team_Loding_UI extends BugActivity {
	private DialogHelper Dialog = null;
	private Team team = null;
	private Intent intent = null;
	/**
	 * Written by the member task's background thread and read in its onPostExecute on the UI
	 * thread.
	 */
	private Team_Member_List team_Member_List = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		findViews();
		new getTeamAsyncTask().execute();
	}
	
	private void findViews() {
		Dialog = new DialogHelper(this);
	}
	
	/**
	 * Turns the reply codes into message strings; onPostExecute branches on these exact texts, so
	 * a text changed here must change there too.
	 */
	class getTeamAsyncTask extends AsyncTask<String, String, String>{

		@Override
		protected String doInBackground(String... params) {
			String msg = null;
			if (new WebDBHelper().isonline(Team_Loding_UI.this)) {
				team = RpcUtils.getTeamDao().getCaptainTeam(AppsConfig.appid, AppsConfig.GUID, AppsConfig.userid);
				if (team != null) {
					// Codes 0 means the user captains a team, 1 none and 2 a server error; any
					// other code or a null reply counts as a network failure.
					if (team.getCodes() == 0) {
						msg = "有队伍";
					}else if (team.getCodes() == 1) {
						msg ="无队伍";
					}else if (team.getCodes() == 2) {
						msg ="服务器异常";
					}else {
						msg ="网络连接失败!";
					}
				}else {
					msg ="网络连接失败!";
				}
			}else {
				msg = "网络不可用!";
			}
			return msg;
		}

		@Override
		protected void onPostExecute(String result) {
			Dialog.stopProgressDialog();
			// Set before branching, so every outcome, error ones included, overwrites the shared
			// captain flag.
			Team_Uilt.isTeamCaptain = result.equals("有队伍");
			if (result.equals("有队伍")) {
				intent = new Intent(Team_Loding_UI.this, Team_UI.class);
				// Team_UI reads this extra back and treats codes 0 as the captain view.
				intent.putExtra("team", team);
				Team_Loding_UI.this.startActivity(intent);
				Team_Loding_UI.this.finish();
			}else if (result.equals("无队伍")) {
				// team still holds the reply with codes 1, which the member task forwards so
				// Team_UI shows the member view.
				new getTeam_MemberAllAsyncTask().execute();
			}else {
				// No retry is scheduled; the user stays on this screen with only the toast.
				Toast.makeText(Team_Loding_UI.this, result, Constant.ToastTime).show();
			}
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			Dialog.startProgressDialog();
			super.onPreExecute();
		}
	}
	
	class getTeam_MemberAllAsyncTask extends AsyncTask<String, String, String>{
		
		@Override
		protected String doInBackground(String... params) {
			String msg = null;
			if (new WebDBHelper().isonline(Team_Loding_UI.this)) {
				team_Member_List = RpcUtils.getTeam_MemberDao().getTeam_MemberAll(AppsConfig.appid, AppsConfig.GUID, AppsConfig.userid);
				if (team_Member_List != null) {
					if (team_Member_List.getCodes() == 0) {
						msg = "成功";
					}else if (team_Member_List.getCodes() == 1) {
						msg = "失败";
					}else if (team_Member_List.getCodes() == 2) {
						msg = "服务器异常";
					}else {
						msg = "网络连接失败!";
					}
				}else {
					msg = "网络连接失败!";
				}
			}else {
				msg = "网络不可用!";
			}
			return msg;
		}

		@Override
		protected void onPostExecute(String result) {
			Dialog.stopProgressDialog();
			if (result.equals("成功")) {
				intent = new Intent(Team_Loding_UI.this, Team_UI.class);
				// Forwards the captain lookup's reply (codes 1), not the member list, which
				// Team_UI fetches again itself.
				intent.putExtra("team", team);
				Team_Loding_UI.this.startActivity(intent);
				Team_Loding_UI.this.finish();
			}else if (result.equals("失败")) {
				intent = new Intent(Team_Loding_UI.this, Team_Create_UI.class);
				// On codes 1 the create screen is given whatever team id the failed reply carries.
				intent.putExtra("teamid", team_Member_List.getTeamid());
				Team_Loding_UI.this.startActivity(intent);
				Team_Loding_UI.this.finish();
			}else {
				Toast.makeText(Team_Loding_UI.this, result, Constant.ToastTime).show();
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
