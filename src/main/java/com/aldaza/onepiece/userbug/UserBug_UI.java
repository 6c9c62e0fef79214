/*
 * Lets the user type a feedback message, mark it with one of two check boxes, and send it to the
 * server in the background, or open the screen of earlier reports. onCreate sets a full-screen
 * layout, then findViews wires the views and check-box listener before setListener attaches this
 * activity as click handler for the three buttons. The check-box listener updates BugType and
 * onClick stores the typed text in messages; AddUserBugAsyncTask reads both fields on its worker
 * thread when it sends the report. A progress dialog is shown from the task's start until its
 * result message is toasted.
 */
package com.aldaza.onepiece.userbug;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.aldaza.onepiece.bug.BugActivity;
import com.aldaza.onepiece.config.AppsConfig;
import com.aldaza.onepiece.rpc.RpcUtils;
import com.aldaza.onepiece.utils.Constant;
import com.aldaza.onepiece.utils.DialogHelper;
import com.aldaza.onepiece.utils.WebDBHelper;
import com.soltetix.onepiece.R;
import com.cynelix.domain.RpcSerializable;
import com.cynelix.domain.UserBugRpcSerializable;

public class UserBug_UI extends BugActivity implements OnClickListener{
	private Button user_old,user_reset,user_submit;
	private EditText bug_pubtime;
	private TextView bug_isreward,bug_appid,user_id,user_money;
	private EditText bg_messages;
	private RadioGroup bug_RadioGroupButton;
	private UserBugRpcSerializable userBugRpcSerializable=null;
	private CheckBox UserBugRadioButton1,UserBugRadioButton2=null;
	private String messages,appid;
	/**
	 * Stays 0 until a check box changes; the listener then keeps it at 1 (problem) or 2
	 * (suggestion).
	 */
	private int BugType=0;
	private DialogHelper Dialog=null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.ui_bug);
		findViews();
		setListener();
	}
	/**
	 * 查找
	 */
	private void findViews(){
		// Must be created before any submit, because the task's onPreExecute and onPostExecute
		// call into it.
		Dialog=new DialogHelper(this);//对话框
		user_old=(Button)super.findViewById(R.id.ui_user_oldbug);
		bg_messages=(EditText)super.findViewById(R.id.ui_gamebug_messages);
		user_reset=(Button)super.findViewById(R.id.ui_gamebug_reset);
		user_submit=(Button)super.findViewById(R.id.ui_gamebug_submit);
		UserBugRadioButton1=(CheckBox)super.findViewById(R.id.UserBugRadioButton1);
		UserBugRadioButton2=(CheckBox)super.findViewById(R.id.UserBugRadioButton2);


		// Both boxes share one listener class, which makes them behave as a pair where exactly one
		// stays checked once either is touched.
		UserBugRadioButton1.setOnCheckedChangeListener(new groupOnClick()); 
		UserBugRadioButton2.setOnCheckedChangeListener(new groupOnClick());//问题意见
	}
	private void setListener(){
		user_old.setOnClickListener(this);
		user_reset.setOnClickListener(this);
		user_submit.setOnClickListener(this);
	}
	@Override
	public void onClick(View view) {//UserBug
		// Taken on every click; the submit branch clears the field after starting the task, but
		// the string already held here is what the task sends.
		messages=bg_messages.getText().toString();
		if(messages!=null){
			switch(view.getId()){
			//跳转至旧BUG页面
			case R.id.ui_user_oldbug: 
				Intent intent = new Intent(this, Uerbugold_UI.class);
				// If the earlier-reports screen is already in this task, the activities above it
				// are closed instead of a second copy being stacked.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);  
				startActivity(intent);
				break;
			case R.id.ui_gamebug_reset:
				bg_messages.setHint("请输入 最少为5个字符的内容:");
				bg_messages.setText("");
				break;
			case R.id.ui_gamebug_submit:
				// Example: "abcd" has length 4 and shows the too-short toast; "hello" has length 5
				// and is submitted.
				if(!bg_messages.getText().toString().equals(" ")&&messages!=null&&messages.length()>=5){
					// A new task object is made per submit, since an AsyncTask instance can only
					// be executed once.
					new AddUserBugAsyncTask().execute();
					bg_messages.setHint("请输入 最少为5个字符的内容:");
					bg_messages.setText("");
				}else{
					Toast.makeText(UserBug_UI.this,"不能少于5个字符", Constant.ToastTime).show();
				}
				break;
			}
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	class groupOnClick implements OnCheckedChangeListener{
		@Override
		public void onCheckedChanged(CompoundButton UserBugRadioButton, boolean isChecked) {
			// setChecked only fires this listener when the state really changes. Unchecking box 1
			// checks box 2, whose own callback sets BugType=2; checking box 1 unchecks box 2,
			// whose callback re-checks box 1 (no change) and sets 1. Either way the two boxes end
			// opposite.
			switch(UserBugRadioButton.getId()){

			case R.id.UserBugRadioButton1:
				if(UserBugRadioButton1.isChecked()){
					UserBugRadioButton2.setChecked(false);
					UserBugRadioButton1.setChecked(true);
					BugType=1;//问题BUG
				}else if(!UserBugRadioButton1.isChecked()){
					UserBugRadioButton2.setChecked(true);
					UserBugRadioButton1.setChecked(false);
					BugType=2;//意见BUG
				}
				break;
			case R.id.UserBugRadioButton2:
				if(UserBugRadioButton2.isChecked()){
					UserBugRadioButton1.setChecked(false);
					UserBugRadioButton2.setChecked(true);
					BugType=2;//意见BUG
				}else if(!UserBugRadioButton2.isChecked()){
					UserBugRadioButton1.setChecked(true);
					UserBugRadioButton2.setChecked(false);
					BugType=1;//问题BUG
				}
				break;
			default:
				if(UserBugRadioButton1.isChecked()){
					UserBugRadioButton1.setChecked(true);
					UserBugRadioButton2.setChecked(false);
					BugType=1;//问题BUG
				}
				break;
			}
		}
	}

	/*****提交BUG*******/
	class AddUserBugAsyncTask extends AsyncTask<String, String, String>{
		@Override
		protected String doInBackground(String... params){
			String results = null;
			try {
				// Without an available network the server is not called and the offline message
				// from Constant is returned.
				if((new WebDBHelper()).isonline(UserBug_UI.this))
				{
					RpcSerializable rpcSerializable=RpcUtils.getUserBugDao().addUserBug(AppsConfig.appid,AppsConfig.GUID,Integer.parseInt(AppsConfig.GUID),BugType,messages);
					// Reply codes map to messages: 0 success, 1 failure, 2 server error, any other
					// value a network-failure text.
					if(rpcSerializable.getCodes()==0)
						results="添加成功";
					else if(rpcSerializable.getCodes()==1)
						results="添加失败";
					else if(rpcSerializable.getCodes()==2)
						results="服务器出错";
					else
						results="连接网络失败";

				}else{
					results=Constant.webDB;
				}
			} catch (NullPointerException e) {
				results="服务器连接失败";
				e.printStackTrace();
			} 
			return results;
		}
		@Override
		protected void onPreExecute() {
			// Runs on the UI thread before doInBackground, so the dialog is up while the request
			// is in flight.
			Dialog.startProgressDialog();
			super.onPreExecute();
		}
		@Override
		protected void onPostExecute(String s) {
			// Runs on the UI thread after doInBackground; the dialog is dismissed first, then
			// whichever message came back is toasted.
			Dialog.stopProgressDialog();
			if(s.equals("添加成功")){
				Toast.makeText(UserBug_UI.this, s, Constant.ToastTime).show();
			}else{
				Toast.makeText(UserBug_UI.this, s, Constant.ToastTime).show();
			}
			super.onPostExecute(s);
		}
	}
}
