/*
 * Sends a ranking update to the server off the UI thread while a modal progress dialog is shown.
 * It then dismisses the dialog and notifies the caller through CallBackResultTask. The task must
 * be started with at least three Integers.
 */
package com.aldaza.onepiece.pk;

import android.app.Activity;
import android.os.AsyncTask;

import com.aldaza.onepiece.config.AppsConfig;
import com.aldaza.onepiece.rpc.RpcUtils;
import com.aldaza.onepiece.utils.CustomProgressDialog;
import com.cynelix.domain.Hunt_Skill;
import com.cynelix.domain.YouCharactersAttribute;

public class PkResultTask extends AsyncTask<Integer, String, YouCharactersAttribute> {
	private CustomProgressDialog progressDialog;
	CallBackResultTask callBack;
	
	Hunt_Skill hunt_Skill;

	private Activity context;

	public PkResultTask(CallBackResultTask callBack,Activity context) {
		this.callBack = callBack;
		this.context = context;
	}

	@Override
	protected void onProgressUpdate(String... values) {
		super.onProgressUpdate(values);
		// The dialog exists only after onPreExecute has run.
		progressDialog.setMessage(values[0]);
	}

	@Override
	protected void onPreExecute() {
		progressDialog = CustomProgressDialog.createDialog(context);
		// The dialog can't be cancelled, so it closes only through onPostExecute.
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage("正在更新信息...");
		progressDialog.show();
		
		super.onPreExecute();
	}
	
	@Override
	protected YouCharactersAttribute doInBackground(Integer... params) {
		// Passes the first three execute arguments with a fixed final 0; fewer than three
		// arguments throws ArrayIndexOutOfBoundsException.
		RpcUtils.getPkDao().updateRanking(AppsConfig.appid,
				AppsConfig.GUID, params[0],params[1],params[2],0);
		// The return value is always null, and onPostExecute ignores it.
		return null;
	}

	@Override
	protected void onPostExecute(YouCharactersAttribute result) {
		progressDialog.dismiss();
		// Runs on the UI thread after the dialog has closed.
		callBack.call();
	}

}
