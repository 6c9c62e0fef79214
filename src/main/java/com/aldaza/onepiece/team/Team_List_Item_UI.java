/*
 * Inflates one roster row for a team member: a portrait chosen by member type, a level-and-name
 * label, and a ready button. setView configures the button by comparing the member with the
 * logged-in user and reading the team's codes. On the user's own row, ReadOnClick flips the ready
 * flag into Read. getTeam_MemberAllAsyncTask then sends that flag over RPC and updates bean and
 * the label only after the server confirms. Tapping another member's row opens Team_Dialog_UI for
 * that member.
 */
package com.aldaza.onepiece.team;

import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aldaza.onepiece.config.AppsConfig;
import com.aldaza.onepiece.rpc.RpcUtils;
import com.aldaza.onepiece.utils.Constant;
import com.aldaza.onepiece.utils.DialogHelper;
import com.aldaza.onepiece.utils.WebDBHelper;
import com.aldaza.onepiece.utils.WebImage.WebImageView;
import com.soltetix.onepiece.R;
import com.cynelix.domain.RpcSerializable;
import com.cynelix.domain.Team;
import com.cynelix.domain.Team_Member;

public class Team_List_Item_UI extends LinearLayout {
	private Context context = null;
	private Team_Member bean = null;
	private Team team = null;
	private TextView name = null;
	private Button ui_team_adapter_ready = null;
	private WebImageView ui_team_adapter_imageview = null;
	private DialogHelper Dialog = null;
	/**
	 * Ready state waiting to be sent. ReadOnClick sets it and the task reads it in both
	 * doInBackground and onPostExecute, so it is shared state for the request in flight.
	 */
	private Integer Read = 0;
	private RelativeLayout ui_team_adapter_ll = null;

	public Team_List_Item_UI(Context context, Team_Member bean, Team team) {
		super(context);
		this.context = context;
		this.bean = bean;
		this.team = team;
		// Inflates into this view as root, so the findViewById calls below find the row's own
		// children.
		LayoutInflater.from(getContext()).inflate(R.layout.ui_team_adapter,
				this);
		findViews();
		setView();
	}

	private void findViews() {
		Dialog = new DialogHelper(context);
		ui_team_adapter_ready = (Button) findViewById(R.id.ui_team_adapter_ready);
		ui_team_adapter_imageview = (WebImageView) findViewById(R.id.ui_team_adapter_imageview);
		name = (TextView) findViewById(R.id.ui_team_adapter_text);
		ui_team_adapter_ll = (RelativeLayout) findViewById(R.id.ui_team_adapter_ll);
		ui_team_adapter_ready.setOnClickListener(new ReadOnClick());
		ui_team_adapter_ll.setOnClickListener(new llOnClick());
	}

	private void setView() {
		// Types 1 to 4 each pick a portrait; any other type leaves the image view's background
		// unchanged.
		Integer type = bean.getType();
		String Captain = "";
		if (type == 1) {
			ui_team_adapter_imageview.setBackgroundResource(R.drawable.ui_play1);
		} else if (type == 2) {
			ui_team_adapter_imageview.setBackgroundResource(R.drawable.ui_play2);
		} else if (type == 3) {
			ui_team_adapter_imageview.setBackgroundResource(R.drawable.ui_play3);
		} else if (type == 4) {
			ui_team_adapter_imageview.setBackgroundResource(R.drawable.ui_play4);
		}
		// other members only show their ready state; the button is for the current user
		if (bean.getGuid() != AppsConfig.userid) {
			if (bean.getState() == 0) {
				ui_team_adapter_ready.setText("未准备");
			} else if (bean.getState() == 1) {
				ui_team_adapter_ready.setText("已准备");
			}
			ui_team_adapter_ready.setEnabled(false);
			ui_team_adapter_ready.setClickable(false);
		} else {
			// On the user's own row, team codes 0 with the user as captain shows a disabled prompt
			// and a captain tag. Codes 1 labels the button from the member's state and leaves it
			// tappable. With no team, or codes 0 under another captain, the button keeps its
			// layout default.
			if (team != null) {
				if (team.getCodes() == 0) {
					if (team.getCaptain() == AppsConfig.userid) {
						ui_team_adapter_ready.setText("请准备");
						Captain = "(队长)";
						ui_team_adapter_ready.setEnabled(false);
						ui_team_adapter_ready.setClickable(false);
					}
				} else if (team.getCodes() == 1) {
					if (bean.getState() == 0) {
						ui_team_adapter_ready.setText("请准备");
					} else if (bean.getState() == 1) {
						ui_team_adapter_ready.setText("取消准备");
					}
				}
			}
		}
		// Parts are concatenated without spaces, e.g. level 5 and name X give "Lv:5X" followed by
		// the captain tag when set.
		name.setText("Lv:" + bean.getLevel() + bean.getName() + Captain);
	}

	class llOnClick implements OnClickListener {
		@Override
		public void onClick(View view) {
			if (bean != null) {
				// Tapping your own row does nothing. Without a team the dialog shows as to a
				// member (code 1), without the captain's buttons.
				if (bean.getGuid() != AppsConfig.userid) {
					new Team_Dialog_UI(context, bean, team == null ? 1 : team.getCodes());
				}
			}
		}
	}

	class ReadOnClick implements OnClickListener {
		@Override
		public void onClick(View v) {
			// toggle the ready state
			Read = bean.getState();
			// Example: state 1 sends 0; state 0 or any other value sends 1.
			if (Read == 1) {
				Read = 0;
			} else {
				Read = 1;
			}
			System.out.println(Read);
			new getTeam_MemberAllAsyncTask().execute();
		}
	}

	class getTeam_MemberAllAsyncTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			String msg = null;
			WebDBHelper db = new WebDBHelper();
			if (db.isonline(context)) {
				RpcSerializable re = RpcUtils.getTeam_MemberDao()
						.upTeam_Member_State(AppsConfig.appid, AppsConfig.GUID,
								AppsConfig.userid, bean.getTeamid(), AppsConfig.userid, Read);
				if (re != null) {
					if (re.getCodes() == 0) {
						msg = "准备成功";
					} else if (re.getCodes() == 1) {
						msg = "准备失败";
					} else if (re.getCodes() == 2) {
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
			Dialog.stopProgressDialog();
			// The label and the member's state change only after the server confirms, and
			// follow the state that was sent, so the next tap sends the other one.
			if (result.equals("准备成功")) {
				bean.setState(Read);
				if (Read == 1) {
					ui_team_adapter_ready.setText("取消准备");
				} else {
					ui_team_adapter_ready.setText("请准备");
				}
			} else {
				Toast.makeText(context, result, Constant.ToastTime).show();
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
