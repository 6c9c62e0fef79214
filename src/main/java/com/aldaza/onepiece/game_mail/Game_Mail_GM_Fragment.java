/*
 * Shows the current user's system mails in a ListView and offers one button that deletes all of
 * them on the server. Loading starts in onActivityCreated, once the layout from onCreateView
 * exists. It runs one RPC on an AsyncTask and, on success, builds a new
 * Game_Mail_GM_Adapter_Fragment over the returned list. A successful delete-all shows no toast and
 * simply reruns the load task.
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

public class Game_Mail_GM_Fragment extends Fragment{
	private Context context;
	private ListView ui_game_mail_gm_ListView;
	private Button ui_game_mail_delete_email_button;
	private List<Game_Mail> game_MailList = null;
	/**
	 * Written by doInBackground on a worker thread and read in onPostExecute; AsyncTask runs these
	 * in order, so the stored response is visible there.
	 */
	private Game_MailRpcSerializable game_MailRpcSerializable = null;
	private Game_Mail_GM_Adapter_Fragment gmadapter;
	private Game_Mail game_Mail = null;
	
	
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The host activity serves as the context for the online checks and toasts in both tasks,
		// so it must be set before any task starts.
		context = getActivity();
		View game_MailView = getView();
		findViews(game_MailView);
		// Started after findViews because onPostExecute calls setViews, which needs the ListView.
		new Serch_Game_Mail_GM_UI_AsyncTask().execute();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.ui_game_mail_gm_fragment,container,false);
	}
	
	private void findViews(View view) {
		ui_game_mail_delete_email_button = (Button) view.findViewById(R.id.ui_game_mail_delete_email_button);
		ui_game_mail_delete_email_button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				new Delete_game_mail_AsyncTask().execute();
			}
		});
		ui_game_mail_gm_ListView = (ListView) view.findViewById(R.id.ui_game_mail_gm_ListView);
	}

	private void setViews(final List<Game_Mail> game_MailList) {
		if (game_MailList != null) {
			// 把list维护到adapter(内部持有用的是引用)
			gmadapter = new Game_Mail_GM_Adapter_Fragment(context, game_MailList);
			ui_game_mail_gm_ListView.setAdapter(gmadapter);
		}
	}
	
	class Serch_Game_Mail_GM_UI_AsyncTask extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... params) {
			String result = null;
			WebDBHelper webDBHelper = new WebDBHelper();
			if(webDBHelper.isonline(context)){
				// Passes the app id, the user id both as a string and as a number, and the value
				// 1.
				game_MailRpcSerializable = RpcUtils.getGame_MailDao()
						.Serch_Game_Mail_personal_GM(AppsConfig.appid,AppsConfig.userid+"",AppsConfig.userid,1);
				if(game_MailRpcSerializable!=null){
					if(game_MailRpcSerializable.getCodes()==0){//读取数据成功
						result = "读取数据成功";
					}else if(game_MailRpcSerializable.getCodes()==1){//没有系统邮件
						result = "当前没有系统邮件！";
					}else if(game_MailRpcSerializable.getCodes()==2){//server off
						result = "服务器异常";
					}else{
						result = "网络连接失败";
					}
				}else{
					result = "网络连接失败";
				}
			}else{
				result = "网络不可用!";
			}
			
			return result;
		}
		@Override
		protected void onPostExecute(String result) {
			if (result != null) {
				if(result.equals("读取数据成功")){
					
					game_MailList = game_MailRpcSerializable.getGame_MailList();
					setViews(game_MailList);
				}else{
					// Every non-success result, including server error and no mail, shows this
					// same loading toast instead of the message chosen in doInBackground.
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
	
	class Delete_game_mail_AsyncTask extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... params) {
			String result = null;
			WebDBHelper webDBHelper = new WebDBHelper();
			if(webDBHelper.isonline(context)){
				RpcSerializable rpcSerializable = RpcUtils.getGame_MailDao()
						.delete_game_mail(AppsConfig.appid,AppsConfig.userid+"",AppsConfig.userid);
				if(rpcSerializable!=null){
					if(rpcSerializable.getCodes()==0){//删除成功
						result = "删除成功";
					}else if(rpcSerializable.getCodes()==1){//删除失败
						result = "删除失败";
					}else if(rpcSerializable.getCodes()==3){// 服务器异常
						result = "服务器异常";
					}else{
						result = "网络连接失败";
					}
				}else{
					result = "网络连接失败";
				}
			}else{//网络不可用啊
				result = "网络不可用!";
			}
			
			return result;
		}
		@Override
		protected void onPostExecute(String result) {
			if (result != null) {
				if(result.equals("删除成功")){
					// On success the list is reloaded from the server.
					new Serch_Game_Mail_GM_UI_AsyncTask().execute();
				}else{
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

	
	
}
