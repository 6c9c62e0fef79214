/*
 * Login screen: it restores the saved username, password and auto-login flag through
 * getStringValue. If a password and the flag "1" are stored, it logs in without waiting for a
 * click. LoginAsyncTask reduces every outcome to a string: a numeric server code, "无" for no
 * reply, "-3" for empty input or "-4" for offline. onPostExecute maps that string to a message.
 * Any unrecognised result is treated as the session GUID: it fetches characters and saves the
 * credentials.
 */
package com.aldaza.onepiece.user;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.aldaza.onepiece.bug.BugActivity;
import com.aldaza.onepiece.characters.getCharactersAsyncTask;
import com.aldaza.onepiece.config.AppsConfig;
import com.aldaza.onepiece.rpc.RpcUtils;
import com.aldaza.onepiece.utils.Constant;
import com.aldaza.onepiece.utils.DialogHelper;
import com.aldaza.onepiece.utils.WebDBHelper;
import com.soltetix.onepiece.R;
import com.cynelix.domain.RpcSerializable;

public class Login_UI extends BugActivity implements View.OnClickListener {

	private EditText UserName_edt;// 用户名
	private EditText PassWord_edt = null;// 密码
	private CheckBox SavePassWord;// 保存密码
	private CheckBox AutoLogin = null;// 自动登陆
	private Button LoginBtn;//登陆按钮
	private Button PassWordBtn = null;// 忘记密码按钮
	private String userName;// 用户名
	private String passWord;// 密码
	private String isLoginAuto; // 自动登陆
	private DialogHelper Dialog = null;// 进度提示条

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_user_login);// 登陆 布局文件
		this.findViews();// 查找控件
		this.setListener();// 设置监听器事件
		this.setViews();// 数据显示
	}

	/**
	 * 查找控件
	 */
	private void findViews() {
		this.UserName_edt = (EditText) findViewById(R.id.Login_UserName_edt);
		this.PassWord_edt = (EditText) findViewById(R.id.Login_PassWord_edt);
		this.SavePassWord = (CheckBox) findViewById(R.id.Login_SavePassWord_checkBox);
		this.AutoLogin = (CheckBox) findViewById(R.id.Login_AutoLogin_checkBox);
		this.LoginBtn = (Button)findViewById(R.id.Login_btn);
		this.PassWordBtn = (Button) findViewById(R.id.Login_PassWord_btn);
	}

	/**
	 * 设置监听器事件
	 */
	private void setListener() {
		this.Dialog = new DialogHelper(this);
		this.LoginBtn.setOnClickListener(this);
		this.PassWordBtn.setOnClickListener(this);
	}

	/**
	 * 显示数据控件
	 */
	private void setViews() {
		// These keys are the same ones SaveUser writes, so what is shown here reflects the last
		// successful login.
		this.userName = getStringValue("UserName");
		this.passWord = getStringValue("PassWord");
		this.isLoginAuto = getStringValue("LoginAuto");// 自动登陆
		this.UserName_edt.setText(userName);
		this.PassWord_edt.setText(passWord);
		// With no stored password there is nothing to auto-login with, so both checkboxes keep
		// their layout defaults.
		if (passWord == null || passWord.equals("")) {
			return;
		}
		try {
			// If "LoginAuto" was never stored, the null value makes equals throw. The catch then
			// writes "0", so the next launch skips auto-login.
			if (isLoginAuto.equals("1") && isLoginAuto != null) {
				AutoLogin.setChecked(true);
				SavePassWord.setChecked(true);
				// Auto-login reuses the normal click path. It reads the fields just filled from
				// storage and starts the same task.
				getViewValues(); // 自动登陆
			} else {
				SavePassWord.setChecked(true);
			}
		} catch (Exception e) {
			putStringValue("LoginAuto", "0");
		}
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Login_btn:// 登陆
			getViewValues();
			break;
		case R.id.Login_PassWord_btn:// 忘记密码
			Intent itent = new Intent(this, PassWord_Forget_UI.class);
			startActivity(itent);
			break;
		default:
			break;
		}
	}

	/**
	 * 获取 用户填写的 数据
	 */
	private void getViewValues() {
		this.userName = UserName_edt.getText().toString();// 用户名
		this.passWord = PassWord_edt.getText().toString();// 密码
		new LoginAsyncTask().execute();// 调用异步去连接服务器
	}

	/**
	 * 保存用户名 密码等信息
	 */
	private void SaveUser(String GUID) {
		// The returned GUID is stored on every successful login, along with the username.
		putStringValue("GUID", GUID);
		putStringValue("UserName", this.userName);// 存入用户名
		// 保存用户名、密码
		if (SavePassWord.isChecked()) {
			putStringValue("PassWord", this.passWord);
		} else {
			putStringValue("PassWord", "");
		}
		// 设置是否自动登陆
		if (AutoLogin.isChecked()) {
			putStringValue("LoginAuto", "1");
			putStringValue("PassWord", this.passWord);
		} else {
			putStringValue("LoginAuto", "0");
		}
		new AppsConfig(Login_UI.this);
	}

	@Override
	protected void onDestroy() {
		Dialog.stopProgressDialog();// 关闭动画
		super.onDestroy();
	}

	class LoginAsyncTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			String str = null;
			if ((new WebDBHelper()).isonline(Login_UI.this))// 判断是否连接网络
			{
				// Empty input is caught here rather than before execute, so the progress dialog
				// still appears briefly before the "-3" message.
				if (!userName.equals("") && !passWord.equals("")) {
					RpcSerializable rpc = RpcUtils.getUserDao().login(userName,
							passWord, Login_UI.this.getStringValue("appid"));
					if (rpc != null) {
						// The numeric code is turned into text so it can share one result channel
						// with the local markers "无", "-3" and "-4".
						str = rpc.getCodes() + "";
					} else
						str = "无";
				} else
					str = "-3";
			} else
				str = "-4";
			return str;
		}
		
		@Override
		protected void onPostExecute(String result) {
			Dialog.stopProgressDialog();// 关闭动画
			String Toast_str = null;
			// Codes 0, -1 and -2 and the local markers each have their own message. Any other
			// value, for example a GUID string, counts as a successful login.
			if (result.equals("0")) {
				Toast_str = "用户名/密码错误";
			} else if (result.equals("-1")) {
				Toast_str = "服务器异常";
			} else if (result.equals("-2")) {
				Toast_str = "正在游戏中...";
			} else if (result.equals("-3")) {
				Toast_str = "用户名/密码不能为空";
			} else if (result.equals("无")) {
				Toast_str = "连接服务器失败，请检查你的网络";
			} else if (result.equals("-4")) {
				Toast_str = "网络不可用!";
			} else {
				Toast_str = "登录成功";
				// The result string is passed on as the GUID to load characters and is then saved,
				// so both steps see the same value.
				new getCharactersAsyncTask(result, Login_UI.this).execute();
				SaveUser(result);
			}
			Toast.makeText(Login_UI.this, Toast_str, Constant.ToastTime).show();// 显示提示信息
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			Dialog.startProgressDialog(); // 打开动画
			super.onPreExecute();
		}
	}

}
