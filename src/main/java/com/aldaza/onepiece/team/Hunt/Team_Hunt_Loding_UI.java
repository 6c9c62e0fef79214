/*
 * Loading screen for a team hunt: it reads captain and teamid from its Intent. When captain is not
 * -1 it first asks the server to create the hunt and then fetches the Team_Attack state; when
 * captain is -1 it fetches directly. On success it hands the state to TeamHunt_UI and closes
 * itself; any failure shows a toast and the screen stays open.
 */
package com.aldaza.onepiece.team.Hunt;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.aldaza.onepiece.bug.BugActivity;
import com.aldaza.onepiece.config.AppsConfig;
import com.aldaza.onepiece.core.AsyncTask;
import com.aldaza.onepiece.rpc.RpcUtils;
import com.aldaza.onepiece.utils.Constant;
import com.aldaza.onepiece.utils.WebDBHelper;
import com.soltetix.onepiece.R;
import com.cynelix.domain.RpcSerializable;
import com.cynelix.domain.Team_Attack;

public class Team_Hunt_Loding_UI extends BugActivity {
	private Intent intent=null;
	private Team_Attack team_Attack=null;
	private int captain,teamid;
	@Override
	 public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_team_hunt_loding);
		findViews();
	}
	
	private void findViews(){
		intent=getIntent();
		// Both extras are strings parsed with Integer.valueOf, which throws if either is missing
		// or not numeric.
		captain=Integer.valueOf(intent.getStringExtra("captain"));
		teamid=Integer.valueOf(intent.getStringExtra("teamid"));
		if(captain!=-1){
			addTeam_Attack addTeam_Attack=new addTeam_Attack();
			addTeam_Attack.execute();
		}else{
			getTeam_Attack getTeam_Attack=new getTeam_Attack();
			getTeam_Attack.execute();
		}
	}
	class addTeam_Attack extends AsyncTask<String, String, String>{
		@Override
		protected String doInBackground(String... params) {
			
			String msg="成功";
			if (new WebDBHelper().isonline(Team_Hunt_Loding_UI.this)){
				RpcSerializable reply=RpcUtils.getTeam_AttackDao().addTeam_attack_bar( AppsConfig.appid,AppsConfig.GUID, AppsConfig.userid, teamid);
				if(reply!=null){
					int status;
					// Reply codes: 0 is success, 1 gives the load-failure message and any other
					// value the server-error message. A null reply means the call itself failed.
					status = reply.getCodes();
					if(status==0){
						msg="成功";
					}else if(status==1){
						msg="加载副本失败";
					}else{
						msg="服务器异常";
					}
				}else{
					msg="网络连接失败!";
				}
			}else{
				msg="网络不可用!";
			}
			return msg;
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		@Override
		protected void onPostExecute(String result) {
			// Fetching starts only after creation succeeded; otherwise the message is toasted and
			// nothing more runs.
			if(result.equals("成功")){
				getTeam_Attack getTeam_Attack=new getTeam_Attack();
				getTeam_Attack.execute();
			}else{
				Toast.makeText(Team_Hunt_Loding_UI.this, result, Constant.ToastTime).show();
			}
			super.onPostExecute(result);
		}
	}
	class getTeam_Attack extends AsyncTask<String, String, String>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			String msg="成功";
			if (new WebDBHelper().isonline(Team_Hunt_Loding_UI.this)){
				// Stored in the field so onPostExecute can put it into the next Intent.
				team_Attack=RpcUtils.getTeam_AttackDao().getTeam_attack(AppsConfig.appid, AppsConfig.GUID, AppsConfig.userid, teamid);

				if(team_Attack!=null){
					if(team_Attack.getCodes()==0){
						msg="成功";
					}else{
						msg="服务器异常";
					}
				}else{
					msg="网络连接失败!";
				}
			}else{
				msg="网络不可用!";
			}
			return msg;
		}
		@Override
		protected void onPostExecute(String result) {
			if(result.equals("成功")){
				intent=new Intent(Team_Hunt_Loding_UI.this,TeamHunt_UI.class);
				intent.putExtra("team_Attack", team_Attack);
				// teamid goes as a string because TeamHunt_UI reads it with getStringExtra and
				// parses it; team_Attack is read there with getSerializableExtra.
				intent.putExtra("teamid", teamid+"");
				startActivity(intent);
				// Finishing takes this screen off the back stack, so going back from the hunt does
				// not return to the loader.
				Team_Hunt_Loding_UI.this.finish();
			}else{
				Toast.makeText(Team_Hunt_Loding_UI.this, result, Constant.ToastTime).show();
			}
			super.onPostExecute(result);
		}
	}
}
