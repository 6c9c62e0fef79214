/*
 * AsyncTask that loads one opponent for a PK fight, with the opponent's id as its single Integer
 * parameter. A non-cancelable progress dialog is shown first. The background step fetches the
 * opponent's attributes and then their skills with that same id, publishing a message between
 * steps that replaces the dialog text. onPostExecute closes the dialog and hands both results to
 * the CallBackTask, or two nulls on failure.
 */
package com.aldaza.onepiece.pk;

import android.app.Activity;
import android.os.AsyncTask;

import com.aldaza.onepiece.config.AppsConfig;
import com.aldaza.onepiece.rpc.RpcUtils;
import com.aldaza.onepiece.utils.CustomProgressDialog;
import com.cynelix.domain.Hunt_Skill;
import com.cynelix.domain.YouCharactersAttribute;

public class GetPkPlayerTeak extends
		AsyncTask<Integer, String, YouCharactersAttribute> {
	CallBackTask callBack = null;
	Hunt_Skill hunt_Skill;
	private Activity context = null;

	public GetPkPlayerTeak(CallBackTask callBack, Activity activity) {
		this.callBack = callBack;
		this.context = activity;
	}

	private CustomProgressDialog progressDialog;

	@Override
	protected void onProgressUpdate(String... values) {
		super.onProgressUpdate(values);
		// The dialog is created in onPreExecute, which runs before any progress update can arrive.
		progressDialog.setMessage(values[0]);
	}

	@Override
	protected void onPreExecute() {
		progressDialog = CustomProgressDialog.createDialog(context);
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage("正在获取你所pk玩家的信息...");
		progressDialog.show();
		super.onPreExecute();
	}

	@Override
	protected YouCharactersAttribute doInBackground(Integer... params) {
		// execute must be given at least one Integer, since params[0] is read twice without a
		// check.
		YouCharactersAttribute result = (RpcUtils.getPkDao()
				.getYouCharacter(AppsConfig.appid, AppsConfig.GUID, params[0]));
		// hunt_Skill is kept in a field so that onPostExecute can judge success from the skill
		// result.
		publishProgress("正在获取角色技能...");
		hunt_Skill = RpcUtils.getHuntDao().getAccHunt_Skill(AppsConfig.appid,
				AppsConfig.GUID, params[0]);
		publishProgress("获取角色技能完成!");
		return result;
	}

	@Override
	protected void onPostExecute(YouCharactersAttribute result) {
		progressDialog.dismiss();
		// Success depends only on the skill fetch: code 0 (skills) or 1 (none). A null hunt_Skill
		// or another code yields call(null, null), and a null attribute result is passed on as-is.
		if (hunt_Skill != null && (hunt_Skill.getCodes() == 0 || hunt_Skill.getCodes() == 1))
			callBack.call(result, hunt_Skill.getList());
		else
			callBack.call(null, null);
	}
}
