/*
 * Wraps one lazily built, non-cancelable progress dialog per context: start creates it on first
 * use and shows it, stop dismisses it and drops it.
 */
package com.aldaza.onepiece.utils;

import android.content.Context;

public class DialogHelper {
	private Context context = null;
	private CustomProgressDialog progressDialog = null;
	public DialogHelper(Context context) {
		this.context = context;
	}
	/**
	 * 等待框
	 */
	public void startProgressDialog() {
		if (progressDialog == null) {
			progressDialog = CustomProgressDialog.createDialog(context);
			progressDialog.setCancelable(false);//不可取消
			progressDialog.setCanceledOnTouchOutside(false);//点击屏幕外无效
			progressDialog.setMessage("正在加载中...");
		}
		progressDialog.show();
	}
	public void stopProgressDialog() {
		if (progressDialog != null) {
			try {
				progressDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Dropping the reference means the next start builds a fresh dialog rather than
			// reusing a dismissed one.
			progressDialog=null;

		}
	}
}
