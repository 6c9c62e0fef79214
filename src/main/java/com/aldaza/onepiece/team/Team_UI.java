/*
 * Runs the team room, with its name, member list and chat. While the screen is resumed, two
 * looping tasks run on the thread pool. One re-reads the member list every 5 seconds and redraws
 * the room; for a member it hides the captain buttons and follows into the hunt once one has
 * started. The other loads the channel's latest messages, then asks for newer ones about once a
 * second. Both loops stop when work is cleared or a newer task replaces theirs. The chat channel
 * name comes from the member poll, so teamname stays null until a poll with codes 0 has been
 * shown.
 */
package com.aldaza.onepiece.team;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.aldaza.onepiece.bug.BugActivity;
import com.aldaza.onepiece.config.AppsConfig;
import com.aldaza.onepiece.home.Home_UI;
import com.aldaza.onepiece.rpc.BaeRpcUtils;
import com.aldaza.onepiece.rpc.RpcUtils;
import com.aldaza.onepiece.talk.TalkChannelItemListAdapter;
import com.aldaza.onepiece.team.Hunt.Team_Hunt_Loding_UI;
import com.aldaza.onepiece.utils.Constant;
import com.aldaza.onepiece.utils.DialogHelper;
import com.aldaza.onepiece.utils.WebDBHelper;
import com.soltetix.onepiece.R;
import com.cynelix.domain.GameChannelTalk;
import com.cynelix.domain.GameChannelTalkRpc;
import com.cynelix.domain.RpcSerializable;
import com.cynelix.domain.Team;
import com.cynelix.domain.Team_Member;
import com.cynelix.domain.Team_Member_List;

import java.util.Iterator;
import java.util.List;

import org.anddev.andengine.util.Debug;

/**
 * 队伍房间UI
 * */
public class Team_UI extends BugActivity implements View.OnClickListener{
	private Button ui_team_chat_btn = null;
	private TextView ui_team_name_textview = null;
	/**
	 * Custom list view that receives the members, the team and this activity through setDatas.
	 */
	private Team_List_UI ui_team_listview = null;
	private DialogHelper Dialog = null;
	/**
	 * Taken from the launching intent; codes 0 marks the captain view and codes 1 the member view,
	 * as the leave and poll branches show.
	 */
	private Team team = null;
	private ListView ui_team_chat_listview = null;
	private EditText ui_team_chat_edt = null; 
	private TalkChannelItemListAdapter adapter = null;
	private Intent intent = null;
	/**
	 * Written by the poll's background thread and read on the UI thread by the poll's progress
	 * step, getRead, the start button and the leave task.
	 */
	private Team_Member_List team_Member_List = null;
	private Button ui_team_leaveTeam_btn;
	private Button ui_team_startZone_btn;
	private Button ui_team_Choice_zone;
	/**
	 * Cleared in onPause. Both polling loops check it on each pass and stop; onResume sets it
	 * again and restarts them. A loop that was still in its pause then ends too, as it is no
	 * longer the screen's current task.
	 */
	private boolean work = true;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.ui_team);
		findViews();
		setLintes();
		// onResume, which always follows, starts the poll that runs on; this one then ends at once,
		// as it is not the screen's current task.
		new getTeam_MemberAllAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		
	}
	
	private void findViews() {
		Dialog = new DialogHelper(this);
		intent = getIntent();
		// Reads the "team" extra that Team_Loding_UI puts.
		team = (Team) intent.getSerializableExtra("team");
		ui_team_leaveTeam_btn = (Button)this.findViewById(R.id.ui_team_leaveTeam_btn);
		ui_team_startZone_btn = (Button)this.findViewById(R.id.ui_team_startZone_btn);
		ui_team_listview = (Team_List_UI)this.findViewById(R.id.ui_team_listview);
		ui_team_name_textview = (TextView)this.findViewById(R.id.ui_team_name_textview);
		ui_team_Choice_zone = (Button)this.findViewById(R.id.ui_team_Choice_zone);
		ui_team_chat_listview = (ListView)this.findViewById(R.id.ui_team_chat_listview);
		ui_team_chat_edt = (EditText)this.findViewById(R.id.ui_team_chat_edt);
		ui_team_chat_btn = (Button)this.findViewById(R.id.ui_team_chat_btn);
		adapter = new TalkChannelItemListAdapter(this);
		ui_team_chat_listview.setAdapter(adapter);
	}
	/**
	 * A member can neither choose a zone nor start; these stay visible only in the captain view.
	 */
	private void findViews_Team_Member() {
		ui_team_Choice_zone.setVisibility(View.GONE);
		ui_team_startZone_btn.setVisibility(View.GONE);
	}
	/**
	 * Only the leave button is given this listener here.
	 */
	private void setLintes() {
		this.ui_team_leaveTeam_btn.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ui_team_leaveTeam_btn:
			new leaveAsyncTask().execute();
			break;
		case R.id.ui_team_startZone_btn:
			// The captain can start only once getRead reports every member ready; "1" marks the
			// captain, while members are sent with "-1".
			if (getRead()) {
				intent = new Intent(this, Team_Hunt_Loding_UI.class);
				intent.putExtra("captain", "1");
				intent.putExtra("teamid", ""+team_Member_List.getTeamid());
				startActivity(intent);
				this.finish();
			}else {
				Toast.makeText(this, "请等待队员准备", Constant.ToastTime).show();
			}
			break;
		case R.id.ui_team_chat_btn:
			// The button stays disabled until TalkAsyncTask finishes, or comes back at once if the
			// text is rejected.
			ui_team_chat_btn.setEnabled(false);
			String msg = ui_team_chat_edt.getText().toString();
			// Length is checked before trimming: "ab" is rejected, while " a " has 3 characters,
			// passes, and is sent as "a".
			if(msg == null || msg.length() <= 2)
			{
				ui_team_chat_edt.setHint("请输入内容,长度大于2");
				ui_team_chat_btn.setEnabled(true);
				ui_team_chat_edt.getText().clear();
				break;
			}
			msg = msg.trim();
			if (msg.length() > 0) {
				// Sent as msgs[0] (text) and msgs[1] (sender name) to TalkAsyncTask.
				new TalkAsyncTask().execute(msg, AppsConfig.Name);
				ui_team_chat_edt.getText().clear();
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * True only if every member has state 1. An empty list counts as ready; no list yet (no poll
	 * answered) does not.
	 */
	private boolean getRead() {
		boolean state = true;
		if (team_Member_List == null) {
			return false;
		}
		List<Team_Member> list  = team_Member_List.getList();
		for (Iterator<Team_Member> iterator = list.iterator(); iterator.hasNext();) {
			Team_Member team_Member = iterator.next();
			if (team_Member.getState() != 1) {
				state = false;
				break;
			}
		}
		return state;
	}
	
	/**
	 * The current poll tasks; each loop compares itself with these, so only the latest pair keeps
	 * running.
	 */
	private getTeam_MemberAllAsyncTask task;
	private NewAsyncTask newTask;
	@Override
	protected void onResume() {
		super.onResume();
		work = true;
		// Assigned before execution, so the new loop's first check task == this already holds.
		task = new getTeam_MemberAllAsyncTask();
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		newTask = new NewAsyncTask();
		newTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Each loop sees this only at its next check, so the member poll can run up to 5 s more
		// and the chat poll about 1 s more.
		work = false;
	}
	/**
	 * Chat channel name built from the team id, e.g. teamid 42 gives "team42".
	 */
	private String teamname;
	
	
	
	
	
	
	class leaveAsyncTask extends AsyncTask<String, String, String>{
		
		@Override
		protected String doInBackground(String... params) {
			String msg = null;
			if (new WebDBHelper().isonline(Team_UI.this)) {
				// A captain deletes the whole team. A member removes only their own entry from the
				// team id of the latest member poll, or of its own lookup before a poll has answered.
				if (team.getCodes() == 0) {
					RpcSerializable serializable = RpcUtils.getTeamDao().delCaptainTeam(AppsConfig.appid, AppsConfig.GUID, AppsConfig.userid);
					if (serializable != null) {
						if (serializable.getCodes() == 0) {
							msg = "删除成功";
						}else if (serializable.getCodes() == 1) {
							msg = "删除失败";
						}else if (serializable.getCodes() == 2) {
							msg = "服务器异常";
						}else {
							msg = "网络连接失败!";
						}
					}else {
						msg = "网络连接失败!";
					}
				}else if (team.getCodes() == 1) {
					Team_Member_List list = team_Member_List != null ? team_Member_List : RpcUtils.getTeam_MemberDao().getTeam_MemberAll(AppsConfig.appid, AppsConfig.GUID, AppsConfig.userid);
					RpcSerializable serializable = list == null ? null : RpcUtils.getTeam_MemberDao().delTeam_Member(AppsConfig.appid, AppsConfig.GUID, AppsConfig.userid, list.getTeamid(), AppsConfig.userid);
					if (serializable != null) {
						if (serializable.getCodes() == 0) {
							msg = "删除成功";
						}else if (serializable.getCodes() == 1) {
							msg = "删除失败";
						}else if (serializable.getCodes() == 2) {
							msg = "服务器异常";
						}else {
							msg = "网络连接失败!";
						}
					}else {
						msg = "网络连接失败!";
					}
				}else {
					msg = "数据异常请退出后在进入游戏";
				}
			}else {
				msg = "网络不可用!";
			}
			return msg;
		}

		@Override
		protected void onPostExecute(String result) {
			Dialog.stopProgressDialog();
			if (result.equals("删除成功")) {
				// Leaving in either role clears the shared captain flag.
				Team_Uilt.isTeamCaptain = false;
				Intent intent  = new Intent(Team_UI.this, Home_UI.class);
				// This activity is not finished here, and the toast shows for every result,
				// success included.
				Team_UI.this.startActivity(intent);
			}
			Toast.makeText(Team_UI.this, result, Constant.ToastTime).show();
			super.onPostExecute(result);
		}
		
		@Override
		protected void onPreExecute() {
			Dialog.startProgressDialog();
			super.onPreExecute();
		}
	}
	
	
	/**
	 * The published values are ignored; the progress step reads the shared team_Member_List field
	 * instead.
	 */
	class getTeam_MemberAllAsyncTask extends AsyncTask<String, Team_Member_List, String>{
		
		@Override
		protected void onProgressUpdate(Team_Member_List... values) {
			Debug.i("更新消息");
			if (team_Member_List != null && team != null) {
				if (team_Member_List.getCodes() == 0 ) {
					// teamname is set only here, so chat tasks use the channel of the last poll
					// that returned codes 0.
					teamname = "team"+team_Member_List.getTeamid();
					ui_team_name_textview.setText("房名："+team_Member_List.getTeamName());
					ui_team_listview.setDatas(team_Member_List.getList(), team, Team_UI.this);
					if (team.getCodes() == 1) {
						findViews_Team_Member();
						// Any value but -1 means the captain has started a hunt, so the member
						// follows with captain "-1".
						if (team_Member_List.getStartHunt() != -1) {
							intent = new Intent(Team_UI.this, Team_Hunt_Loding_UI.class);
							intent.putExtra("captain", "-1");
							intent.putExtra("teamid", ""+team_Member_List.getTeamid());
							startActivity(intent);
							Team_UI.this.finish();
						}
					}
				}else if (team_Member_List.getCodes() == 1) { 
					Toast.makeText(Team_UI.this, "", Constant.ToastTime).show();
				}else if (team_Member_List.getCodes() == 2) { 
					Toast.makeText(Team_UI.this, "", Constant.ToastTime).show();
				}else {
					Toast.makeText(Team_UI.this, "", Constant.ToastTime).show();
				}
			}else {
				Toast.makeText(Team_UI.this, "", Constant.ToastTime).show();
			}
		}

		@Override
		protected String doInBackground(String... params) {
			String msg = null;
			while (work && task == this) {
				if (new WebDBHelper().isonline(Team_UI.this)) {
					// A null reply also overwrites the field, so until the next reply getRead
					// returns false and leaving fetches its own list.
					team_Member_List = RpcUtils.getTeam_MemberDao().getTeam_MemberAll(AppsConfig.appid, AppsConfig.GUID, AppsConfig.userid);
					if (team_Member_List != null) {
						publishProgress(team_Member_List);
					}	
					try {
						// The 5 s pause runs whether or not a reply came back.
						Thread.sleep(5000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}else {
					// Going offline ends this loop for good; it starts again only on the next
					// onResume.
					msg = "网络不可用!";
					return msg;
				}
			}
			msg = "服务器异常";
			return msg;
		}

		

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
	}
	
	class TalkAsyncTask extends AsyncTask<String, String, RpcSerializable>{
		@Override
		protected RpcSerializable doInBackground(String... msgs) {
			RpcSerializable rpcSerializable = null;
			if (new WebDBHelper().isonline(Team_UI.this)) 
			{
				try {
					// Posts to the teamname channel as AppsConfig.userid; any exception is printed
					// and null is returned.
					rpcSerializable = BaeRpcUtils.getGameChannelTalkDao().talk(AppsConfig.appid, AppsConfig.GUID, teamname, AppsConfig.userid, msgs[0], msgs[1]);

				} catch (Exception e) {
				e.printStackTrace();
				}
			}
			return rpcSerializable;
		}
		
		@Override
		protected void onPostExecute(RpcSerializable result) {
			super.onPostExecute(result);
			if (result != null) {
				result.getCodes();
			}
			ui_team_chat_btn.setEnabled(true);
		}
	}
	
	class NewAsyncTask extends AsyncTask<String, List<GameChannelTalk>, GameChannelTalkRpc>{
		private Object lock;
		/**
		 * Id of the last message shown; as a field of each task it starts at 0, so every new task
		 * first loads the top list.
		 */
		private int newid;
		@Override
		protected void onProgressUpdate(List<GameChannelTalk>... values) {
			List<GameChannelTalk> list = values[0];
			if(list != null){
				int i=0;
				for (GameChannelTalk talk : list) {
					// addFirst on each item in turn puts the last item of the list at the top, and
					// newid ends as that last item's id.
					adapter.addFirst(talk);
					newid = talk.getId();
					i++;
				}
				adapter.notifyDataSetChanged();
			}
		}
		
		@Override
		protected GameChannelTalkRpc doInBackground(String... params) {
			GameChannelTalkRpc talkRpc = null;
			if (new WebDBHelper().isonline(Team_UI.this)) 
			{
				try {
					// A new task has newid 0, so this branch runs on every resume; ids under 5
					// also lead here.
					if (newid<5) 
					{	
						talkRpc = BaeRpcUtils.getGameChannelTalkDao().finTop(AppsConfig.appid, AppsConfig.GUID, teamname);
						List<GameChannelTalk> talks = talkRpc.getTalks();
						if (talks != null && talks.size()>0) 
						{
							// Keeps the id of the list's last item, which finNew then uses as the
							// point after which to fetch.
							for (GameChannelTalk talk : talks) {
								newid = talk.getId();
							}
							publishProgress(talkRpc.getTalks());
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				while (true ) 
				{
					// Checked on each pass, so clearing work or starting a newer task stops this
					// loop.
					if (!work || newTask != this) {
						break;
					}
					long time = System.currentTimeMillis();
					talkRpc = BaeRpcUtils.getGameChannelTalkDao().finNew(AppsConfig.appid, AppsConfig.GUID, teamname, newid);
					if (talkRpc == null) 
					{
						Log.i("byop", "获取数据失败");
						continue;
					}
					List<GameChannelTalk> talks = talkRpc.getTalks();
					if (talks != null&&talks.size()>0) 
					{
						for (GameChannelTalk talk : talks) {
							newid = talk.getId();
						}
						publishProgress(talkRpc.getTalks());
					}
					time = time - System.currentTimeMillis();
					Log.i("byop", "获取数据开销"+time);
					
					try {
						// About one poll per second once a reply has come back.
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
			
			return talkRpc;
			
		}
	}
	
	
}
