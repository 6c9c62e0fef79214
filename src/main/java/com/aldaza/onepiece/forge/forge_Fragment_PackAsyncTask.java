/*
 * Builds a popup that shows one inventory item's details. getGoodsInfo opens a custom dialog and
 * loads the item image from the web image base URL. It then fills a text view line by line with
 * only the stats that are set. It relies on the context passed to the four-argument constructor,
 * which also builds a dialog helper on that same context.
 */
package com.aldaza.onepiece.forge;

import android.content.Context;
import android.widget.TextView;

import com.aldaza.onepiece.utils.CustomDialog;
import com.aldaza.onepiece.utils.DialogHelper;
import com.aldaza.onepiece.utils.WebImage.ImageFile;
import com.aldaza.onepiece.utils.WebImage.WebImageView;
import com.aldaza.onepiece.utils.WebServiceUrl;
import com.soltetix.onepiece.R;
import com.cynelix.domain.Character_Pack;

public class forge_Fragment_PackAsyncTask{
	private String appid = null;
	private String GUID = null;
	private Integer userid = null;
	private Context context = null;
	private DialogHelper Dialog = null;
	public forge_Fragment_PackAsyncTask() {
		
	}
	
	public forge_Fragment_PackAsyncTask(String appid,String GUID,Integer userid,Context context) {
		this.appid = appid;
		this.GUID = GUID;
		this.userid = userid;
		this.context = context;
		Dialog = new DialogHelper( context );
	}
	
	public void packGoods(int CharactersType,int type,int equipmenttype,int location,int ITEMID) {
		
	}
	//显示物品信息
	public void getGoodsInfo(Character_Pack Character_pack) {
		
		// The dialog is fixed at 320 by 480 and uses the custom dialog layout and dialog theme,
		// and the two views below are found inside that layout.
		CustomDialog dialog = new CustomDialog( context, 320, 480, R.layout.ui_custom_dialog, R.style.Theme_dialog );
		dialog.show();
		
		TextView textview  = (TextView)dialog.findViewById( R.id.ui_custom_dialog_textView );
		WebImageView webImageview = (WebImageView)dialog.findViewById( R.id.ui_custom_dialog_ImageView );
		
		// The image address is the web image base URL with the item's image path appended
		// directly, so the path must carry any separator the base lacks.
		webImageview.setImageUrl( ImageFile.ImageFileUrl( WebServiceUrl.WebImageURL + Character_pack.getImagepath().toString() ) );
		
		
		// The name line replaces any earlier text. Each later block appends by reading the current
		// text back, so the order of these checks is the order of the lines shown.
		textview.setText( Character_pack.getName() + "\n" );
		// Zero counts as unset for every numeric field, so a real value of zero is never
		// displayed.
		if ( Character_pack.getLevel() != 0 ) {
			textview.setText( textview.getText() + "等级：" + Character_pack.getLevel() + "\n" );
		}
		if ( Character_pack.getGame_price() != 0 ) {
			textview.setText( textview.getText() + "贝利价格：" + Character_pack.getGame_price() + "\n" );
		}
		if ( Character_pack.getRmb_price() != 0 ) {
			textview.setText( textview.getText() + "金币价格：" + Character_pack.getRmb_price() + "\n" );
		}
		// A range line appears when either bound is nonzero and repeats the maximum in brackets.
		// For example, min 10 and max 15 gives 物理攻击：10-15(+15).
		if ( Character_pack.getMin_physics_attack() != 0 || Character_pack.getMax_physics_attack() != 0 ) {
			textview.setText( textview.getText() + "物理攻击：" + Character_pack.getMin_physics_attack() + "-" + Character_pack.getMax_physics_attack() + "(+"  + Character_pack.getMax_physics_attack() + ")\n" );
		}
		if ( Character_pack.getMin_magic_attack() != 0 || Character_pack.getMax_magic_attack() != 0 ) {
			textview.setText( textview.getText() + "魔法攻击：" + Character_pack.getMin_magic_attack() + "-" + Character_pack.getMax_magic_attack() + "(+"  + Character_pack.getMax_magic_attack() + ")\n" );
		}
		if ( Character_pack.getMin_physics_defense() != 0 || Character_pack.getMax_physics_defense() != 0 ) {
			textview.setText( textview.getText() + "物理防御：" + Character_pack.getMin_physics_defense() + "-" + Character_pack.getMax_physics_defense() + "(+"  + Character_pack.getMax_physics_defense() + ")\n" );
		}
		if ( Character_pack.getMin_magic_defense() != 0 || Character_pack.getMax_magic_defense() != 0 ) {
			textview.setText( textview.getText() + "魔法防御：" + Character_pack.getMin_magic_defense() + "-" + Character_pack.getMax_magic_defense() + "(+"  + Character_pack.getMax_magic_defense() + ")\n" );
		}
		if ( Character_pack.getHp() != 0 ) {
			textview.setText( textview.getText() + "血量：+" + Character_pack.getHp() + "\n" );
		}
		if ( Character_pack.getMp() != 0 ) {
			textview.setText( textview.getText() + "魔法：+" + Character_pack.getMp() + "\n" );
		}
		// The string "0" marks an item with no description. A null detail would throw here,
		// because equals is called on it.
		if (!Character_pack.getDetail().equals( "0" ) ) {
			textview.setText( textview.getText() + "物品描述：" + Character_pack.getDetail() + "\n" );
		}
		if ( Character_pack.getItemsum() != 0 ) {
			textview.setText( textview.getText() + "物品数量：" + Character_pack.getItemsum() + "\n" );
		}
	}
}
