/*
 * Shows the character's skills as a list inside a support Fragment. onCreateView inflates the
 * layout, and onActivityCreated finds the ListView and runs RoleSkill. RoleSkill fetches the
 * skills with the identifiers in AppsConfig; on code 0 it hands the list to
 * Role_Skill_Adapter_Fragment, and any other outcome is shown as a toast.
 */
package com.aldaza.onepiece.characters_role;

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
import com.aldaza.onepiece.utils.WebDBHelper;
import com.aldaza.onepiece.utils.WebImage.WebImageView;
import com.soltetix.onepiece.R;
import com.cynelix.domain.Role_Skill;
import com.cynelix.domain.Role_SkillRpcSerializable;

import java.util.List;

public class  Role_Skill_Fragment extends Fragment
{

	//人物的技能属性
	private ListView ui_skill_Rolelistview = null;
	private Role_Skill role_Skill = null;
	private List<Role_Skill> Role_Skilllist = null;
	/**
	 * Written by RoleSkill on the worker thread and read in onPostExecute, which runs after
	 * doInBackground has finished.
	 */
	private Role_SkillRpcSerializable role_SkillRpcSerializable = null;
	
	private WebImageView ui_role_skill_adapter_Image1 = null;
	private WebImageView ui_role_skill_adapter_Image2 = null;
	private WebImageView ui_role_skill_adapter_Image3 = null;
	private WebImageView ui_role_skill_adapter_Image4;
	private WebImageView ui_role_skill_adapter_Image5;
	private WebImageView ui_role_skill_adapter_Image6;
	private WebImageView ui_role_skill_adapter_Image7;
	private WebImageView ui_role_skill_adapter_Image8;
	private WebImageView ui_role_skill_adapter_Image9;
	private WebImageView ui_role_skill_adapter_Image10;
	private WebImageView ui_role_skill_adapter_Image11;
	private WebImageView ui_role_skill_adapter_Image12;
	private WebImageView ui_role_skill_adapter_Image13;
	private WebImageView ui_role_skill_adapter_Image14;
	private WebImageView ui_role_skill_adapter_Image15;
	private WebImageView ui_role_skill_adapter_Image16;
	private WebImageView ui_role_skill_adapter_Image17;
	private WebImageView ui_role_skill_adapter_Image18;
	private WebImageView ui_role_skill_adapter_Image19;
	private WebImageView ui_role_skill_adapter_Image20;
	/**
	 * The hosting activity, set in onActivityCreated before the task starts; doInBackground uses
	 * it for the online check, and the callbacks use it for the adapter and the toasts.
	 */
	private Context context;
   
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		context = getActivity();
		// Returns the view built in onCreateView, which has already run by this point.
		View view = getView();
		findViews(view);
		
		new RoleSkill().execute();
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.ui_role_skill_fragment2, container, false);
	}

	private void findViews(View view)
	{
		ui_skill_Rolelistview = (ListView)view.findViewById(R.id.ui_skill_Rolelistview);

	}
	/**
	 * A null list leaves the ListView without an adapter.
	 */
	private void setViews(List<Role_Skill> list)
	{
		if(list != null)
		 {
			 Role_Skill_Adapter_Fragment adapter = new Role_Skill_Adapter_Fragment(context, list);
			  ui_skill_Rolelistview.setAdapter(adapter);
		 }
	}

	
	/*
	 * 人物技能属性信息
	 */
	
	class RoleSkill extends AsyncTask<String, String, String>
	{

		@Override
		protected String doInBackground(String... params) {
			String show = null;
			WebDBHelper webDBHelper = new WebDBHelper();
			if(webDBHelper.isonline(context))
			{
				// All three identifiers are read from AppsConfig when the task runs.
				role_SkillRpcSerializable = RpcUtils.getFigureRoleDao().serch_FigureRole_skill(AppsConfig.appid, AppsConfig.GUID, AppsConfig.userid);
				if(role_SkillRpcSerializable != null)
			    {
			    	// Codes map to messages: 0 is success, 1 is no skills, 2 is a server error,
			    	// and any other code or a null reply gives the network-failure text, so show
			    	// is never null.
			    	if(role_SkillRpcSerializable.getCodes() == 0)
			    	{
						show = "读取数据成功";
			    	}
			    	else if(role_SkillRpcSerializable.getCodes() == 1)
			    	{
			    		show  = "人物无技能";
			    	}
			    	else if(role_SkillRpcSerializable.getCodes() == 2)
			    	{
			    		show  = "服务器异常";
			    	}
			    	else {
						show = "网络连接失败";
					}
			    }
			    else {
					show = "网络连接失败";
				}
			}else {
				show = "网络不可用!";
			}
			return show;
		}

		@Override
		protected void onPostExecute(String result) {
			if(result != null)
			{
				// Only a successful read fills the list; the no-skill and error messages are
				// toasted.
				if(result.equals("读取数据成功"))
				{
					// A success code with a null list reaches setViews, which then leaves the
					// ListView unchanged.
					Role_Skilllist = role_SkillRpcSerializable.getRole_SkillList();
					setViews(Role_Skilllist);
				}else {
					Toast.makeText(context, result, Constant.ToastTime).show();
				}
			}
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		
	}
	
}
