/*
 * Shows the item dialog and fills its grid with the type 4 pack entries from the Packs singleton
 * through Hunt_UseItem_Adapter. Unlike the skill dialog, it reads local pack data synchronously
 * with no network call.
 */
package com.aldaza.onepiece.hunt;

import android.content.Context;
import android.widget.GridView;
import android.widget.Toast;

import com.aldaza.onepiece.attacks.CallBack;
import com.aldaza.onepiece.pack.Packs;
import com.aldaza.onepiece.utils.Constant;
import com.aldaza.onepiece.utils.CustomDialog;
import com.aldaza.onepiece.utils.DialogHelper;
import com.soltetix.onepiece.R;
import com.cynelix.domain.Character_Pack;
import com.cynelix.domain.Hunt_Skill;

import java.util.List;

/**
 * 	@Description: 狩猎使用物品UI
 */
public class Hunt_UseItem_UI {

	private Context context = null; // Context对象
	
	private GridView gridView = null; // 网格对象
	
	private DialogHelper Dialog = null; // 对话框

	private Hunt_Skill hunt_Skill = null; // 狩猎技能
	
	private CustomDialog skillDialog = null;
	
	private CallBack callBack = null;

	/**
	 * @param ctx
	 * @param callBack
	 * @desp:
	 */
	public Hunt_UseItem_UI(Context ctx,CallBack callBack) {

		this.context = ctx;
		
		this.callBack = callBack;

		findViews();
		
		// setViews needs skillDialog and gridView from findViews, so this order is required.
		setViews();
	}

	
	/**
	 * @desp:找控件
	 */
	private void findViews() {

		Dialog = new DialogHelper(context);

		// Reuses the skill dialog's layout and grid id, so both dialogs share the same look.
		skillDialog = new CustomDialog(context, 320, 480, R.layout.ui_hunt_skill,R.style.Theme_dialog);
		
		skillDialog.show();

		gridView = (GridView) skillDialog.findViewById(R.id.ui_hunt_skill_gridview);
		
	}

	/**
	 * @desp:设置控件
	 */
	private void setViews() {

		Packs packs = Packs.getPacks();
		
		// 类型4：可使用物品
		List<Character_Pack> list = packs.findByType(4);
		// With no usable items, the dialog that findViews already showed is closed straight after
		// the toast.
		if(list.size()!=0){
			Hunt_UseItem_Adapter hunt_UseItem_Adapter = new Hunt_UseItem_Adapter(context,list,skillDialog,callBack);
			gridView.setAdapter(hunt_UseItem_Adapter);
		}else{
			Toast.makeText(context, "你的没有物品可使用", Constant.ToastTime).show();
			skillDialog.dismiss();
		}
	}
	
}
