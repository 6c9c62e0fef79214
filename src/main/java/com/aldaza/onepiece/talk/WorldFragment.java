/*
 * Shows the world chat channel: a list that a background task fills by polling the server, a text
 * box and button that post a new talk, and a dialog, opened by tapping a talk, that invites the
 * sender into the user's team or asks to join the sender's team. The fragment's lifecycle drives
 * the polling: onResume starts a NewAsyncTask and onPause cancels it. The field newid is written
 * by both the polling thread and the UI thread and holds the id of the last talk seen, which each
 * finNew call sends. Sending, inviting and joining each run on their own AsyncTask and report back
 * through the button state or a Toast.
 */
package com.aldaza.onepiece.talk;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class WorldFragment extends Fragment {
	private DialogHelper Dialog = null;
	private ListView listView;
	private ImageButton sumbitbt;
	private EditText inputTalk;
	/**
	 * Id of the last talk received. It starts at 0, keeps its value across pause and resume, and
	 * is passed to finNew as the point to fetch after.
	 */
	private int newid;
	
	/**
	 * The running poll task, kept so onPause can cancel it. It is null until the first onResume.
	 */
	NewAsyncTask task = null;
	TalkChannelItemListAdapter  adapter;
	
	/**
	 * cancel(true) interrupts the worker thread, so a pending Thread.sleep in the poll loop ends
	 * at once and the loop then sees isCancelled and exits.
	 */
	public void onPause() {
		super.onPause();
		if (task != null) {
			task.cancel(true);
		}
		Log.i("byop", "关闭数据");
	}

	@Override
	public void onResume() {
		super.onResume();
		// A new polling task is started on every resume. onPause cancels it. It runs on the pool, so
		// that it does not hold up the other tasks (the send, invite and join) queued on the serial
		// executor.
		task = new NewAsyncTask();
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		Log.i("byop", "取数据");
	}


	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.ui_talks_world, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		View fragmentView = getView();
		Dialog = new DialogHelper(getActivity());
		listView = (ListView) fragmentView.findViewById(android.R.id.list);
		inputTalk=(EditText) fragmentView.findViewById(R.id.inputTalk);
		sumbitbt=(ImageButton) fragmentView.findViewById(R.id.sumbitbt);
		adapter= new TalkChannelItemListAdapter(
				getActivity());
		// Setting the list adapter
		listView.setAdapter(adapter);
		// Only rows that are GameChannelTalkWidget views open the team dialog, using the sender's
		// name and account id from the row's talk.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() { 
		    @Override 
		    public void onItemClick(AdapterView<?> parent, View view, int position, long id) { 
		    	if(view instanceof GameChannelTalkWidget)
		    	{
		    		GameChannelTalkWidget v=(GameChannelTalkWidget)view;
		    		GameChannelTalk talk=v.getTalk();
		    		addTeamDialog(talk.getFromname(),talk.getFromaccid());
		    	}
		    }
		});
		
		sumbitbt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The button stays disabled while a send is in flight. TalkAsyncTask.onPostExecute
				// or the short-input branch below turns it back on.
				sumbitbt.setEnabled(false);
				String msg=inputTalk.getText().toString();
				// The length is checked before trimming. For example, "ab" (2 chars) is rejected,
				// while " ab " (4 chars) passes and is then trimmed to "ab".
				if(msg==null||msg.length()<=2)
				{
					inputTalk.setHint("请输入内容,长度大于2");
					sumbitbt.setEnabled(true);
					inputTalk.getText().clear();
					return;
				}
				msg=msg.trim();
				if(msg.length()>0)
				{
					TalkAsyncTask talk=new TalkAsyncTask();
					// params[0] is the message text and params[1] the sender name from AppsConfig,
					// matching the order doInBackground reads them.
					talk.execute(new String[]{msg,AppsConfig.Name});	
					inputTalk.getText().clear();
				}
			}
		});
	}

	    
	/**
	 * 发表言论
	 */
	class TalkAsyncTask extends AsyncTask<String, String, RpcSerializable> {

		@Override
		protected RpcSerializable doInBackground(String... params) {
			// Stays null when the device is offline or the talk call throws, and onPostExecute
			// then only re-enables the button.
			RpcSerializable r = null;
			// 1.如果有网络
			if (new WebDBHelper().isonline(getActivity())) {
				try {
					r = BaeRpcUtils
							.getGameChannelTalkDao()
							.talk(AppsConfig.appid, AppsConfig.GUID, "-1", AppsConfig.userid,params[0],params[1]);
				} catch (Exception e) {
					e.printStackTrace();
				}
				

			}
			return r;
		}

		@Override
		protected void onPostExecute(RpcSerializable result) {
			super.onPostExecute(result);
			if (result != null) {
				result.getCodes();
			}

			sumbitbt.setEnabled(true);
		}

	}
	class NewAsyncTask extends
			AsyncTask<String, List<GameChannelTalk>, GameChannelTalkRpc> {
		private Object lock;
		@Override
		protected void onProgressUpdate(List<GameChannelTalk>... values) {
			// Runs on the UI thread with the list from one publishProgress call.
			List<GameChannelTalk> talks = values[0];
			if(talks!=null){
			int i=0;
			for (GameChannelTalk gameChannelTalk : talks) {
				// Talks are passed to addFirst in list order, and newid is also set here, so the
				// UI thread ends on the same last id the worker set.
				adapter.addFirst(gameChannelTalk);
				newid = gameChannelTalk.getId();
				i++;
			}
			adapter.notifyDataSetChanged();
			}
		}
		

		@Override
		protected GameChannelTalkRpc doInBackground(String... params) {
			GameChannelTalkRpc talkRpc = null;
			// 1.如果有网络
			if (new WebDBHelper().isonline(getActivity())) {
				try {
					// The initial finTop fetch runs only while newid is below 5. On the first
					// resume newid is 0, so it runs; later resumes skip it once an id of 5 or more
					// has been seen.
					if (newid < 5) {
						talkRpc = BaeRpcUtils
								.getGameChannelTalkDao()
								.finTop(AppsConfig.appid, AppsConfig.GUID, "-1");
						List<GameChannelTalk> talks = talkRpc.getTalks();
						if (talks != null && talks.size() > 0) {
							// Only the last talk's id is kept, so newid ends as the id of the
							// final element in the returned list.
							for (GameChannelTalk gameChannelTalk : talks) {
								newid = gameChannelTalk.getId();
							}
							publishProgress(talkRpc.getTalks());
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// 循环拉取新消息，直到任务被取消
				while (!isCancelled()) {
					long time=System.currentTimeMillis();
					talkRpc = BaeRpcUtils
							.getGameChannelTalkDao()
							.finNew(AppsConfig.appid, AppsConfig.GUID, "-1",newid);
					// A null reply publishes nothing and leaves newid unchanged; continue returns
					// to the isCancelled check.
					if(talkRpc==null)
					{
						Log.i("byop", "获取数据失败");
						continue;
					}
					List<GameChannelTalk> talks = talkRpc.getTalks();
					if (talks != null && talks.size() > 0) {
						for (GameChannelTalk gameChannelTalk : talks) {
							newid = gameChannelTalk.getId();
						}
						publishProgress(talkRpc.getTalks());
					}
					time=System.currentTimeMillis()-time;
					Log.i("byop", "获取数据开销" + time);
					try {
						// The pause between polls is one second plus the time of the finNew call
						// measured above.
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

			}
			return talkRpc;
		}
	}

	/**
	 * Builds and shows the team dialog for one talk sender. GUID is that sender's account id and
	 * is handed to whichever confirm listener the user taps.
	 */
	private void addTeamDialog(String GUIDName,int GUID) {
		CustomDialog dialog = new CustomDialog(getActivity(), 320, 480,
				R.layout.ui_team_invited_dialog, R.style.Theme_dialog);
		dialog.show();
		/** 获取自定义的相关控件，以及设置这些控件的监听器 */
		TextView textview = (TextView) dialog
				.findViewById(R.id.ui_team_invited_dialog_textView);
		Button yesAddTeam = (Button) dialog
				.findViewById(R.id.ui_team_invited_dialog_yes);
		Button noAddTeam = (Button) dialog
				.findViewById(R.id.ui_team_invited_dialog_no);
		Button yesJoinTeam = (Button) dialog
				.findViewById(R.id.ui_team_join_dialog_yes);
		// A team captain sees only the invite button; anyone else sees only the join button. The
		// cancel button is wired in both cases.
		if (Team_Uilt.isTeamCaptain) {//是否是队长
			yesAddTeam.setVisibility(View.VISIBLE);
			yesJoinTeam.setVisibility(View.GONE);
			textview.setText("是否邀请"+GUIDName+"加入您的队伍");
		} else {
			yesAddTeam.setVisibility(View.GONE);
			yesJoinTeam.setVisibility(View.VISIBLE);
			textview.setText("是否加入"+GUIDName+"的队伍");
		}

		// Both listeners are attached even though only one button is visible.
		yesAddTeam.setOnClickListener(new yesAddTeamOnClick(GUID, dialog));
		yesJoinTeam.setOnClickListener(new yesJoinTeamOnClick(GUID, dialog));
		noAddTeam.setOnClickListener(new noAddTeamOnClick(dialog));
	}

	/** 邀请加入队伍按钮监听 */
	class yesAddTeamOnClick implements android.view.View.OnClickListener {
		private CustomDialog dialog;
		private int GUID;
		public yesAddTeamOnClick(int GUID, CustomDialog dialog) {
			this.GUID = GUID;
			this.dialog = dialog;
		}

		@Override
		public void onClick(View v) {
			// A tap on the user's own talk shows a Toast and leaves the dialog open; otherwise the
			// request starts with state -1 and the dialog closes.
			if (GUID!=AppsConfig.userid) {
				new addTeam_MemberAsyncTask(GUID,-1).execute();
				dialog.dismiss();
			} else {
				Toast.makeText(getActivity(), "不能邀请自己", Constant.ToastTime).show();
			}

		}
	}

	/**
	 * Sends an addTeam_Member request with the fields given at construction and turns the reply
	 * code into a message for onPostExecute to show as a Toast.
	 */
	class addTeam_MemberAsyncTask extends AsyncTask<String, String, String> {
		private int TEAMID;
		private int state;

		public addTeam_MemberAsyncTask(int TEAMID, int state) {
			this.TEAMID = TEAMID;
			this.state = state;
		}

		@Override
		protected String doInBackground(String... params) {
			String result = "";
			int code = -1;
			// 如果有网络
			if (new WebDBHelper().isonline(getActivity())) {
				RpcSerializable reply = RpcUtils.getTeam_MemberDao().addTeam_Member(
						AppsConfig.appid, AppsConfig.GUID, AppsConfig.userid,
						TEAMID, state);
				if (reply != null) {
					code = reply.getCodes();
				}

				// A null reply is tested first, so the default code of -1 is never mistaken for a
				// real -1 reply. For example, a reply with code 10 yields the waiting-for-answer
				// message, and code 7 falls through to the network-failure message.
				if (reply == null) {
					result = "网络连接失败!";
				} else if (code == 0) {
					result = "在他人队伍中";
				} else if (code == 1) {
					result = "战斗中";
				} else if (code == 2) {
					result = "掉线";
				} else if (code == -1) {
					result = "被邀请中";
				} else if (code == -2) {
					result = "被申请中";
				} else if (code == 10) {
					result = "邀请成功，等待对方应答";
				} else if (code == 11) {
					result = "邀请失败";
				} else if (code == 12) {
					result = "服务器异常";
				} else {
					result = "网络连接失败!";
				}
			} else {
				result = "网络不可用!";
			}
			return result;
		}

		@Override
		protected void onPreExecute() {
			Dialog.stopProgressDialog();
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(String result) {
			Dialog.stopProgressDialog();// 关闭对话框
			Toast.makeText(getActivity(), result, Constant.ToastTime).show();
			super.onPostExecute(result);

		}

	}

	/** 取消按钮监听 */
	class noAddTeamOnClick implements android.view.View.OnClickListener {
		private CustomDialog dialog;

		public noAddTeamOnClick(CustomDialog dialog) {
			this.dialog = dialog;
		}

		@Override
		public void onClick(View v) {
			dialog.dismiss();
		}
	}

	/**
	 * 申请加入队伍按钮监听
	 * */
	class yesJoinTeamOnClick implements android.view.View.OnClickListener {
		private CustomDialog dialog;
		private int GUID;
		public yesJoinTeamOnClick(int GUID, CustomDialog dialog) {
			this.GUID = GUID;
			this.dialog = dialog;
		}

		@Override
		public void onClick(View v) {
			// Same guard as the invite listener, but the join request is sent with state -2.
			if (GUID!=AppsConfig.userid) {
				new JoinTeam_MemberAsyncTask(GUID,-2).execute();
				dialog.dismiss();
			} else {
				Toast.makeText(getActivity(), "不能加入自己", Constant.ToastTime).show();
			}
		}
	}

	/**
	 * 申请加入队伍
	 * 
	 */
	class JoinTeam_MemberAsyncTask extends AsyncTask<String, String, String> {
		private int TEAMID;
		private int state;

		public JoinTeam_MemberAsyncTask(int TEAMID, int state) {
			this.TEAMID = TEAMID;
			this.state = state;
		}

		@Override
		protected String doInBackground(String... params) {
			String result = "";
			int code = -1;
			// 如果有网络
			if (new WebDBHelper().isonline(getActivity())) {
				RpcSerializable reply = RpcUtils.getTeam_MemberDao().JoinTeam(
						AppsConfig.appid, AppsConfig.GUID, AppsConfig.userid,
						TEAMID, state);
				if (reply != null) {//0 等待审核 1 不存在 2 已满 3 已申请 4 申请失败 5 服务器异常
					code = reply.getCodes();
				}

				// There is no separate null branch here: a null reply leaves code at -1, which
				// matches no case and yields the network-failure message.
				if (code == 0) {
					result = "等待对方审核";
				} else if (code == 1) {
					result = "此队伍不存在";
				} else if (code == 2) {
					result = "此队伍人数已满";
				} else if (code == 3) {
					result = "已申请队伍";
				} else if (code == 4) {
					result = "申请失败";
				} else if (code == 5) {
					result = "服务器异常";
				} else {
					result = "网络连接失败!";
				}
			} else {
				result = "网络不可用!";
			}
			return result;
		}

		@Override
		protected void onPreExecute() {
			Dialog.stopProgressDialog();
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(String result) {
			Dialog.stopProgressDialog();// 关闭对话框
			Toast.makeText(getActivity(), result, Constant.ToastTime).show();
			super.onPostExecute(result);
		}

	}
}
