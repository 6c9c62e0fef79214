/*
 * Runs a world chat screen. A background task started in onResume asks the chat service once a
 * second for talks newer than the last one seen and hands them to the list adapter, while the send
 * button posts the typed text through a separate one-shot task. Tapping a talk opens a dialog that
 * offers to invite the sender or to join the sender's team, depending on whether the player is a
 * captain. The choice runs a team RPC task whose numeric reply code becomes a toast. The field
 * newid is shared between the poller's worker thread and its UI callbacks and survives pauses, so
 * a resumed poller continues after the last talk seen.
 */
package com.aldaza.onepiece.talk;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.aldaza.onepiece.config.AppsConfig;
import com.aldaza.onepiece.rpc.BaeRpcUtils;
import com.aldaza.onepiece.rpc.RpcUtils;
import com.aldaza.onepiece.team.Team_Uilt;
import com.aldaza.onepiece.utils.Constant;
import com.aldaza.onepiece.utils.CustomDialog;
import com.aldaza.onepiece.utils.DialogHelper;
import com.aldaza.onepiece.utils.WebDBHelper;
import com.soltetix.onepiece.R;
import com.cynelix.domain.GameChannelTalk;
import com.cynelix.domain.GameChannelTalkRpc;
import com.cynelix.domain.RpcSerializable;

import java.util.List;

public class Talk_UI extends Activity {
	/**
	 * Holds the shown talks; the poller adds each received batch to it and then refreshes the
	 * list.
	 */
	TalkChannelItemListAdapter adapter;
	private ListView listView;
	private EditText inputTalk;
	private ImageButton sumbitbt;

	private DialogHelper Dialog=null;

	/**
	 * Id of the latest talk received, 0 until the first load. Below 5 the poller first loads the
	 * top page; otherwise it asks only for talks after this id.
	 */
	private int newid;

	/**
	 * The running poller, replaced in onResume and cancelled in onPause.
	 */
	NewAsyncTask task=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_talks_world);
		Dialog = new DialogHelper(this);
		listView=(ListView) findViewById(android.R.id.list);
		inputTalk=(EditText) findViewById(R.id.inputTalk);
		 sumbitbt=(ImageButton) findViewById(R.id.sumbitbt);
		adapter=new TalkChannelItemListAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Only talk rows carry a sender, so taps on any other kind of row do nothing.
				if(view instanceof GameChannelTalkWidget){
					GameChannelTalkWidget v=(GameChannelTalkWidget) view;
					GameChannelTalk talk=v.getTalk();
					addTeamDialog(talk.getFromname(),talk.getFromaccid());
				}
				
			}
		});
		sumbitbt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The button stays disabled while a send runs and is re-enabled in
				// TalkAsyncTask.onPostExecute, which blocks double sends.
				sumbitbt.setEnabled(false);
				String msg=inputTalk.getText().toString();
				// Length is checked before trimming, so two characters or fewer are rejected: the
				// hint states the rule and the button is re-enabled at once.
				if(msg==null||msg.length()<=2)
				{
					inputTalk.setHint("请输入内容,长度大于2");
					sumbitbt.setEnabled(true);
					inputTalk.getText().clear();
				}
				else
				{
					
					msg=msg.trim();
					if(msg.length()>0)
					{
						// A new task is made each time because an AsyncTask runs only once; the
						// message and the player's name become params[0] and params[1].
						TalkAsyncTask last=new TalkAsyncTask();
						last.execute(msg,AppsConfig.Name);
						inputTalk.getText().clear();
						
					}
				}
				
			}
		});
	}
		@Override
		public void onPause() {
			super.onPause();
			if(task!=null)
			{
				// Stops polling while the screen is hidden; onResume starts a fresh poller.
				task.cancel(true);
			}
			
			
			Log.i("byop", "关闭数据");
		}
		@Override
		public void onResume() {
		    super.onResume();
		    	// A new poller starts on every resume to pair with the cancel in onPause, because
		    	// an AsyncTask can run only once. It runs on the pool, so that it does not hold up
		    	// the other tasks (the send) queued on the serial executor.
		    	task=new NewAsyncTask();
		    	task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		    	Log.i("byop", "取数据");
		}
		@Override
	    public void onStop() {
	        super.onStop();
	      
	        
	    }
	    /**
	     * Shows the team dialog for a talk's sender: GUIDName fills the prompt, and GUID, the
	     * sender's account id, goes to whichever task the player picks.
	     */
	    private void addTeamDialog(String  GUIDName, int  GUID) {
			final CustomDialog dialog = new CustomDialog(Talk_UI.this, 320, 480,
					 R.layout.ui_team_invited_dialog,R.style.Theme_dialog);
			dialog.show();
			TextView textview=(TextView) dialog.findViewById(R.id.ui_team_invited_dialog_textView);
			Button yesAddTeam=(Button) dialog.findViewById(R.id.ui_team_invited_dialog_yes);
			Button noAddTeam=(Button) dialog.findViewById(R.id.ui_team_invited_dialog_no);
			Button yesJoinTeam=(Button) dialog.findViewById(R.id.ui_team_join_dialog_yes);
			// A captain can only invite and anyone else can only ask to join, so just one of the
			// two yes buttons is visible.
			if(Team_Uilt.isTeamCaptain){
				yesAddTeam.setVisibility(View.VISIBLE);
				yesJoinTeam.setVisibility(View.GONE);
				textview.setText("是否邀请"+GUIDName+"加入您的队伍");
			}else{
				yesAddTeam.setVisibility(View.GONE);
				yesJoinTeam.setVisibility(View.VISIBLE);
				textview.setText("是否加入"+GUIDName+"的队伍");
			}
			
			yesAddTeam.setOnClickListener(new yesAddTeamOnClick(GUID,dialog));
			yesJoinTeam.setOnClickListener(new yesJoinTeamOnClick(GUID,dialog));
			noAddTeam.setOnClickListener(new noAddTeamOnClick(dialog));

		}
	   /**
	    * Invites the sender with state -1; clicking on one's own id only shows a toast and leaves
	    * the dialog open.
	    */
	   class yesAddTeamOnClick implements android.view.View.OnClickListener{
			private int GUID;
			private CustomDialog dialog;
			public yesAddTeamOnClick(int  GUID,CustomDialog dialog){
				this.GUID=GUID;
				this.dialog=dialog;
			}
			@Override
			public void onClick(View v) {
				if(GUID!=AppsConfig.userid){
					new addTeam_MemberAsyncTask(GUID, -1).execute();
					dialog.dismiss();
				}else{
					Toast.makeText(Talk_UI.this, "不能邀请自己", Constant.ToastTime).show();
				}
			}}
	   /**
	    * Asks to join the sender's team with state -2, again refusing the player's own id.
	    */
	   class yesJoinTeamOnClick implements android.view.View.OnClickListener{
			private int GUID;
			private CustomDialog dialog;
			public yesJoinTeamOnClick(int  GUID,CustomDialog dialog){
				this.GUID=GUID;
				this.dialog=dialog;
			}
			@Override
			public void onClick(View v) {
				if(GUID!=AppsConfig.userid){
					new JoinTeam_MemberAsyncTask(GUID, -2).execute();
					dialog.dismiss();
				}else{
					Toast.makeText(Talk_UI.this, "不能加入自己", Constant.ToastTime).show();
				}
			}}

	   class noAddTeamOnClick implements android.view.View.OnClickListener{
			private CustomDialog dialog;
			public noAddTeamOnClick(CustomDialog dialog){
				this.dialog=dialog;
			}
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}

	   }
		 /**
		  * Sends a join request and turns the reply code into a toast; the sender's account id is
		  * passed in as TEAMID.
		  */
		 class JoinTeam_MemberAsyncTask extends AsyncTask<String, String, String> {
			private int TEAMID;
			private int state;

			public JoinTeam_MemberAsyncTask(int  TEAMID, int  state) {
				this.TEAMID = TEAMID;
				this.state = state;
				
			}

			@Override
			protected String doInBackground(String... params) {
				String message = "网络连接失败!";
				// Offline gives the unavailable message without any call; a null reply or an
				// unlisted code gives the connection-failure text, and for example code 2 gives
				// the full-team message.
				if (new WebDBHelper().isonline(Talk_UI.this)) {

					RpcSerializable rpcSerializable = RpcUtils.getTeam_MemberDao().JoinTeam(
							AppsConfig.appid, AppsConfig.GUID,
							AppsConfig.userid, TEAMID, state);
					if(rpcSerializable!=null){
						if (rpcSerializable.getCodes()==0) {
							message = "等待对方审核";
						} else if (rpcSerializable.getCodes()==1) {
							message = "此队伍不存在";
						} else if (rpcSerializable.getCodes()==2) {
							message = "此队伍人数已满";
						} else if (rpcSerializable.getCodes()==3) {
							message = "已申请队伍";
						} else if (rpcSerializable.getCodes()==4) {
							message = "申请失败";
						} else if (rpcSerializable.getCodes()==5) {
							message = "服务器异常";
						} else {
							message = "网络连接失败!";
						}
							
					}else{
						message = "网络连接失败!";
					}
					
							

				} else {
					message = "网络不可用!";
				}
				return message;
			}

			@Override
			protected void onPostExecute(String result) {
				// Runs on the UI thread after doInBackground, closing any progress dialog before
				// the mapped message is shown.
				Talk_UI.this.Dialog.stopProgressDialog();
				Toast.makeText(Talk_UI.this, result, Constant.ToastTime).show();
				super.onPostExecute(result);
			}

			@Override
			protected void onPreExecute() {
				Talk_UI.this.Dialog.stopProgressDialog();
				super.onPreExecute();
			}
		}
		 /**
		  * Sends a team invitation. Its codes differ from the join task's: 0 to 2 and -1, -2
		  * describe the invitee's current state, and 10 to 12 the outcome of the invitation.
		  */
		 class addTeam_MemberAsyncTask extends AsyncTask<String, String, String> {
				private int TEAMID;
				private int state;

				public addTeam_MemberAsyncTask(int  TEAMID, int  state) {
					this.TEAMID = TEAMID;
					this.state = state;
					
				}

				@Override
				protected String doInBackground(String... params) {
					String message = "网络连接失败!";
					if (new WebDBHelper().isonline(Talk_UI.this)) {

						RpcSerializable rpcSerializable = RpcUtils.getTeam_MemberDao().addTeam_Member(
								AppsConfig.appid, AppsConfig.GUID,
								AppsConfig.userid, TEAMID, state);
						if(rpcSerializable!=null){
							if (rpcSerializable.getCodes()==0) {
								message = "在他人队伍中";
							} else if (rpcSerializable.getCodes()==1) {
								message = "战斗中";
							} else if (rpcSerializable.getCodes()==2) {
								message = "掉线";
							} else if (rpcSerializable.getCodes()==-1) {
								message = "被邀请中";
							} else if (rpcSerializable.getCodes()==-2) {
								message = "被申请中";
							} else if (rpcSerializable.getCodes()==10) {
								message = "邀请成功，等待对方应答";
							} else if (rpcSerializable.getCodes()==11) {
								message = "邀请失败";
							} else if (rpcSerializable.getCodes()==12) {
								message = "服务器异常";
							} else {
								message = "网络连接失败!";
							}
								
						}else{
							message = "网络连接失败!";
						}
						
								

					} else {
						message = "网络不可用!";
					}
					return message;
				}

				@Override
				protected void onPostExecute(String result) {
					Talk_UI.this.Dialog.stopProgressDialog();
					Toast.makeText(Talk_UI.this, result, Constant.ToastTime).show();
					super.onPostExecute(result);
				}

				@Override
				protected void onPreExecute() {
					Talk_UI.this.Dialog.stopProgressDialog();
					super.onPreExecute();
				}
			}
    
	/**
	 * Posts one message with the same "-1" argument that the poller reads with.
	 */
	class TalkAsyncTask extends AsyncTask<String, String, RpcSerializable> {
		
		@Override
		protected RpcSerializable doInBackground(String... params) {
			RpcSerializable r=null;
			if (new WebDBHelper().isonline(Talk_UI.this)) {
				try {
					 // Any exception leaves r null, so a failed send ends the same way as an
					 // offline one.
					 r=BaeRpcUtils.getGameChannelTalkDao().talk(AppsConfig.appid,AppsConfig.GUID, "-1",AppsConfig.userid, params[0], params[1]);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return r;
		}
		
		@Override
		protected void onPostExecute(RpcSerializable result) {
			super.onPostExecute(result);
			if(result!=null)
			{
				result.getCodes();
			}
			
			// Re-enabled whatever the result, so a failed send never leaves the button locked.
			sumbitbt.setEnabled(true);
	
		}
	}

	/**
	 * Poller whose progress values are batches of new talks delivered to the UI thread; it loops
	 * until cancelled.
	 */
	class NewAsyncTask extends AsyncTask<String, List<GameChannelTalk>, GameChannelTalkRpc> {
		private Object lock;

		
		@Override
		protected void onProgressUpdate(List<GameChannelTalk>... values) {
			List<GameChannelTalk> talks = values[0];
			if (talks != null) {
				int i = 0;
				for (GameChannelTalk talk : talks) {
					// Each talk is passed to addFirst in batch order, and newid ends on the
					// batch's last id.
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
			// If the device is offline when the task starts, nothing is polled and the task ends
			// at once; polling starts again only on the next resume.
			if (new WebDBHelper().isonline(Talk_UI.this)) {
				try {
					// On a fresh activity newid is 0, so the top page is fetched. After a pause it
					// keeps its value, and the resumed poller goes straight to incremental
					// fetches.
					if (newid < 5) {
						talkRpc = BaeRpcUtils.getGameChannelTalkDao().finTop(AppsConfig.appid,
								AppsConfig.GUID, "-1");
						// If finTop returns null, getTalks throws; the catch logs it and polling
						// still starts.
						List<GameChannelTalk> talks = talkRpc.getTalks();
						if (talks != null && talks.size() > 0) {
							// newid is set here on the worker thread before publishing, so the
							// next finNew already uses the newest id even if onProgressUpdate has
							// not run yet; a batch with ids 12, 13, 14 leaves newid at 14.
							for (GameChannelTalk talk : talks) {
								newid = talk.getId();
							}
							publishProgress(talkRpc.getTalks());
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				// poll for new messages until the task is cancelled
				while (true) {
					if (isCancelled())
					{
						break;
					}
					long currTime = System.currentTimeMillis();
					try {
						// Asks only for talks after newid, so each talk arrives once as long as
						// newid tracks the last one received.
						talkRpc = BaeRpcUtils.getGameChannelTalkDao().finNew(AppsConfig.appid,
								AppsConfig.GUID, "-1", newid);
					} catch (Exception e) {
						e.printStackTrace();
						talkRpc = null;
					}
					// A null reply or a failed call is retried after one second instead of stopping
					// the poll.
					if(talkRpc==null)
					{
						Log.i("byop", "获取数据失败");
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						continue;
					}
					List<GameChannelTalk> talks = talkRpc.getTalks();
					if (talks != null && talks.size() > 0) {
						for (GameChannelTalk talk : talks) {
							newid = talk.getId();
						}
						publishProgress(talkRpc.getTalks());
					}
					currTime = currTime - System.currentTimeMillis();
					Log.i("byop", "获取数据开销" + currTime);
					try {
						// Waits a second between polls; an interrupt from cancel(true) ends the
						// wait early, and the check at the top of the loop then stops the task.
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				
			}
			// Reached only when the device is offline at start or when the task is cancelled; no
			// onPostExecute reads this value.
			return talkRpc;
		}
		
	}
}
