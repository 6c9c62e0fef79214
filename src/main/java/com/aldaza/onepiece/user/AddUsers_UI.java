/*
 * Registration screen: it collects username, password, confirmation, QQ number and email, and
 * validates them locally before any network call. A click on the confirm button runs YesAddUser. A
 * null result starts AddUserAsyncTask, which copies the validated fields from the activity's
 * string fields into the RPC call. The returned message is toasted, and on success the activity
 * goes back to Login_UI and closes itself.
 */
package com.aldaza.onepiece.user;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.aldaza.onepiece.bug.BugActivity;
import com.aldaza.onepiece.rpc.RpcUtils;
import com.aldaza.onepiece.utils.Constant;
import com.aldaza.onepiece.utils.DialogHelper;
import com.aldaza.onepiece.utils.NumberUtil;
import com.aldaza.onepiece.utils.WebDBHelper;
import com.soltetix.onepiece.R;
import com.cynelix.domain.RpcSerializable;

/**
 * 注册
 */
public class AddUsers_UI extends BugActivity implements View.OnClickListener { // EditText//注册控件
	private EditText UserName;// 用户名
	private EditText PassWord;// 密码
	private EditText SurePassWor;// 确认密码
	private EditText QQ;// QQ号码
	private EditText Email = null;// 邮箱
	// Button//注册
	private Button YesAddUser;// 确定注册按钮
	private Button NoAddUser = null;// 取消按钮
	private String strUserName = null;// 用户名
	private String strPassWord = null;// 密码
	private String strSurePassWor = null;// 确认密码
	private String strQQ = null;// QQ号码
	private String strEmail = null;// 邮箱
	private DialogHelper Dialog = null;// 提示框
	private Intent intent = null; // Intent跳转界面

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window flags are set before setContentView, so the layout is laid out full screen
		// from the start.
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);// 设置全屏没有时间不显示上边的状态栏
		setContentView(R.layout.ui_user_adduser);// 注册 布局文件
		findViews();// 查找控件
		setListener();// 监听数据
	}

	/**
	 * 查找控件
	 */
	private void findViews() {
		this.UserName = (EditText) findViewById(R.id.addUser_UserName_edt);
		this.PassWord = (EditText) findViewById(R.id.addUser_PassWord_edt);
		this.SurePassWor = (EditText) findViewById(R.id.addUser_SurePassWord_edt);
		this.QQ = (EditText) findViewById(R.id.addUser_QQ_edt);
		this.Email = (EditText) findViewById(R.id.addUser_Email_edt);
		this.YesAddUser = (Button) findViewById(R.id.addUser_yes_btn);
		this.NoAddUser = (Button) findViewById(R.id.addUser_no_btn);
	}

	/**
	 * 监听器绑定
	 */
	private void setListener() {
		// The DialogHelper must exist before any click can start the task, because onPreExecute
		// and onDestroy both use it.
		this.Dialog = new DialogHelper(this);
		this.NoAddUser.setOnClickListener(this);
		this.YesAddUser.setOnClickListener(this);
	}

	/**
	 * 确定注册 或 取消按钮 的点击事件
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.addUser_yes_btn:// 确定注册按钮
			// A non-null return is an error message to show. Null means every check passed and the
			// strString fields now hold the values the task will send.
			String str = YesAddUser();
			if (str != null)
				Toast.makeText(this, str, Constant.ToastTime).show();// 显示提示信息
			else {
				new AddUserAsyncTask().execute(); // 执行注册
			}
			break;
		case R.id.addUser_no_btn:// 取消按钮
			this.finish(); // 销毁当前Activity
			break;
		}
	}

	/**
	 * 确定注册方法
	 * @return 返回判断是否正确
	 */
	private String YesAddUser() { // 注册

		strUserName = UserName.getText().toString();
		strPassWord = PassWord.getText().toString();
		strSurePassWor = SurePassWor.getText().toString();
		strQQ = QQ.getText().toString();
		strEmail = Email.getText().toString();
		String strResult = null;
		// The checks run in a fixed order and only the first failure is reported. For example, an
		// empty username with a bad email reports only the username message.
		if (strUserName == null || strUserName.equals("")) {
			strResult = "用户名不能为空";
		} else if (strPassWord == null || strPassWord.equals("")) {
			strResult = "密码不能为空";
		} else if (strSurePassWor == null || strSurePassWor.equals("")) {
			strResult = "确认密码不能为空";
		} else if (strQQ == null || strQQ.equals("")) {
			strResult = "QQ号码不能为空";
		} else if (strEmail == null || strEmail.equals("")) {
			strResult = "邮箱不能为空";
		} else {
			// Content checks run only once every field is non-empty. The email, username and QQ
			// values are tested for Chinese characters before the password match and the email
			// format.
			if (WebDBHelper.isCN(strEmail)) {
				strResult = "邮箱不能为中文";
			}
			else if (WebDBHelper.isCN(strUserName)) {
				strResult = "用户名不能为中文";
			}  
			else if (WebDBHelper.isCN(strQQ)) {
				strResult = "QQ号码不能为中文";
			}  
			else if (!strSurePassWor.equals(strPassWord)) {
				strResult = "二次密码不一致";
			} else if (!isEmail(strEmail)) {
				strResult = "邮箱格式不正确";
			}
		}
		return strResult;
	}

	/**
	 * 检查邮箱格式是否正确
	 * @param strEmail 接受传来的数据并判断是否正确
	 * @return 正确为 true 不正确为 false
	 */
	private boolean isEmail(String strEmail) { // 检查邮箱格式是否正确
		return NumberUtil.isValidEmail(strEmail);
	}

	@Override
	protected void onDestroy() {
		this.Dialog.stopProgressDialog();// 关闭动画
		super.onDestroy();
	}

	/**
	 * The fields strUserName, strPassWord, strQQ and strEmail are read in doInBackground. That is
	 * safe to rely on only because YesAddUser fills them on the UI thread before execute.
	 */
	class AddUserAsyncTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			String str = null;
			// The connectivity check runs before the RPC. If it fails, the server is never
			// contacted and the user sees the offline message.
			if ((new WebDBHelper()).isonline(AddUsers_UI.this))// 判断是否连接网络
			{
				RpcSerializable rpc = RpcUtils.getUserDao().AddUsers(
						strUserName, strPassWord, strQQ, strEmail);
				if (rpc != null) {
					// Server code 0 is success and 2 means the username is taken. Code 1 and any
					// unknown code both become the generic failure message. A null reply means the
					// server could not be reached.
					if (rpc.getCodes() == 1) {
						str = "注册失败";
					} else if (rpc.getCodes() == 2) {
						str = "用户名已存在";
					} else if (rpc.getCodes() == 0)
						str = "注册成功";
					else
						str = "注册失败";
				} else
					str = "连接服务器失败";
			} else
				str = "网络不可用!";
			return str;
		}

		@Override
		protected void onPostExecute(String result) {
			Dialog.stopProgressDialog();// 关闭动画
			Toast.makeText(AddUsers_UI.this, result, Constant.ToastTime).show();// 显示提示信息
			// Success is detected by comparing against the exact success message from
			// doInBackground, so the two strings must stay identical.
			if (result.equals("注册成功")) {
				intent = new Intent(AddUsers_UI.this, Login_UI.class);
				// FLAG_ACTIVITY_CLEAR_TOP brings back an existing Login_UI and removes the
				// activities above it, instead of stacking a second login screen.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			Dialog.startProgressDialog(); // 打开动画
			super.onPreExecute();
		}

	}

}
