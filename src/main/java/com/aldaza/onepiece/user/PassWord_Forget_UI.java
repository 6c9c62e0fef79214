/*
 * Password recovery screen: a button click reads the username and starts an AsyncTask. The task
 * checks connectivity, calls PasswordRecover on the user RPC service and turns the reply code into
 * a message. onPostExecute closes the progress dialog and toasts that message. The screen stays
 * open whatever the outcome.
 */
package com.aldaza.onepiece.user;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.aldaza.onepiece.bug.BugActivity;
import com.aldaza.onepiece.rpc.RpcUtils;
import com.aldaza.onepiece.utils.Constant;
import com.aldaza.onepiece.utils.DialogHelper;
import com.aldaza.onepiece.utils.WebDBHelper;
import com.soltetix.onepiece.R;
import com.cynelix.domain.RpcSerializable;

/**
 * 密码找回
 */
public class PassWord_Forget_UI extends BugActivity {
	private EditText edt = null;
	private Button btn = null;
	private String userName = null;
	private DialogHelper Dialog = null;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_forgetpwd);
		findViews();
		setViews();
	}

	private void findViews() {
		// The DialogHelper is created here because the task's onPreExecute uses it as soon as the
		// first click arrives.
		Dialog = new DialogHelper(this);
		edt = (EditText) findViewById(R.id.ui_forgetpwd_edt);
		btn = (Button) findViewById(R.id.ui_forgetpwd_btn);
	}

	private void setViews() {
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The username is read on the UI thread at click time and kept in a field for
				// doInBackground to read.
				userName = edt.getText().toString();
				new LoginAsyncTask().execute();
			}
		});
	}

	class LoginAsyncTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			String str = null;
			if ((new WebDBHelper()).isonline(PassWord_Forget_UI.this))// 判断是否连接网络
			{
				// An empty username is reported without contacting the server.
				if (!userName.equals("")) {
					RpcSerializable rpc = RpcUtils
							.getUserDao().PasswordRecover(userName);
					if (rpc != null) {
						// Codes 0 to 3 each have their own message. Any other code and a null
						// reply both show the same connection-failure text.
						if (rpc.getCodes() == 0) {
							str = "我们已把您的密码发送到您的注册邮箱";
						} else if (rpc.getCodes() == 1) {
							str = "密码找回失败";
						} else if (rpc.getCodes() == 2) {
							str = "没有此人";
						} else if (rpc.getCodes() == 3){
							str = "服务器异常";
						}
						else
						{
							str = "网络连接失败";
						}
					} else
						str = "网络连接失败";
				} else
					str = "用户名不能为空";
			} else
				str = "网络不可用!";
			return str;
		}

		@Override
		protected void onPostExecute(String result) {
			Dialog.stopProgressDialog();// 关闭动画
			Toast.makeText(PassWord_Forget_UI.this, result, Constant.ToastTime).show();// 显示提示信息
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			Dialog.startProgressDialog(); // 打开动画
			super.onPreExecute();
		}
	}
}
