/*
 * Builds and shows a popup for one team member as soon as it is constructed, with the member's
 * name, level and sequence, and buttons to remove the member or change its sequence. Each button
 * starts its own AsyncTask, which checks connectivity first. The task then calls the Team_Member
 * RPC with the app id, GUID, current user id and the member's team id and guid, and turns the
 * reply code into a message. Both tasks share one DialogHelper, whose progress dialog starts in
 * onPreExecute and stops in onPostExecute. Results other than a task's success text are shown as
 * toasts.
 */
package com.aldaza.onepiece.team;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.aldaza.onepiece.config.AppsConfig;
import com.aldaza.onepiece.rpc.RpcUtils;
import com.aldaza.onepiece.utils.Constant;
import com.aldaza.onepiece.utils.CustomDialog;
import com.aldaza.onepiece.utils.DialogHelper;
import com.aldaza.onepiece.utils.WebDBHelper;
import com.soltetix.onepiece.R;
import com.cynelix.domain.RpcSerializable;
import com.cynelix.domain.Team_Member;

/**
 * Popup for a single team member. teamCode is the code of the team as passed in by the list row.
 */
public class Team_Dialog_UI {
	private Button ui_team_adapter_dialog_del;
	private DialogHelper Dialog = null;
	private Button ui_team_adapter_dialog_upSequence = null;
	private TextView ui_team_adapter_dialog_sel = null;
	private Context context = null;
	private CustomDialog dialog = null;
	private Team_Member bean = null;
	/**
	 * Read by isCaptain to decide whether the management buttons are hidden; Team_List_Item_UI
	 * passes the team's codes, or 1 when it has no team.
	 */
	private int teamCode;

	/**
	 * Constructing the object is enough to show the popup, so callers need not keep a reference.
	 */
	public Team_Dialog_UI(Context context, Team_Member bean, int teamCode) {
		this.context = context;
		this.bean = bean;
		this.teamCode = teamCode;
		onCreate();
	}

	public void onCreate() {
		Dialog = new DialogHelper(context);
		// Fixed 320x480 dialog with its own layout and theme; findVies must run after this, since
		// it looks up views inside this dialog.
		dialog = new CustomDialog(context, 320, 480,
				R.layout.ui_team_adapter_dialog, R.style.Theme_dialog);
		findVies(dialog);
		// Runs after the listeners are attached, so hidden buttons keep their listeners but cannot
		// be tapped.
		isCaptain();
		dialog.show();
	}

	private void findVies(CustomDialog dialog) {
		ui_team_adapter_dialog_del = (Button) dialog
				.findViewById(R.id.ui_team_adapter_dialog_del);
		ui_team_adapter_dialog_sel = (TextView) dialog
				.findViewById(R.id.ui_team_adapter_dialog_sel);
		ui_team_adapter_dialog_upSequence = (Button) dialog
				.findViewById(R.id.ui_team_adapter_dialog_upSequence);

		ui_team_adapter_dialog_del.setOnClickListener(new delOnclick());
		ui_team_adapter_dialog_upSequence
				.setOnClickListener(new upSequenceOnClick());
		// Name, level and sequence are joined with labels and a line break into one text block.
		ui_team_adapter_dialog_sel.setText(bean.getName() + "等级："
				+ bean.getLevel() + "\n" + "战斗顺序：" + bean.getSequence());

	}

	// hides the member management buttons when the team code is 1
	private void isCaptain() {
		if (teamCode == 1) {
			ui_team_adapter_dialog_del.setVisibility(View.GONE);
			ui_team_adapter_dialog_upSequence.setVisibility(View.GONE);
		}
	}

	class selOnClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {

		}

	}

	class delOnclick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			new delTeam_MemberAsyncTask().execute();
		}
	}

	class upSequenceOnClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			new upTeam_Member_SequenceAsyncTask().execute();
		}
	}

	/**
	 * Removes this member, identified by its guid, from bean's team; code 0 is success, 1 failure,
	 * 2 server error, and anything else or a null reply counts as a connection failure.
	 */
	class delTeam_MemberAsyncTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			String msg = null;
			WebDBHelper db = new WebDBHelper();
			if (db.isonline(context)) {
				RpcSerializable re = RpcUtils.getTeam_MemberDao()
						.delTeam_Member(AppsConfig.appid, AppsConfig.GUID,
								AppsConfig.userid, bean.getTeamid(),
								bean.getGuid());
				if (re != null) {
					if (re.getCodes() == 0) {
						msg = "删除成功";
					} else if (re.getCodes() == 1) {
						msg = "删除失败";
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
			if (result.equals("准备成功")) {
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

	/**
	 * Sets this member's sequence through the RPC; the value sent is always 1, not taken from the
	 * member.
	 */
	class upTeam_Member_SequenceAsyncTask extends
			AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			String msg = null;
			WebDBHelper db = new WebDBHelper();
			if (db.isonline(context)) {
				RpcSerializable re = RpcUtils.getTeam_MemberDao()
						.upTeam_Member_Sequence(AppsConfig.appid,
								AppsConfig.GUID, AppsConfig.userid,
								bean.getTeamid(), bean.getGuid(), 1);
				// Code 0 success, 1 failure, 2 server error; any other code or a null reply
				// becomes the connection-failure message.
				if (re != null) {
					if (re.getCodes() == 0) {
						msg = "修改成功";
					} else if (re.getCodes() == 1) {
						msg = "修改失败";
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
			// On success nothing is shown, the popup stays open and its sequence text is not
			// refreshed.
			if (result.equals("修改成功")) {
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
