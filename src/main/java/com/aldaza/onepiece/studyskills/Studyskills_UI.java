/*
 * Fragment that loads the player's learnable skills from a remote service and shows them in a
 * list. Once the activity exists, onActivityCreated caches the context and root view, binds the
 * list and dialog helper, then starts a background task. That task shows a progress dialog, checks
 * connectivity, calls the skills service with the app settings and turns its status code into a
 * message. Back on the main thread, that message picks the outcome: the success text fills the
 * list from the saved response, and any other text is shown as a toast.
 */
package com.aldaza.onepiece.studyskills;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.aldaza.onepiece.config.AppsConfig;
import com.aldaza.onepiece.rpc.RpcUtils;
import com.aldaza.onepiece.utils.Constant;
import com.aldaza.onepiece.utils.DialogHelper;
import com.aldaza.onepiece.utils.WebDBHelper;
import com.soltetix.onepiece.R;
import com.cynelix.domain.Studyskills;
import com.cynelix.domain.StudyskillsRpcSerializable;

import java.util.List;

public class Studyskills_UI extends Fragment{

	private ListView ui_character_skill_serch_ListView = null;
	private DialogHelper Dialog = null;
	private StudyskillsRpcSerializable studyskillsRpcSerializable = null;
	private Context context = null;
	private View fragmentView = null;
	private List<Studyskills> studyskills = null;
	

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		context = getActivity();
		fragmentView = getView();
		findViews();
		// Must run after findViews, because onPreExecute uses the dialog helper that findViews
		// creates.
		new Serch_Game_SkillAsyncTask().execute();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.ui_character_skill_serch, container,
				false);
	}

	// 获取页面控件
	private void findViews() {
		Dialog = new DialogHelper(getActivity());
		ui_character_skill_serch_ListView  = (ListView) fragmentView.findViewById(R.id.ui_character_skill_serch_ListView);
	}
    
	
	//设置显示控件
	private void setViews(List<Studyskills> studyskills){
		Studyskills_Adapter_UI adapter = new Studyskills_Adapter_UI(context, studyskills);
		ui_character_skill_serch_ListView.setAdapter(adapter);
	}
	
	// 后台线程查询游戏技能列表
		class Serch_Game_SkillAsyncTask extends AsyncTask<String, String, String> {

			@Override
			protected String doInBackground(String... params) {
				String queryResult = null;
				try {
					if( new WebDBHelper().isonline(context)){	
						// The response goes into a field instead of being returned, because
						// onPostExecute reads its list once the success text comes back.
						studyskillsRpcSerializable = RpcUtils.getStudyskillsDao().serch_game_skill(AppsConfig.appid, AppsConfig.GUID, AppsConfig.userid);
						if(studyskillsRpcSerializable != null){
							// Code 0 is success. Code 1 yields an empty message, which still takes
							// the toast branch. Code 2 and any other code report a connection
							// failure.
							if(studyskillsRpcSerializable.getCodes() == 0){
								queryResult = "获取数据成功";
							}else if(studyskillsRpcSerializable.getCodes() == 1){
								queryResult = "";
							}else if(studyskillsRpcSerializable.getCodes() == 2){
								queryResult = "网络连接失败";
							}else{
								queryResult = "网络连接失败";
							}
						}else{
							queryResult = "网络连接失败";
						}
					}else{
						queryResult = "网络不可用!";
					}
				
				} catch (NullPointerException e) {
					e.printStackTrace();
					queryResult = "网络连接失败";
				}
				return queryResult;
			}

			@Override
			protected void onPostExecute(String result) {
				Dialog.stopProgressDialog();
				// The result string doubles as the status flag, so this text must match the one
				// set in doInBackground exactly.
				if (result.equals("获取数据成功")) {
					studyskills = studyskillsRpcSerializable.getStudyskillsList();
					setViews(studyskills);
				} else {
					Toast.makeText(context, result, Constant.ToastTime).show();
				}

				super.onPostExecute(result);
			}

			@Override
			protected void onPreExecute() {
				Dialog.startProgressDialog();
				super.onPreExecute();
			}

		}
}
