/*
 * Backs the grid in the hunt skill dialog, where each cell shows one Role_Skill's image and name.
 * Tapping a cell dismisses the dialog first. Then, if MP allows, it runs the skill against the
 * monster in Hunt_Uilt.gameNpcInfo and hands the skill to the CallBack.
 */
package com.aldaza.onepiece.hunt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.aldaza.onepiece.attacks.CallBack;
import com.aldaza.onepiece.config.AppsConfig;
import com.aldaza.onepiece.utils.Constant;
import com.aldaza.onepiece.utils.CustomDialog;
import com.aldaza.onepiece.utils.WebImage.ImageFile;
import com.aldaza.onepiece.utils.WebImage.WebImageView;
import com.aldaza.onepiece.utils.WebServiceUrl;
import com.soltetix.onepiece.R;
import com.cynelix.domain.Role_Skill;

import java.util.List;

/**
 * 	@Description: 技能适配器
 */
public class Hunt_Skill_Adapter extends BaseAdapter {
	
	private Context context = null;

	private List<Role_Skill> list = null; // list 表示对象集合

	private LayoutInflater mInflater = null; // 布局管理对象

	private Role_Skill role_Skill = null; // 技能

	private CustomDialog skillDialog = null; // 技能对话框
	
	private CallBack callBack = null;

	public Hunt_Skill_Adapter(Context ct, List<Role_Skill> lt,CustomDialog skillDialog,CallBack back) {
		
		this.context 		= ct;
		this.list 			= lt;
		this.skillDialog 	= skillDialog;
		this.callBack		= back;
		// 布局管理对象
		mInflater = (LayoutInflater) ct.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	/**
	 * @return int 表述list的长度
	 * @desp:获得当前List集合的长度
	 */
	public int getCount() {

		return list.size();
	}

	/**
	 * @return Object Object类型
	 * @param int序号
	 * @desp:
	 */
	public Object getItem(int postion) {

		// Returns the position boxed as an Integer, not the Role_Skill; getView reads list
		// directly.
		return postion;
	}

	/**
	 * @return long 序号
	 * @param long序号
	 * @desp:
	 */
	public long getItemId(int postion) {

		return postion;
	}

	/**
	 * @return View 视图
	 * @param int序号
	 * @desp:获得ViewHolder
	 */
	public View getView(int postion, View choseView, ViewGroup parent) {

		final ViewHolder holder;
		// Only a new row is inflated and searched for its child views; a recycled row carries its
		// ViewHolder in its tag.
		if (choseView == null) {
			holder = new ViewHolder();
			
			choseView = mInflater.inflate(R.layout.ui_hunt_skill_item, null);
			
			holder.imageView  =  (WebImageView)choseView.findViewById(R.id.ui_hunt_skill_item_image);
			holder.ui_hunt_skill_item_textview = (TextView)choseView.findViewById(R.id.ui_hunt_skill_item_textview);
			choseView.setTag(holder);
		} else {		
			holder = (ViewHolder) choseView.getTag();
		}
		
		// This field is overwritten on each bind and ends up holding the last row bound, so the
		// listener below captures the element itself instead.
		role_Skill = list.get(postion);
		holder.imageView.setImageUrl(ImageFile
				.ImageFileUrl(WebServiceUrl.WebImageURL
						+ this.role_Skill.getImgpath()));		
		holder.ui_hunt_skill_item_textview.setText(role_Skill.getName());
		

		// A fresh listener is set on each bind, so a recycled view acts on the skill it now shows.
		choseView.setOnClickListener(new btnOnClick(list.get(postion)));

		return choseView;
	}

	/**
	 * @desp:ViewHolder
	 */
	public final class ViewHolder {
		public WebImageView imageView;
		public TextView ui_hunt_skill_item_textview;
	}


	/**
	 * 	@Description: 单击事件
	 */
	class btnOnClick implements View.OnClickListener {
		Role_Skill roleskill;
		public btnOnClick(Role_Skill role) {
			roleskill=role;
		}
		/* (non-Javadoc)
		 * @see android.view.View.OnClickListener#onClick(android.view.View)
		 */
		@Override
		public void onClick(View V) {

		    skillDialog.dismiss();
		    
		    // MP must be strictly greater than the cost: with 10 MP a skill costing 10 is refused
		    // with the toast, while one costing 9 runs.
		    if(AppsConfig.mp>=0&&AppsConfig.mp>roleskill.getConsumption_mp().intValue()){
		    	// The current monster and this skill go in with a null item; the item path passes
		    	// an item and a null skill instead.
		    	Hunt_CharacterAttribute attribute = new Hunt_CharacterAttribute(Hunt_Uilt.gameNpcInfo, roleskill,null,0);
		    	attribute.CharacterAttribute();
		    	// Attributes are computed and the skill applied before the callback, so callBack
		    	// sees the state after the attack.
		    	attribute.skillattack();
		    	
		    	// callBack is reached only on the branch that ran the skill; a refusal only shows
		    	// the toast.
		    	callBack.call(roleskill);
		    	
		    }else{
		    	Toast.makeText(context, "你的魔法值不够不能释放技能", Constant.ToastTime).show();
		    }

		}
	}
}
