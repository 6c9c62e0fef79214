/*
 * Shows the NPCs of one zone. Any zone ID other than "00" is fetched from the server in the
 * background, while "00" reuses the list kept in Hunt_Uilt.huntSequence from an earlier fetch. A
 * successful fetch stores its list in that static field and builds a Npc_List_Adapter over it, and
 * the adapter itself finishes this screen when the list is empty. Back and Home are intercepted so
 * that leaving the zone needs confirming.
 */
package com.aldaza.onepiece.npc;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.Toast;

import com.aldaza.onepiece.bug.BugActivity;
import com.aldaza.onepiece.hunt.Hunt_Uilt;
import com.aldaza.onepiece.rpc.RpcUtils;
import com.aldaza.onepiece.utils.Constant;
import com.aldaza.onepiece.utils.DialogHelper;
import com.aldaza.onepiece.utils.WebDBHelper;
import com.soltetix.onepiece.R;
import com.cynelix.domain.GameNpcInfo;
import com.cynelix.domain.GameNpcInfoRpcSerializable;

import java.util.List;

public class Npc_UI extends BugActivity{
	
	private ListView ui_npc_ListView                                = null;
	private Intent intent                                           = null;
	private String ZoneID                                           = null;
	private DialogHelper Dialog                                     = null;
	/**
	 * Written by doInBackground and read in onPostExecute; AsyncTask runs these in that order, so
	 * the read sees the reply.
	 */
	private GameNpcInfoRpcSerializable gameNpcInfoRpcSerializable   = null;
	private List<GameNpcInfo> GameNpcInfoList                       = null;
	private Npc_List_Adapter adapter                                = null;
	     
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_npc);
		findViews();
	}
	
	private void findViews(){
		this.Dialog     = new DialogHelper(this);
		this.ui_npc_ListView = (ListView)findViewById(R.id.ui_npc_ListView);
		// The starting intent must carry a ZoneID extra, because a missing one makes the equals
		// call throw. Any value other than "00" must also parse as an integer for the request.
		intent = getIntent();
		ZoneID = intent.getStringExtra("ZoneID");
		if(!ZoneID.equals("00")){
			new NpcListAsyncTask().execute();
		}else{
			// Hunt_Uilt.huntSequence may be null here. The adapter treats null as an empty list
			// and so returns to zone selection.
			adapter = new Npc_List_Adapter(this, Hunt_Uilt.huntSequence);
			ui_npc_ListView.setAdapter(adapter);
		}
	}
	
	/**
	 * Called only after a successful fetch, once GameNpcInfoList holds the server's list.
	 */
	private void setViews(){
		adapter = new Npc_List_Adapter(this, GameNpcInfoList);
		ui_npc_ListView.setAdapter(adapter);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back and Home both ask for confirmation before the zone is left, and the key is consumed;
		// other keys go on to super.
		if(keyCode == KeyEvent.KEYCODE_BACK||keyCode == KeyEvent.KEYCODE_HOME){//返回键或者是窗口切换的home键
			AlertDialog.Builder dialogback=new  AlertDialog.Builder(Npc_UI.this);
			dialogback.setTitle("游戏操作");
			dialogback.setMessage("确定要退出当前副本吗?");
			dialogback.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					dialog.dismiss();
				}
				});
			dialogback.setPositiveButton("确定",new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Only the confirm button finishes the screen; cancelling or the negative button
				// just closes the dialog.
				Npc_UI.this.finish();
				}
			});
			dialogback.setNegativeButton("取消",new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				}
			});
			dialogback.create().show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	class NpcListAsyncTask extends AsyncTask<String, String, String>{
		
		@Override
		protected String doInBackground(String... params) {
			WebDBHelper webDBHelper = new WebDBHelper();
			String Msg = null;
			if(webDBHelper.isonline(Npc_UI.this)){
				 gameNpcInfoRpcSerializable = 
						RpcUtils.getNpcDao().getGameNpcList(Integer.parseInt(ZoneID));
				// No reply is a network error. Code 0 means success, 1 means not yet open and 2 means
				// a server error. Any other code leaves Msg null, and onPostExecute shows that as an
				// unknown error.
				if (gameNpcInfoRpcSerializable == null) {
					Msg = "网络连接失败!";
				}else if (gameNpcInfoRpcSerializable.getCodes() == 0) {
					Msg = "获取数据成功";
				}else if(gameNpcInfoRpcSerializable.getCodes() == 1){
					Msg = "占未开放";
				}else if(gameNpcInfoRpcSerializable.getCodes() == 2){
					Msg = "服务器异常";
				}
			}else{
				Msg = "网络不可用!";
			}
			return Msg;
		}
		
		@Override
		protected void onPostExecute(String result) {
			Dialog.stopProgressDialog();
			if (result != null) {
				if (result.equals("获取数据成功")) {
					// The reply's list is read only on the success text. It is copied into the
					// static huntSequence so a later "00" visit can show it again.
					GameNpcInfoList = gameNpcInfoRpcSerializable.getGameNpcInfoList();
					Hunt_Uilt.huntSequence = GameNpcInfoList;
					setViews();
				} else {
					Toast.makeText(Npc_UI.this, result, Constant.ToastTime).show();
				}
			} else {
				Toast.makeText(Npc_UI.this, "未知错误", Constant.ToastTime).show();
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
