/*
 * Shows one randomly chosen quiz question with two answer buttons. On a correct answer, it asks
 * the server to restore the player's HP and MP to their maximum. onCreate loads the parallel lists
 * from Hotel_Service and picks an index, and setViews fills the text view and buttons from that
 * entry. A correct click hides the quiz and runs ReplyCharactersHpMp. That task shows a progress
 * dialog, makes the remote call off the UI thread and, on success, updates the shared AppsConfig
 * values and starts UpdatePackService.
 */
package com.aldaza.onepiece.Hotel;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aldaza.onepiece.bug.BugActivity;
import com.aldaza.onepiece.config.AppsConfig;
import com.aldaza.onepiece.rpc.RpcUtils;
import com.aldaza.onepiece.service.UpdatePackService;
import com.aldaza.onepiece.utils.Constant;
import com.aldaza.onepiece.utils.DialogHelper;
import com.aldaza.onepiece.utils.WebDBHelper;
import com.soltetix.onepiece.R;
import com.cynelix.domain.RpcSerializable;

import java.util.List;

public class Hotel_UI extends BugActivity implements android.view.View.OnClickListener {

	private Button ui_hotel_A_answer_btn;
	private Button ui_hotel_B_answer_btn;
	private DialogHelper Dialog =  null;
	private TextView ui_hotel_addquestion_textview =  null;
	private List<String> addquestionList = null;
	private List<Integer> addanswerLis = null;
	/**
	 * Index into both lists. It is chosen once in findViews and kept for the life of the activity.
	 */
	private int questionIndex;
	/**
	 * Expected button for the current question: 1 means A, 2 means B.
	 */
	private int answer;
	private String question = null;
	private LinearLayout ui_hotel_ll = null;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_hotel);
		Dialog = new DialogHelper(this);
		findViews();
		setViews();
	}
	
	private void findViews(){
		addquestionList = new Hotel_Service().addquestionList();
		addanswerLis = new Hotel_Service().addanswerList();
		
		ui_hotel_A_answer_btn = (Button)findViewById(R.id.ui_hotel_A_answer_btn);
		ui_hotel_B_answer_btn = (Button)findViewById(R.id.ui_hotel_B_answer_btn);
		ui_hotel_addquestion_textview = (TextView)findViewById(R.id.ui_hotel_addquestion_textview);
		
		ui_hotel_ll = (LinearLayout)findViewById(R.id.ui_hotel_ll);
		
		// Math.random() is in [0,1), so the result runs from 0 to size-1. With 29 questions, 0.5
		// gives index 14.
		questionIndex = (int) (Math.random() * addquestionList.size()); 
	}
	
	private void setViews(){
		answer = addanswerLis.get(questionIndex);
		question = addquestionList.get(questionIndex);
		// Splits at the first "A" and the first "B". For "《海贼王》的作者是？A.尾田荣一郎B.岸本齐史" the label gets
		// the text before "A", button A gets "A.尾田荣一郎" and button B gets "B.岸本齐史". If either
		// letter is absent, or "B" comes first, substring throws.
		int A = question.indexOf("A");
		int B = question.indexOf("B");
		String questionStr = question.substring(0, A);
		String AStr = question.substring(A, B);
		String BStr = question.substring(B, question.length());

		ui_hotel_A_answer_btn.setText(AStr);
		ui_hotel_B_answer_btn.setText(BStr);
		ui_hotel_addquestion_textview.setText(questionStr);
	}
	/**
	 * Hides the question and both buttons, so no further click can start a second request.
	 */
	private void ViewsVisibility(){
		ui_hotel_A_answer_btn.setVisibility(View.GONE);
		ui_hotel_B_answer_btn.setVisibility(View.GONE);
		ui_hotel_addquestion_textview.setVisibility(View.GONE);
		ui_hotel_ll.setVisibility(View.GONE);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ui_hotel_A_answer_btn:
			if(answer == 1){
				ViewsVisibility();
				new ReplyCharactersHpMp().execute();
			}else{
				Toast.makeText(this, "回答错误", Constant.ToastTime).show();
				// questionIndex is not redrawn, so a wrong answer shows the same question again.
				setViews();
			}
			break;
		case R.id.ui_hotel_B_answer_btn:
			if(answer == 2){
				ViewsVisibility();
				new ReplyCharactersHpMp().execute();
			}else{
				Toast.makeText(this, "回答错误", Constant.ToastTime).show();
				setViews();
			}
			break;
		}

	}
	
	class ReplyCharactersHpMp extends AsyncTask<String, String, String>{

		@Override
		protected String doInBackground(String... params) {
			String s = "";
			if(new WebDBHelper().isonline(Hotel_UI.this)){
				RpcSerializable rpcSerializable = RpcUtils.getHotelDao().ReplyCharactersHpMp(AppsConfig.appid, AppsConfig.GUID,
						AppsConfig.userid, AppsConfig.MaxHp, AppsConfig.MaxMp);
				// Code 0 is success, 1 is refusal and 2 is a server error. Any other code is shown
				// as a connection failure.
				if(rpcSerializable.getCodes() == 0){
					s = "成功恢复生命和魔法";
				}else if(rpcSerializable.getCodes() == 1){
					s = "恢复生命和魔法失败";
				}else if(rpcSerializable.getCodes() == 2){
					s = "服务器异常";
				}else{
					s = "网络连接失败!";
				}
			}else{
				s = "网络不可用!";
			}
			return s;
		}
		@Override
		protected void onPostExecute(String result) {
			Dialog.stopProgressDialog();
			// Matched by exact text, so this literal must stay identical to the success message
			// set in doInBackground.
			if(result.equals("成功恢复生命和魔法")){
				// The shared values are raised to the maximum only after the server returned code
				// 0.
				AppsConfig.hp = AppsConfig.MaxHp;
				AppsConfig.mp = AppsConfig.MaxMp;
				try {
					Intent serviceIntent = new Intent(Hotel_UI.this, UpdatePackService.class);
					serviceIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startService(serviceIntent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			Toast.makeText(Hotel_UI.this, result, Constant.ToastTime).show();
			super.onPostExecute(result);
		}
		@Override
		protected void onPreExecute() {
			// Runs on the UI thread before doInBackground. onPostExecute closes the dialog as its
			// first step, whatever the result.
			Dialog.startProgressDialog();
			super.onPreExecute();
		}
		
	}
}
