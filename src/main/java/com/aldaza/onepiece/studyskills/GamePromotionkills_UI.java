/*
 * Shows the user's learned skills that can be promoted. Once the host activity exists, it finds
 * the list view and starts Serch_Game_SkillpromotionAsyncTask. That task shows a progress dialog,
 * then fetches the skills over RPC on a background thread using the app id, GUID and user id from
 * AppsConfig. It turns the response into a message string. On the UI thread it closes the dialog
 * and either hands the returned list to Promotionskills_Adapter_UI through setViews or shows the
 * message in a toast.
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

/**
 * 
 * 技能升级列表页面
 * 
 */

public class GamePromotionkills_UI extends Fragment {

	/**
	 * Bound by findViews; setViews installs the adapter on it, so findViews must run first.
	 */
	private ListView ui_character_skill_serch_promotion_ListView = null;
	private DialogHelper Dialog = null;
	/**
	 * Written by the background task and read in onPostExecute, which runs only after
	 * doInBackground has returned.
	 */
	private StudyskillsRpcSerializable studyskillsRpcSerializable = null;
	private List<Studyskills> studyskills;
	private Context context = null;
	private View fragmentView = null;

	// 创建Activity时所调用.
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		context = this.getActivity();
		// getView() is non-null here because onCreateView has already returned the inflated
		// layout.
		fragmentView = this.getView();
		findViews();
		// Started after findViews because onPreExecute uses Dialog and a successful result uses
		// the list view.
		new Serch_Game_SkillpromotionAsyncTask().execute();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.ui_character_skill_promotion_serch,
				container, false);

	}

	private void findViews() {
		Dialog = new DialogHelper(getActivity());
		ui_character_skill_serch_promotion_ListView = (ListView) this.fragmentView
				.findViewById(R.id.ui_character_skill_serch_promotion_ListView);
	}

	private void setViews(List<Studyskills> studyskills) {
		Promotionskills_Adapter_UI adapter = new Promotionskills_Adapter_UI(
				context, studyskills);
		ui_character_skill_serch_promotion_ListView.setAdapter(adapter);

	}

	class Serch_Game_SkillpromotionAsyncTask extends
			AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			String result = null;
			
			try {
				WebDBHelper webdb = new WebDBHelper();
				// When offline, no RPC is made and the "network unavailable" text is returned.
				if (webdb.isonline(context)) {
					studyskillsRpcSerializable = RpcUtils
							.getStudyskillsDao()
							.serch_character_skill_promotion(
									AppsConfig.appid, AppsConfig.GUID,
									AppsConfig.userid);
					// Code 0 is success, code 1 means the fetch failed, and code 2 or any other
					// code reads as a connection failure.
					if (studyskillsRpcSerializable != null
							&& studyskillsRpcSerializable.getCodes() == 0) {
						result = "获取数据成功";

					} else {

						if (studyskillsRpcSerializable.getCodes() == 1) {
							result = "获取数据失败";
						} else if (studyskillsRpcSerializable.getCodes() == 2) {
							result = "网络连接失败";

						} else {
							result = "网络连接失败";

						}

					}
				} else {
					result = "网络不可用!";
				}

			} catch (NullPointerException e) {
				e.printStackTrace();
				result="网络连接失败";
			}
			
			return result;

		}

		@Override
		protected void onPostExecute(String result) {

			// 等待项关闭
			Dialog.stopProgressDialog();
			// Must match the success literal set in doInBackground exactly, or the list is never
			// shown.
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
			// Shown before the background work starts and closed in onPostExecute on every
			// outcome.
			Dialog.startProgressDialog();
			super.onPreExecute();
		}
	}
}
