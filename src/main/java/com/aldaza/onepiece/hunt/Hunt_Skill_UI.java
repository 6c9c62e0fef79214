/*
 * Opens the hunt skill dialog at once, then loads the current user's skills on a background task
 * and fills the dialog's grid with a Hunt_Skill_Adapter. A skill list the server returns with code
 * 0 is kept in the static data map by user id, so later dialogs for the same user skip the network
 * call. Any other outcome shows a toast with the reason and closes the dialog.
 */
package com.aldaza.onepiece.hunt;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.GridView;
import android.widget.Toast;

import com.aldaza.onepiece.attacks.CallBack;
import com.aldaza.onepiece.config.AppsConfig;
import com.aldaza.onepiece.rpc.RpcUtils;
import com.aldaza.onepiece.utils.Constant;
import com.aldaza.onepiece.utils.CustomDialog;
import com.aldaza.onepiece.utils.DialogHelper;
import com.aldaza.onepiece.utils.WebDBHelper;
import com.soltetix.onepiece.R;
import com.cynelix.domain.Hunt_Skill;
import com.cynelix.domain.Role_Skill;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 	@Description: 狩猎技能UI
 */
public class Hunt_Skill_UI {

	private Context context = null; // Context对象
	
	private GridView gridView = null; // 网格对象
	
	private DialogHelper Dialog = null; // 对话框

	private Hunt_Skill hunt_Skill = null; // 狩猎技能
	
	private CustomDialog skillDialog = null;
	
	private CallBack callBack = null;

	
	/**
	 * 缓存技能
	 */
	public final static Map<Integer, Hunt_Skill> data = new HashMap<Integer, Hunt_Skill>();

	/**
	 * @param ctx
	 * @param callBack
	 * @desp:
	 */
	public Hunt_Skill_UI(Context ctx,CallBack callBack) {

		this.context = ctx;
		
		this.callBack = callBack;

		// findViews must run before the task starts, because onPostExecute uses skillDialog and
		// gridView.
		findViews();
		
		new getHunt_Skill().execute();
	}

	
	/**
	 * @desp:找控件
	 */
	private void findViews() {

		Dialog = new DialogHelper(context);

		skillDialog = new CustomDialog(context, 320, 480, R.layout.ui_hunt_skill,R.style.Theme_dialog);
		
		skillDialog.show();

		gridView = (GridView) skillDialog.findViewById(R.id.ui_hunt_skill_gridview);
		
	}

	/**
	 * @desp:设置控件
	 */
	private void setViews(List<Role_Skill> list) {

		Hunt_Skill_Adapter hunt_Skill_Adapter = new Hunt_Skill_Adapter(context,list,skillDialog,callBack);

		gridView.setAdapter(hunt_Skill_Adapter);

	}
	
	
	/**
	 * 获取角色技能线程
	 */
	class getHunt_Skill extends AsyncTask<String, String, String>{

		/* (non-Javadoc)
		 * @see android.os.AsyncTask#doInBackground(Params[])
		 */
		@Override
		protected String doInBackground(String... params) {
			
			String info = "";
			
			// A cache hit returns success at once, without checking connectivity.
			hunt_Skill = data.get(new Integer(AppsConfig.userid));
			
			if(hunt_Skill!=null){
				info = "成功";
			}else{
				WebDBHelper WebDBHelper = new WebDBHelper();

				if (WebDBHelper.isonline(context)) {
					
					hunt_Skill = RpcUtils.getHuntDao().getAccHunt_Skill(AppsConfig.appid, AppsConfig.GUID, AppsConfig.userid);

					if(hunt_Skill!=null){
						
						// Codes 0, 1 and 2 map to success, no skills and server error; any other
						// code, like a null reply, gives the connection-failure text.
						if(hunt_Skill.getCodes()==0){
							data.put(new Integer(AppsConfig.userid), hunt_Skill);
							info = "成功";
						}else if(hunt_Skill.getCodes()==1){
							info = "没有技能";
						}else if(hunt_Skill.getCodes()==2){
							info = "服务器异常";
						}else{
							info = "服务器连接失败";
						}
					}else{
						info = "服务器连接失败";
					}
				}else{
					info = "网络不可用!";
				}	
			}
			return info;
		}
		
		/* (non-Javadoc)
		 * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
		 */
		@Override
		protected void onPostExecute(String result) {
			
			Dialog.stopProgressDialog();
			
			// A success with a null or empty list leaves the dialog open with no adapter set, so
			// the grid stays empty.
			if(result.equals("成功")){
				 if(hunt_Skill.getList()!=null&&hunt_Skill.getList().size()!=0){
					 setViews(hunt_Skill.getList()); 
				 }							
			}else{
				Toast.makeText(context, result, Constant.ToastTime).show();
				
				skillDialog.dismiss();
				
			}
			super.onPostExecute(result);
		}
		
		/* (non-Javadoc)
		 * @see android.os.AsyncTask#onPreExecute()
		 */
		@Override
		protected void onPreExecute() {
			// Paired with stopProgressDialog at the start of onPostExecute, which runs for each
			// result string, success or not.
			Dialog.startProgressDialog();
			super.onPreExecute();
		}
		
	}
	
	
}
