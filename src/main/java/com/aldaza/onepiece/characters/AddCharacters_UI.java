/*
 * Character-creation screen: tapping one of four portrait views sets roleType 1 to 4 and shows the
 * matching image, and tapping the add view checks the typed name and starts AddYserAsyncTask. The
 * task sends appid, GUID, the GUID parsed as a user id, roleType, the name and birthplace to the
 * characters DAO, turns the returned code into a message, shows it as a toast, and on success
 * opens StratType_UI and finishes. The UI thread and the task share state only through the
 * activity's fields. Spinner, radio-group and confirm-button listener classes set the same fields
 * and start the same task once setListener wires them.
 */
package com.aldaza.onepiece.characters;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.aldaza.onepiece.bug.BugActivity;
import com.aldaza.onepiece.rpc.RpcUtils;
import com.aldaza.onepiece.user.StratType_UI;
import com.aldaza.onepiece.utils.Constant;
import com.aldaza.onepiece.utils.DialogHelper;
import com.aldaza.onepiece.utils.WebDBHelper;
import com.soltetix.onepiece.R;
import com.cynelix.domain.RpcSerializable;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建角色UI
 */
public class AddCharacters_UI extends BugActivity {
	/**
	 * Backs the spinner adapter; setSpinnerValues fills it, and its first entry is a prompt rather
	 * than a place.
	 */
	private List<String> list = new ArrayList<String>();
	private Spinner spinnerView;
	private ArrayAdapter<String> adapter;
	private TextView spTextView;
	private EditText characters_inputNickName_edt = null;
	private Button characters_addYes_Btn = null;
	private RadioGroup characters_RadioGroup = null;
	private RadioButton characters_RadioButton1;
	private RadioButton characters_RadioButton2;
	private RadioButton characters_RadioButton3;
	private RadioButton characters_RadioButton4 = null;
	/**
	 * Values 1 to 4 select a portrait; 0 means none is chosen, and the confirm listener then
	 * refuses to submit.
	 */
	private int roleType = 1;
	private DialogHelper Dialog = null;
	private String NickName = null;
	private Intent intent = null;
	private ImageView roleimageView;
	private EditText charactersname;
	/**
	 * Starts equal to the last spinner entry, so a name submitted through work() still carries a
	 * birthplace when no spinner selection has been reported.
	 */
	private String birthplace = "外星球";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_characters_add);
		findViews();
	}

	/**
	 * 寻找控件
	 */
	private void findViews() {
		// The dialog is created here because onDestroy and every task use it; findViews must run
		// before either of them.
		Dialog = new DialogHelper(this);
		roleimageView=(ImageView)findViewById(R.id.roleimageView);
		charactersname=(EditText)findViewById(R.id.charactersname);
	}

	/**
	 * Click handler for the portrait and add views, dispatched by view id. Each id test is
	 * independent, and only the add view submits; for example, tapping imageView3 shows role3 and
	 * sets roleType to 3.
	 */
	public void work(View v){
		if(v.getId()==R.id.imageView1){
			roleimageView.setImageResource(R.drawable.role1);
			roleType = 1;
		}
		if(v.getId()==R.id.imageView2){
			roleimageView.setImageResource(R.drawable.role2);
			roleType = 2;
		}
		if(v.getId()==R.id.imageView3){
			roleimageView.setImageResource(R.drawable.role3);
			roleType = 3;
		}
		if(v.getId()==R.id.imageView4){
			roleimageView.setImageResource(R.drawable.role4);
			roleType = 4;
		}
		if(v.getId()==R.id.imageViewadd){
			NickName = charactersname.getText().toString();
			// Empty names and names longer than 10 characters are refused, for example an
			// 11-character name; the only feedback is the replaced hint text.
			if(NickName==null||NickName.equals("")||NickName.length()>10){
				charactersname.setHint("请输入角色名称");
			}else{
				// The task reads the roleType, NickName and birthplace fields on its
				// background thread.
				new AddYserAsyncTask().execute(new String[] {});
			}
		}
	}

	/**
	 * 初始化
	 */
	private void setViews() {
		// Only fills the spinner list; the adapter built in setListener wraps this same list.
		setSpinnerValues();
	}

	/**
	 * 设置各种监听
	 */
	private void setListener() {
		// The adapter wraps the list itself, so the list should be filled before this point;
		// entries added later show only after the adapter is notified.
		adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, list);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerView.setAdapter(adapter);
		spinnerView.setOnItemSelectedListener(new SpinnerOnItemSelectedListener());
		characters_RadioGroup.setOnCheckedChangeListener(new RadioGroupOnCheckedChangeListener());
		characters_addYes_Btn.setOnClickListener(new AddYesOnClickListener());
	}

	/**
	 * 设置Spinner的值
	 */
	private void setSpinnerValues() {
		// Entry 0 is the prompt, and the confirm listener rejects it by comparing text, so its
		// wording must match that check.
		list.add("请选择出生地");
		list.add("北京");
		list.add("上海");
		list.add("天津");
		list.add("重庆");
		list.add("新疆");
		list.add("西藏");
		list.add("内蒙");
		list.add("宁夏");
		list.add("广西");
		list.add("河北");
		list.add("山西");
		list.add("辽宁");
		list.add("吉林");
		list.add("黑龙江");
		list.add("山东");
		list.add("河南");
		list.add("安徽");
		list.add("江苏");
		list.add("浙江");
		list.add("江西");
		list.add("广东");
		list.add("海南");
		list.add("台湾");
		list.add("福建");
		list.add("湖南");
		list.add("湖北");
		list.add("四川");
		list.add("云南");
		list.add("贵州");
		list.add("陕西");
		list.add("甘肃");
		list.add("青海");
		list.add("外星球");
	}

	/**
	 * Field initializers run when the task is constructed on the UI thread, so GUID and appid are
	 * read from preferences at creation, not when the background work starts.
	 */
	class AddYserAsyncTask extends AsyncTask<String, String, String> {
		private String GUID =getStringValue("GUID");
		private String appid = getStringValue("appid");

		public AddYserAsyncTask() {
		}

		@Override
		protected String doInBackground(String... params) {
			WebDBHelper dbHelper = new WebDBHelper();
			if (dbHelper.isonline(AddCharacters_UI.this)) {
				// GUID must be a numeric string; Integer.parseInt throws NumberFormatException
				// otherwise.
				RpcSerializable rs = RpcUtils.getCharactersDao().AddCharactersInfo(appid, GUID,Integer.parseInt(GUID),
						roleType, NickName,birthplace);
				String result;
				// Code 0 maps to the success message, 1 to failure, 2 to "name already exists",
				// and any other code to a data-error message.
				if (rs.getCodes() == 0) {
					result = "创建角色成功";
				} else if (rs.getCodes() == 1) {
					result = "创建角色失败";
				} else if (rs.getCodes() == 2) {
					result = "角色名称已存在";
				} else {
					result = "数据异常";
				}
				return result;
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
			Toast.makeText(AddCharacters_UI.this, result, Constant.ToastTime).show();
			// Success is detected by comparing with the exact success text returned from
			// doInBackground, so the two strings must change together.
			if (result.equals("创建角色成功")) {
				intent = new Intent(AddCharacters_UI.this,StratType_UI.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				// Finishing after starting StratType_UI keeps the creation screen off the back
				// stack.
				finish();
			}
			super.onPostExecute(result);
		}
	}

	// 添加按钮的监听
	class AddYesOnClickListener implements View.OnClickListener {
		/**
		 * Checks run in order (portrait, birthplace prompt, empty name); only the first failure is
		 * toasted, and the task starts only when all three pass.
		 */
		@Override
		public void onClick(View v) {
			String strToast = null;// 提示信息
			// The name is stored in the shared field before validation because the task reads it
			// from there.
			NickName = characters_inputNickName_edt.getText().toString();
			if (roleType == 0) {
				strToast = "请选择人物";
			} else if (birthplace.equals("请选择出生地")) {
				strToast = "请选择出生地";
			} else if (NickName == null || NickName.equals("")) {
				strToast = "请输入角色名称";
			} else {
				new AddYserAsyncTask().execute(new String[] {});
			}
			if (strToast != null) {
				Toast.makeText(AddCharacters_UI.this, strToast, Constant.ToastTime).show();
			}
		}
	}

	// 取得出生地的监听
	class SpinnerOnItemSelectedListener implements AdapterView.OnItemSelectedListener {
		/**
		 * The position indexes the adapter, so selecting entry 0 sets birthplace to the prompt
		 * string, which the confirm check then rejects.
		 */
		@Override
		public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			birthplace = adapter.getItem(arg2);
			spTextView.setText("你选择的是：" + birthplace);
			arg0.setVisibility(View.VISIBLE);
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
			spTextView.setText("NONE");
			arg0.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 取得人物的监听
	 */
	class RadioGroupOnCheckedChangeListener implements
			RadioGroup.OnCheckedChangeListener {
		/**
		 * Any other checked id, including -1 when the group is cleared, resets roleType to 0.
		 */
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			if (checkedId == characters_RadioButton1.getId()) {
				roleType = 1;
			} else if (checkedId == characters_RadioButton2.getId()) {
				roleType = 2;
			} else if (checkedId == characters_RadioButton3.getId()) {
				roleType = 3;
			} else if (checkedId == characters_RadioButton4.getId()) {
				roleType = 4;
			} else {
				roleType = 0;
			}
		}
	}
	/**
	 * Stops the progress dialog so it is not left showing for a destroyed activity while a task is
	 * still running.
	 */
	@Override
	protected void onDestroy() {
		Dialog.stopProgressDialog();
		super.onDestroy();
	}
}
