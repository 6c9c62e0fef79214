/*
 * Shows the current user's sent mail in a list and lets the user clear it. Once the host activity
 * exists, the fragment binds its views and starts a search task. On a success code, that task
 * reads the mail list from the RPC reply kept in a field and builds a new adapter over it. The
 * delete button runs a task that calls the delete RPC for the user and, on success, runs the
 * search again so the list is rebuilt. Both tasks read context, which is only set in
 * onActivityCreated.
 */
package com.aldaza.onepiece.game_mail;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.aldaza.onepiece.config.AppsConfig;
import com.aldaza.onepiece.rpc.RpcUtils;
import com.aldaza.onepiece.utils.Constant;
import com.aldaza.onepiece.utils.WebDBHelper;
import com.soltetix.onepiece.R;
import com.cynelix.domain.Game_Mail;
import com.cynelix.domain.Game_MailRpcSerializable;
import com.cynelix.domain.RpcSerializable;

import java.util.List;

public class Game_Mail_Sent_Fragment extends Fragment {

	private Context context;
	private Button ui_game_mail_delete_email_button;
	private List<Game_Mail> game_MailList = null;
	/**
	 * Written by the search task's background step and read afterwards in its onPostExecute.
	 */
	private Game_MailRpcSerializable game_MailRpcSerializable = null;
	private Game_Mail_Sent_Adapter_Fragment sentadapter;
	private Game_Mail game_Mail  = null;
	private ListView ui_game_mail_gm_ListView;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// getView returns the view inflated in onCreateView, which has already run by this point,
		// so the views can be found here.
		context = getActivity();
		View game_MailView = getView();
		findViews(game_MailView); // 加载控件
		
		 new Serch_Game_Mail_GM_UI_AsyncTask().execute();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to container
		// itself.
		return inflater.inflate(R.layout.ui_game_mail_gm_fragment, container,
				false);
	}

	private void findViews(View game_MailView) {  //渲染区域

		ui_game_mail_delete_email_button = (Button) game_MailView.findViewById(R.id.ui_game_mail_delete_email_button);
		ui_game_mail_delete_email_button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				new Delete_game_mail_AsyncTask().execute();
			}
		});
		ui_game_mail_gm_ListView = (ListView) game_MailView.findViewById(R.id.ui_game_mail_gm_ListView); 
	
	}
	
	/**
	 * A null list leaves the previous adapter in place; otherwise a new adapter replaces it and
	 * wraps the same list object.
	 */
	private void setViews(List<Game_Mail> game_MailList) {  //渲染区域
		if(game_MailList!=null){
		
			sentadapter = new Game_Mail_Sent_Adapter_Fragment(context,game_MailList);
			ui_game_mail_gm_ListView.setAdapter(sentadapter);
		}
		
	}

	class Delete_game_mail_AsyncTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			RpcSerializable rpcSerializable = null;
			String result = null;

			if (new WebDBHelper().isonline(context)) {
					// The user id is sent twice, once as a string and once as its own value.
					rpcSerializable = RpcUtils.getGame_MailDao().delete_game_mail(AppsConfig.appid, AppsConfig.userid+"", AppsConfig.userid);
				if (rpcSerializable != null) {
					// Codes 0, 1 and 3 have their own messages; any other code falls back to the
					// connection-failure text.
					if (rpcSerializable.getCodes() ==0) { 
						result = "删除成功"; 
					} else if(rpcSerializable.getCodes() ==1){
						result = "删除失败";
					} else if(rpcSerializable.getCodes() ==3){
						result = "服务器异常";
					}else {
						result = "网络连接失败";
					}
				} else {
					result = "网络连接失败";
				}
			} else {
				result = "网络不可用!";
			}
			return result;
		}

		@Override  
		protected void onPostExecute(String result) {

			if (result != null) {
				if (result.equals("删除成功")) {
					// Success shows no toast; the new search rebuilds the list from the server's
					// reply.
					new Serch_Game_Mail_GM_UI_AsyncTask().execute();
				} else {
					Toast.makeText(context, result, Constant.ToastTime).show();
				}
			} else {
				Toast.makeText(context, "网络连接失败", Constant.ToastTime).show();
			}
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
	}
	
	class Serch_Game_Mail_GM_UI_AsyncTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			String result = null;

			if (new WebDBHelper().isonline(context)) { // 判断网络情况
					game_MailRpcSerializable = RpcUtils.getGame_MailDao()
							.Serch_sent_Mail(AppsConfig.appid, AppsConfig.userid+"",
									AppsConfig.userid);
				if (game_MailRpcSerializable != null) {
					if (game_MailRpcSerializable.getCodes() == 0) {
						result = "读取数据成功";
					} else if (game_MailRpcSerializable.getCodes() == 1) {
						result = "你还没有发送邮件！";
					} else if (game_MailRpcSerializable.getCodes() == 2) {
						result = "服务器异常";
					} else {
						result = "网络连接失败";
					}
				} else {
					result = "网络连接失败";
				}
			} else {
				result = "网络不可用!";
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {

			if (result != null) {
				if (result.equals("读取数据成功")) {
					// The reply field was set in doInBackground, and AsyncTask makes those writes
					// visible to onPostExecute on the main thread.
					game_MailList = game_MailRpcSerializable.getGame_MailList();
					
					setViews(game_MailList);
				} else {
					// Every non-success result, including code 1, is shown as this fixed text
					// rather than as the result message.
					Toast.makeText(context, "正在加载数据", Constant.ToastTime).show();
				}
			} else {
				Toast.makeText(context, "网络连接失败", Constant.ToastTime).show();
			}
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
	}

}
