/*
 * Opens the skill picker dialog as soon as it is constructed, then loads the current player's
 * Hunt_Skill in the background. A cached entry keyed by AppsConfig.userid is used if present;
 * otherwise the skills are fetched over RPC when online. On success the skill list fills the grid
 * through Hunt_Skill_Adapter, whose clicks go to the given CallBack. On failure a toast explains
 * the error and the dialog is closed.
 */
package com.aldaza.onepiece.pk;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.GridView;
import android.widget.Toast;

import com.aldaza.onepiece.attacks.CallBack;
import com.aldaza.onepiece.config.AppsConfig;
import com.aldaza.onepiece.rpc.RpcUtils;
import com.aldaza.onepiece.utils.Constant;
import com.aldaza.onepiece.utils.CustomDialog;
import com.aldaza.onepiece.utils.DialogHelper;
import com.aldaza.onepiece.utils.WebDBHelper;
import com.soltetix.onepiece.R;
import com.cynelix.domain.Hunt_Skill;
import com.cynelix.domain.Role_Skill;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 技能
 */
public class Hunt_Skill_UI {
	/**
	 * This static cache is shared by all instances and keeps entries for the life of the process.
	 * Only results with code 0 are stored in it.
	 */
	public final static Map<Integer, Hunt_Skill> data = new HashMap<Integer, Hunt_Skill>();// key为userid,value为技能数据

	private Context context = null;
	private GridView gridView = null;
	private DialogHelper Dialog = null;
	private Hunt_Skill hunt_Skill = null;
	private CustomDialog skillDialog = null;
	private CallBack callBack = null;

	public Hunt_Skill_UI(Context context, CallBack callBack) {
		this.context = context;
		this.callBack = callBack;
		// findViews must run before the task starts, because onPostExecute uses skillDialog and
		// gridView.
		findViews();
		new getHunt_Skill().execute();
	}

	private void findViews() {
		Dialog = new DialogHelper(context);
		skillDialog = new CustomDialog(context, 320, 480,
				R.layout.ui_hunt_skill, R.style.Theme_dialog);
		skillDialog.show();
		gridView = (GridView) skillDialog
				.findViewById(R.id.ui_hunt_skill_gridview);
	}

	private void setViews(List<Role_Skill> list) {
		Hunt_Skill_Adapter hunt_Skill_Adapter = new Hunt_Skill_Adapter(context,
				list, skillDialog, callBack);
		gridView.setAdapter(hunt_Skill_Adapter);
	}

	class getHunt_Skill extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			String str = null;
			hunt_Skill = data.get(new Integer(AppsConfig.userid));
			if (hunt_Skill != null) {
				str = "成功";
			} else if (new WebDBHelper().isonline(context)) {
				hunt_Skill = RpcUtils.getHuntDao().getAccHunt_Skill(
						AppsConfig.appid, AppsConfig.GUID, AppsConfig.userid);
				if (hunt_Skill != null) {
					// Code 0 means skills were found. Code 1 means the player has none, code 2 is
					// a server error, and any other code is reported as a connection failure.
					if (hunt_Skill.getCodes() == 0) {
						data.put(new Integer(AppsConfig.userid), hunt_Skill);
						str = "成功";
					} else {
						str = hunt_Skill.getCodes() == 1 ? "没有技能"
								: hunt_Skill.getCodes() == 2 ? "服务器异常" : "服务器连接失败";
					}
				} else
					str = "服务器连接失败";

			} else
				str = "网络不可用!";
			return str;
		}

		@Override
		protected void onPostExecute(String result) {
			Dialog.stopProgressDialog();
			// A successful result with a null or empty list leaves the dialog open with an empty
			// grid.
			if (result.equals("成功")) {
				if (hunt_Skill.getList() != null
						&& hunt_Skill.getList().size() != 0)
					setViews(hunt_Skill.getList());
			} else {
				Toast.makeText(context, result, Constant.ToastTime).show();
				skillDialog.dismiss();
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
