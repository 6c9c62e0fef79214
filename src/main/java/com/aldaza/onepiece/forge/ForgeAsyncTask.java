/*
 * Wraps a server-side forge request for one pack entry. The constructor captures the account
 * identifiers, the context and the pack id, and getforge starts a background task for a given
 * forging value. The task shows a progress dialog, checks connectivity, calls the forge RPC and
 * maps its result code to a user message. On the success message it starts the pack update
 * service, opens Forge_UI and shows a toast; on any other message it only shows the toast.
 */
package com.aldaza.onepiece.forge;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.aldaza.onepiece.rpc.RpcUtils;
import com.aldaza.onepiece.service.UpdatePackService;
import com.aldaza.onepiece.utils.Constant;
import com.aldaza.onepiece.utils.DialogHelper;
import com.aldaza.onepiece.utils.WebDBHelper;
import com.cynelix.domain.ForgeRpcSerializable;

public class ForgeAsyncTask {
	private Integer PACKID;
	private String appid = null;
	private String GUID = null;
	private Integer userid = null;
	private Context context = null;
	private DialogHelper Dialog = null;
	public ForgeAsyncTask(String appid,String GUID,Integer userid,Context context,Integer PACKID){
		this.appid = appid;
		this.GUID = GUID;
		this.userid = userid;
		this.context = context;
		this.PACKID = PACKID;
		// One dialog helper per instance is shared by every task that getforge starts.
		// onPreExecute starts it and onPostExecute stops it.
		Dialog = new DialogHelper(context);
	}

	public void getforge(int forging){
		new getForgeAsyncTask(forging).execute();
	}
		
		class getForgeAsyncTask extends AsyncTask<String, String, String> {
			private int forging;
			public getForgeAsyncTask(int forging) {
				this.forging = forging;
			}
			
			@Override
			protected String doInBackground(String... arg0) {
				// Codes 0 through 7 each map to their own message. Any other code, or a null
				// result, gives the connection-failure text, and being offline gives the
				// network-unavailable text.
				String message = "";
				if (new WebDBHelper().isonline(context)) {
					ForgeRpcSerializable forgeResult=RpcUtils.getForgeDao().forge(appid,GUID,userid,PACKID,forging);
                    if (forgeResult!=null) {
                    	if(forgeResult.getCodes()==0) message="强化装备成功";
                    	else if(forgeResult.getCodes()==1) message="未成功强化装备";
                    	else if (forgeResult.getCodes()==2) message="强化装备时失败";
                    	else if(forgeResult.getCodes()==3) message="材料不足";
                    	else if(forgeResult.getCodes()==4) message="使用材料失败";
                    	else if(forgeResult.getCodes()==5) message="服务器异常";
                    	else if(forgeResult.getCodes()==6) message="已经强化到顶级";
                    	else if(forgeResult.getCodes()==7) message="没有这件装备";
                    	else  message="连接服务器失败";
					}else  message="连接服务器失败";
					}else {
						message="网络不可用!";
					}
				return message;
			}

			@Override
			protected void onPostExecute(String result) {
				Dialog.stopProgressDialog();
				// Success is detected by comparing against the code 0 message, so this string must
				// stay identical to the one set in doInBackground.
				if(result.equals("强化装备成功")){
					try {
						Intent service = new Intent(context,
								UpdatePackService.class);
						// A failure to start the service is only logged; the forge screen still
						// opens.
						context.startService(service);
					} catch (Exception e) {
						e.printStackTrace();
					}
					Intent intent = new Intent(context,Forge_UI.class);
					context.startActivity(intent);
					Toast.makeText(context, result, Constant.ToastTime).show();
    			}else{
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
