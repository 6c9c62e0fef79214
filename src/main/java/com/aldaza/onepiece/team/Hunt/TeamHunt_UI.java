/*
 * Shows a team hunt: a list of NPCs, a list of team members, a line describing the last attack,
 * and two attack buttons that are usable only on this user's turn. It starts from the Team_Attack
 * and team id in the launching Intent. While the screen is resumed, a background loop fetches a
 * fresh Team_Attack every five seconds into the shared team_Attack field, and the UI thread
 * redraws from that field. Each button press sends one attack request on its own task, and the
 * screen changes only when a later poll returns new state.
 */
package com.aldaza.onepiece.team.Hunt;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.aldaza.onepiece.bug.BugActivity;
import com.aldaza.onepiece.config.AppsConfig;
import com.aldaza.onepiece.rpc.RpcUtils;
import com.aldaza.onepiece.team.Hunt.army.Team_Hunt_Characters_List_UI;
import com.aldaza.onepiece.team.Hunt.army.Team_Hunt_Npc_List_UI;
import com.aldaza.onepiece.utils.Constant;
import com.aldaza.onepiece.utils.WebDBHelper;
import com.soltetix.onepiece.R;
import com.cynelix.domain.Team_Attack;
import com.cynelix.domain.Team_AttackInfo;
import com.cynelix.domain.Team_Characters;
import com.cynelix.domain.Team_Npc_Show;

import java.util.List;

import org.anddev.andengine.util.Debug;

public class TeamHunt_UI extends BugActivity implements View.OnClickListener{
	private Button ui_team_Hunt_btn,ui_team_Skill_btn=null;
	private Team_Hunt_Npc_List_UI team_Hunt_Npc_List_UI =null;
	private Team_Hunt_Characters_List_UI team_Hunt_Characters_List_UI=null;
	private List<Team_Npc_Show> team_Npc_List=null;
	private List<Team_Characters> team_Characters_List=null;
	private Team_AttackInfo team_AttackInfo=null;
	private Team_Attack team_Attack=null;
	private Intent intent=null;
	private Integer teamid=null;
	private TextView ui_Hunt_TextView=null;
	/**
	 * Loop flag for the polling task: set in onResume, cleared in onPause and on back/home, and
	 * read by the loop once per pass.
	 */
	private boolean work=true;
	/**
	 * The current polling task; an older loop ends at its next check once this points at a newer
	 * task.
	 */
	private getTeam_MemberAllAsyncTask task; 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_team_hunt);
		findViews();
		setViews();
	}
	private void findViews(){
		intent=getIntent();
		team_Attack=(Team_Attack)intent.getSerializableExtra("team_Attack");
		// Integer.valueOf throws NumberFormatException if the extra is missing or not a number, so
		// the launcher must always put it, as Team_Hunt_Loding_UI does with teamid+"".
		teamid=Integer.valueOf(intent.getStringExtra("teamid"));
		
		team_Hunt_Npc_List_UI=(Team_Hunt_Npc_List_UI)findViewById(R.id.ui_team_Hunt_Npc_List);
		team_Hunt_Characters_List_UI=(Team_Hunt_Characters_List_UI)findViewById(R.id.ui_team_Hunt_Characters_List);
		ui_team_Hunt_btn=(Button)findViewById(R.id.ui_team_Hunt_btn);
		ui_team_Skill_btn=(Button)findViewById(R.id.ui_team_Skill_btn);
		ui_Hunt_TextView=(TextView)findViewById(R.id.ui_Hunt_TextView);
	}
	private void setViews(){
		// Also called on every successful poll. The list views are refilled only when both lists
		// are present; otherwise they keep what they last showed.
		if(team_Attack!=null){
			team_AttackInfo=team_Attack.getTeam_AttackInfo();
			team_Npc_List=team_Attack.getTeam_Npc_List();
			team_Characters_List=team_Attack.getTeam_Characters_List();
		}
		if(team_Npc_List!=null&&team_Characters_List!=null){
			team_Hunt_Npc_List_UI.setDatas(team_Npc_List, this);
			team_Hunt_Characters_List_UI.setDatas(team_Characters_List, this);
		}
	}
	private void getIsHunt(){
		if(team_Attack!=null){
			int curguid=team_Attack.getCurguid();
			Debug.i("队员切换："+curguid);
			// Turn check: curguid 17 with userid 17 enables both buttons, and any other id
			// disables them. With no team_Attack the buttons stay as they were.
			if(AppsConfig.userid==curguid){
				ui_team_Hunt_btn.setClickable(true);
				ui_team_Hunt_btn.setEnabled(true);
				ui_team_Skill_btn.setClickable(true);
				ui_team_Skill_btn.setEnabled(true);
			}else{
				ui_team_Hunt_btn.setClickable(false);
				ui_team_Hunt_btn.setEnabled(false);
				ui_team_Skill_btn.setClickable(false);
				ui_team_Skill_btn.setEnabled(false);
			}
		}
	}
	private void showHunt(){
		// Reads team_AttackInfo, which setViews assigns, so it must run after setViews to show the
		// newest attack.
		if(team_AttackInfo!=null){
			int hp=team_AttackInfo.getHp();
			int npcid=team_AttackInfo.getNpcid();
			int team_id=team_AttackInfo.getTeamid();
			int friendid=team_AttackInfo.getFriendid();
			int attacktype=team_AttackInfo.getAttacktype();
			int h_guid=team_AttackInfo.getGuid();
			ui_Hunt_TextView.setText(h_guid+" 攻打 "+npcid+"造成了"+hp+"点的伤害");
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Reset before starting a new task so the loop can run again after a pause. onPause clears
		// it, but the loop checks it only once per pass, after the sleep; a loop still in that
		// sleep then ends, as it is no longer the current task.
		work=true;
		task = new getTeam_MemberAllAsyncTask(); 
		// Runs on the thread pool rather than the serial executor that execute() uses, so the
		// endless poll does not hold back the attack tasks started from onClick.
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	@Override
	protected void onPause() {
		super.onPause();
		work=false;
	}
	class getTeam_MemberAllAsyncTask extends AsyncTask<String, Team_Attack, String>{
		@Override
		protected String doInBackground(String... params) {
			// poll the team attack state every 5 seconds while the screen is active
			while(work && task == this){
				// When the device is offline the loop returns at once, and polling stays stopped
				// until the next onResume.
				if (new WebDBHelper().isonline(TeamHunt_UI.this)){
			
					RpcUtils.getTeamDao().update(AppsConfig.userid);
				
					// The reply goes into the activity field, which onProgressUpdate and the
					// helpers read. A null reply is not published, so the previous state stays on
					// screen.
					team_Attack=RpcUtils.getTeam_AttackDao().getTeam_attack(AppsConfig.appid, AppsConfig.GUID, AppsConfig.userid, teamid);
					if(team_Attack!=null){
						publishProgress(team_Attack);
					}
					try {
						Thread.sleep(5000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}else{
					return "网络不可用!";
				}
			}
			return "服务器异常";
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
		}
		@Override
		protected void onProgressUpdate(Team_Attack... values) {
			Debug.i("更新消息");
			// Redraws in the order setViews, getIsHunt, showHunt; a non-zero code shows a toast
			// instead and leaves the screen unchanged.
			if(team_Attack!=null){
				 if(team_Attack.getCodes()==0){
					 setViews();
					 getIsHunt();
					 showHunt();
				 }else{
					 Toast.makeText(TeamHunt_UI.this, "", Constant.ToastTime).show();
				 }
			}else{
				Toast.makeText(TeamHunt_UI.this, "", Constant.ToastTime).show();
			}
		}
	}
	@Override
	public void onClick(View v) {
		// Each press starts a new task, so repeated presses send repeated requests.
		switch(v.getId()){
			case R.id.ui_team_Hunt_btn:
				useHuntAttackAsyncTask useHuntAttackAsyncTask=new useHuntAttackAsyncTask();
				useHuntAttackAsyncTask.execute();
				break;
			case R.id.ui_team_Skill_btn:
				useHuntSkillAttackAsyncTask useHuntSkillAttackAsyncTask=new useHuntSkillAttackAsyncTask();
				useHuntSkillAttackAsyncTask.execute();
				break;
		}
		
	}
	class useHuntSkillAttackAsyncTask extends AsyncTask<String, String, String>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			String msg="成功";
			if (new WebDBHelper().isonline(TeamHunt_UI.this)){
				// Same request as the hunt button but with 1 as the second argument instead of
				// 2403. The call's return value is not checked, so the message is "成功" whenever
				// the device is online, and a toast appears only when it is offline.
				RpcUtils.getTeam_Hunt_AttackDao().execute(teamid, 1,AppsConfig.userid, -1, -1, -1);
			}else{
				msg="网络不可用!";
			}
			return msg;
		}
		@Override
		protected void onPostExecute(String result) {
			if(!result.equals("成功"))
			Toast.makeText(TeamHunt_UI.this, result, Constant.ToastTime).show();
			super.onPostExecute(result);
		}
	}
	class useHuntAttackAsyncTask extends AsyncTask<String, String, String>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			String msg="成功";
			if (new WebDBHelper().isonline(TeamHunt_UI.this)){
				RpcUtils.getTeam_Hunt_AttackDao().execute(teamid, 2403,AppsConfig.userid, -1, -1, -1);
			}else{
				msg="网络不可用!";
			}
			return msg;
		}
		@Override
		protected void onPostExecute(String result) {
			if(!result.equals("成功"))
			Toast.makeText(TeamHunt_UI.this, result, Constant.ToastTime).show();
			super.onPostExecute(result);
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Clears work before finishing so the poll loop stops at its next check.
		if(keyCode==KeyEvent.KEYCODE_BACK||keyCode==KeyEvent.KEYCODE_HOME){
			work=false;
			this.finish();
		} 
		return super.onKeyDown(keyCode, event);
	}
}
