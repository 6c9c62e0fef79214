/*
 * Checks whether the user identified by GUID already has a character and routes accordingly:
 * result code 0 opens getCharacters_UI, code 1 opens AddCharacters_UI, and any other outcome is
 * shown as a toast. A progress dialog built in the constructor from the passed context is shown
 * while the remote call runs.
 */
package com.aldaza.onepiece.characters;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.aldaza.onepiece.rpc.RpcUtils;
import com.aldaza.onepiece.utils.Constant;
import com.aldaza.onepiece.utils.DialogHelper;
import com.aldaza.onepiece.utils.WebDBHelper;
import com.cynelix.domain.RpcSerializable;

public class getCharactersAsyncTask extends AsyncTask<String, String, String> {
	private DialogHelper Dialog = null;
	private String GUID;
	private Context context;
	private Intent intent = null;

	/**
	 * The context should be an Activity: it hosts the dialog and starts activities without
	 * FLAG_ACTIVITY_NEW_TASK, and it is held for the whole life of the task.
	 */
	public getCharactersAsyncTask(String GUID, Context context) {
		Dialog = new DialogHelper(context);
		this.GUID = GUID;
		this.context = context;
	}

	@Override
	protected String doInBackground(String... params) {
		WebDBHelper dbHelper = new WebDBHelper();
		if (dbHelper.isonline(context)) {
			// GUID must be numeric; Integer.parseInt throws NumberFormatException otherwise.
			RpcSerializable rs = RpcUtils.getCharactersDao().getCharacters(
					Integer.parseInt(GUID));
			// Codes become the strings "0" and "1" so that onPostExecute can tell them apart from
			// message text.
			if (rs.getCodes() == 0) {
				return "0";
			} else if (rs.getCodes() == 1) {
				return "1";
			} else {
				return "服务器异常";
			}
		} else {
			return "网络不可用!";
		}
	}

	protected void onPreExecute() {
		Dialog.startProgressDialog();
		super.onPreExecute();
	}

	protected void onPostExecute(String result) {
		Dialog.stopProgressDialog();
		if (result.equals("0")) {
			intent = new Intent(context, getCharacters_UI.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(intent);
		} else if (result.equals("1")) {
			intent = new Intent(context, AddCharacters_UI.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(intent);
		} else {
			Toast.makeText(context, result, Constant.ToastTime).show();
		}
		super.onPostExecute(result);
	}
}
