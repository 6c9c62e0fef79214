/*
 * Loads the player's character and its attributes, then opens the main game screen. onCreate
 * starts OnLineService and runs getCharactersInfo, which fetches the character and the backpack.
 * On success setViews shows the name and level, stores level and type in AppsConfig, picks a
 * background and starts Role_AttributeAsyncTask. When that task reads code 0, addAppsConfigValues
 * builds a RoleAttribute and opens Home_UI; a failure at either step toasts a message and finishes
 * this screen. Both tasks show the progress dialog while they run, and task always holds the
 * latest one so onDestroy can cancel it.
 */
package com.aldaza.onepiece.characters;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.aldaza.onepiece.bug.BugActivity;
import com.aldaza.onepiece.config.AppsConfig;
import com.aldaza.onepiece.home.Home_UI;
import com.aldaza.onepiece.pack.Packs;
import com.aldaza.onepiece.rpc.RpcUtils;
import com.aldaza.onepiece.service.OnLineService;
import com.aldaza.onepiece.utils.Constant;
import com.aldaza.onepiece.utils.DialogHelper;
import com.aldaza.onepiece.utils.RoleAttribute;
import com.aldaza.onepiece.utils.WebDBHelper;
import com.soltetix.onepiece.R;
import com.cynelix.domain.Character_Pack;
import com.cynelix.domain.Character_Pack_All;
import com.cynelix.domain.CharactersInfo;
import com.cynelix.domain.Role_Attribute;

import java.util.List;

public class getCharacters_UI extends BugActivity
{
	/**
	 * Read by key in findViews and sent with both fetches in getCharactersInfo; GUID is also
	 * parsed there as an int, so it must hold a decimal integer.
	 */
	private  String appid;
	private  String GUID;
	// 布局控件
	private  TextView characters_Get_textview = null;
	private ViewFlipper characters_Get_gif = null;
	/**
	 * Set from the server in setViews, where 1 to 4 choose a background; it is also copied to
	 * AppsConfig.type.
	 */
	private int roleType = 0;//是否播放GIF
	/**
	 * Written on the worker thread by getCharactersInfo and read in setViews after onPostExecute;
	 * it is null when the fetch fails.
	 */
	private CharactersInfo charactersInfo = null;// 人物基本属性
	//自定义对话框
	private DialogHelper Dialog = null;
	//页面跳转
	private Intent intent = null;
	//人物技能以及人物属性
	private Role_Attribute role_Attribute = null;
	// The task loading now, cancelled when the screen is left.
	private AsyncTask<String, String, String> task = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                 WindowManager.LayoutParams.FLAG_FULLSCREEN);
		 
		setContentView(R.layout.ui_characters_get);

		// Must run before the task starts, because the task's callbacks use Dialog and its fetch
		// uses appid and GUID.
		findViews();
        //开启服务
        Intent intent = new Intent(this,OnLineService.class);
        startService(intent);
		task = new getCharactersInfo().execute();
	}

	private void findViews()
	{
		Dialog = new DialogHelper(this);
		appid = getStringValue("appid");
		GUID = getStringValue("GUID");
		characters_Get_textview = (TextView)this.findViewById(R.id.characters_Get_textview);
		characters_Get_gif = (ViewFlipper)this.findViewById(R.id.characters_Get_gif);
	}
	
	/**
	 * Runs only after a successful first fetch, and does nothing when charactersInfo is null, so
	 * the second task is then never started.
	 */
	private void setViews()
	{
		if(charactersInfo != null)
		{
			characters_Get_textview.setText(charactersInfo.getNickname()+"等级："+charactersInfo.getLevel());
			AppsConfig.LEVEL = charactersInfo.getLevel();
			roleType = charactersInfo.getType();
			AppsConfig.type = roleType;
			// A type outside 1 to 4 leaves the layout's own background but still goes on to the
			// attribute fetch.
			if(roleType == 1)
			{
				 characters_Get_gif.setBackgroundResource(R.drawable.loadingroe1);
			}
			else if(roleType == 2)
			{
				 characters_Get_gif.setBackgroundResource(R.drawable.loadingroe2);
			}
			else if(roleType == 3)
			{
				 characters_Get_gif.setBackgroundResource(R.drawable.loadingroe3);
			}
			else if(roleType == 4)
			{
				 characters_Get_gif.setBackgroundResource(R.drawable.loadingroe4);
			}
			// Reassigning task lets onDestroy cancel this second fetch rather than the finished
			// first one.
			task = new  Role_AttributeAsyncTask().execute();
		}
	}
	private void addAppsConfigValues()
	{
		// The new object is not kept, so any effect comes from the RoleAttribute constructor
		// itself.
		new RoleAttribute(role_Attribute);
		//进入游戏主界面
		intent = new Intent(this,Home_UI.class);
		startActivity(intent);
		finish();
	}
	/*
	 * 人物基本属性信息
	 */
	
	class  getCharactersInfo extends AsyncTask<String, String, String>
	{

		@Override
		protected String doInBackground(String... params) {
			String show = null;
			WebDBHelper webDBHelper = new WebDBHelper();
			// When offline, both fetches are skipped and the network-unavailable text is returned.
			if(webDBHelper.isonline(getCharacters_UI.this))
			{
				charactersInfo = RpcUtils.getCharactersDao().getCharactersInfo(appid,GUID, Integer.parseInt(GUID));
				//同时取背包数据
				Character_Pack_All character_Pack_All = RpcUtils.getBackPackDao().getBackPackAll(appid,GUID, Integer.parseInt(GUID));
				// The Packs object is cleared and refilled only when a non-empty backpack arrives;
				// a null or empty list leaves its earlier contents.
				if(character_Pack_All != null && character_Pack_All.getBackPackList().size() > 0)
				{
					Packs packs = Packs.getPacks();
					packs.clear();
					List<Character_Pack> list = character_Pack_All.getBackPackList();
					packs.addAll(list);
					packs.setCur(character_Pack_All.getCou());
					packs.setMax(character_Pack_All.getMax());
					Log.i("byop", "获取背包完成");
				}
				// Success depends only on the character, so a failed backpack fetch does not stop
				// the flow.
				if(charactersInfo != null)
				{
					show = "获取数据成功";
				}else {
					show = "网络连接失败";
				}
			}else {
				show = "网络不可用!";
			}
			
			return show;
		}
		@Override
		protected void onPostExecute(String result) {
			Dialog.stopProgressDialog();
			// result is never null here, because every branch of doInBackground sets it.
			if(result.equals("获取数据成功"))
			{
				setViews();
			}else {
				getCharacters_UI.this.finish();
				Toast.makeText(getCharacters_UI.this, result, Constant.ToastTime).show();
			}
			
			super.onPostExecute(result);
		}
		@Override
		protected void onPreExecute() {
		   Dialog.startProgressDialog();
			super.onPreExecute();
		}
	}
	@Override
	protected void onDestroy() {
		// Closes the progress dialog and cancels the task if the screen is destroyed while it is
		// still loading, so it neither updates this screen nor opens Home_UI.
		task.cancel(false);
		Dialog.stopProgressDialog();
		super.onDestroy();
	}
	
	/*
	 * 获取人物的技能属性
	 */
	class  Role_AttributeAsyncTask extends AsyncTask<String, String, String>
	{
		@Override
		protected String doInBackground(String... params) {
			String show = null;
			WebDBHelper webDBHelper = new WebDBHelper();
			if(webDBHelper.isonline(getCharacters_UI.this))
			{
				// Uses the identifiers held in AppsConfig, with userid turned into text and GUID
				// parsed to an int, not this activity's appid and GUID fields.
				role_Attribute = RpcUtils.getFigureRoleDao().serch_FigureRole_Attribute(AppsConfig.appid, AppsConfig.userid+"", Integer.parseInt(AppsConfig.GUID)); 
				// A null reply, or a code other than 0, 1 or 2, leaves show null, which
				// onPostExecute reports as a network failure.
				if(role_Attribute != null)
				{
					if(role_Attribute.getCodes() == 0)
					{
						show = "读取数据成功";
					}
					else if(role_Attribute.getCodes() == 1)
					{
						show = "读取数据失败";
					}
					else if(role_Attribute.getCodes() == 2)
					{
						show  = "服务器异常";
					}
				}
			}
			else {
				show = "网络不可用!";
			}
			return show;
		}

		@Override
		protected void onPostExecute(String result) {
			Dialog.stopProgressDialog();
			if(result != null)
			{
				// Only code 0 moves on to Home_UI; codes 1 and 2 and the offline text are toasted
				// before the screen finishes.
				if(result.equals("读取数据成功"))
				{
					 addAppsConfigValues();
				}else {
					Toast.makeText(getCharacters_UI.this, result, Constant.ToastTime).show();
					getCharacters_UI.this.finish();
				}
				
			}else {
				Toast.makeText(getCharacters_UI.this, "网络连接失败", Constant.ToastTime).show();
				getCharacters_UI.this.finish();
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
