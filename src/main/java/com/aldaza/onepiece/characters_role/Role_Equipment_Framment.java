/*
 * Shows a game character's equipment and stats screen inside an Android support Fragment, using
 * RPC calls made through RpcUtils.getFigureRoleDao(). Once the activity exists, onActivityCreated
 * binds the views and starts three background tasks. One reads a role type that picks the
 * portrait. One reads the equipped items and draws each into one of twelve slot views keyed by eID
 * 0 to 11. One reads attributes, and setViews1 then prints them from AppsConfig. Tapping a filled
 * slot opens a dialog with the item's stats and an unequip button, and a successful unequip
 * restarts the pack service and reloads the slots and stats. The tasks share their results through
 * the fragment's fields, which are written in doInBackground and read on the main thread in
 * onPostExecute.
 */
package com.aldaza.onepiece.characters_role;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.aldaza.onepiece.config.AppsConfig;
import com.aldaza.onepiece.rpc.RpcUtils;
import com.aldaza.onepiece.service.UpdatePackService;
import com.aldaza.onepiece.utils.Constant;
import com.aldaza.onepiece.utils.CustomDialog;
import com.aldaza.onepiece.utils.DialogHelper;
import com.aldaza.onepiece.utils.RoleAttribute;
import com.aldaza.onepiece.utils.WebDBHelper;
import com.aldaza.onepiece.utils.WebImage.ImageFile;
import com.aldaza.onepiece.utils.WebImage.WebImageView;
import com.aldaza.onepiece.utils.WebServiceUrl;
import com.soltetix.onepiece.R;
import com.cynelix.domain.Role_Attribute;
import com.cynelix.domain.Role_Equipement_Item;
import com.cynelix.domain.Role_Equipment;
import com.cynelix.domain.Role_Skill;
import com.cynelix.domain.Role_SkillRpcSerializable;
import com.cynelix.domain.RpcSerializable;

import java.util.List;

/**
 * Acts as the single click listener for all twelve slot views; onClick tells them apart by view
 * id.
 */
public class Role_Equipment_Framment extends Fragment implements OnClickListener{
	/**
	 * Slots by eID: weapons 0, hat 1, fruit 2, clothes 3, necklace 4, earring1 5, earring2 6,
	 * ring1 7, ring2 8, pants 9, shoes 10, pet 11. Both setViews and onClick rely on this mapping,
	 * so a new slot needs a branch in each.
	 */
	private WebImageView role_weapons,role_fruit,role_hat,role_clothes,role_necklace,role_earring1,role_earring2,role_ring1,role_ring2,role_pants,role_shoes,role_pet;
	/**
	 * Portrait whose background roletype() picks from the role type.
	 */
	private ImageView role_picture;
	private TextView ui_role_attribute_name,ui_role_attribute_title,ui_role_attribute_team,ui_role_attribute_occupation;
	/**
	 * Of these labels, setViews1 writes the HP, MP, attack, defense and VIP ones.
	 */
	private TextView ui_role_attribute_class,ui_role_attribute_hp,ui_role_attribute_mp,ui_role_attribute_physical_attack,ui_role_attribute_magic_attack;
	private TextView ui_role_attribute_physical_defense,ui_role_attribute_magic_defense,ui_role_attribute_suit_add,ui_role_title_add,ui_role_attribute_pet_add,ui_role_attribute_vipendtime;

	/**
	 * Last equipment response, set on the background thread by Role_EquipmentAsyncTask; setViews
	 * reads its item list, so setViews must only run after a successful fetch.
	 */
	private Role_Equipment role_Equipment=null;
    /**
     * Equipped items as the server listed them; null until the first successful fetch.
     */
    private List<Role_Equipement_Item> listItem=null;

    /**
     * Raw role-type response; only Role_EquipmentTypeAsyncTask reads it.
     */
    private Role_SkillRpcSerializable rpcRpcSerializable;
	/**
	 * Role type taken from the type response; stays 0 if none is read.
	 */
	private int type;
	
	/**
	 * Progress-dialog helper used by all four tasks; it is built in findViews, so findViews must
	 * run before any task's onPreExecute.
	 */
	private DialogHelper Dialog=null;
	/**
	 * Host activity, captured in onActivityCreated and used for toasts, the online check and
	 * starting the pack service.
	 */
	private Context context=null;
	private View fragmentView=null;
	/**
	 * Latest attribute response, written by the attribute task and again by unwield after a
	 * successful unequip.
	 */
	private Role_Attribute role_Attribute=null;
	/**
	 * Item dialog opened last by ShowDialog; unwield dismisses this one on success.
	 */
	private CustomDialog dialog=null;
	
	/**
	 * Fragments need a public no-argument constructor so the framework can recreate them, for
	 * example after a configuration change.
	 */
	@SuppressLint("NewApi")
	public Role_Equipment_Framment() {
		super();
	}
	
	/**
	 * Runs after onCreateView, so getView() already returns the inflated layout. findViews must
	 * come first: setListener needs the slot fields, and every task's onPreExecute uses the
	 * DialogHelper that findViews creates. Each task updates only its own part of the screen when
	 * it finishes.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
	
		super.onActivityCreated(savedInstanceState);
		  this.context = this.getActivity(); 
	      this.fragmentView=this.getView(); 
	      
		findViews();
		setListener();
		
        new Role_EquipmentTypeAsyncTask().execute();
        new Role_EquipmentAsyncTask().execute();
        new Role_AttributeAsyncTask().execute();
	}
	@SuppressLint("NewApi")
	@Override
	public void onResume() {
		
		super.onResume();
		
	}
	
	/**
	 * attachToRoot is false because the fragment manager adds the returned view to the container
	 * itself.
	 */
	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		
		return  inflater.inflate(R.layout.ui_role_equipment1, container, false);
	}
	/**
	 * Looks up every view in the fragment's layout and creates a fresh DialogHelper. The unwield
	 * task calls this again after an unequip, which replaces Dialog with a new helper.
	 */
	private void findViews(){
		Dialog=new DialogHelper(getActivity());
		
		role_picture=(ImageView)fragmentView.findViewById(R.id.ui_role_equipement_role_picture);
		
		role_weapons=(WebImageView)fragmentView.findViewById(R.id.ui_role_equipement_role_weapons_ImageView);
		role_hat=(WebImageView)fragmentView.findViewById(R.id.ui_role_equipement_role_hat_ImageView);
		role_fruit=(WebImageView)fragmentView.findViewById(R.id.ui_role_equipement_role_fruit_ImageView);
		role_clothes=(WebImageView)fragmentView.findViewById(R.id.ui_role_equipement_role_clothes_ImageView);
		role_necklace=(WebImageView)fragmentView.findViewById(R.id.ui_role_equipement_role_necklace_ImageView);
		role_earring1=(WebImageView)fragmentView.findViewById(R.id.ui_role_equipement_role_earring1_ImageView);
		role_earring2=(WebImageView)fragmentView.findViewById(R.id.ui_role_equipement_role_earring2_ImageView);
		role_ring1=(WebImageView)fragmentView.findViewById(R.id.ui_role_equipement_role_ring1_ImageView);
		role_ring2=(WebImageView)fragmentView.findViewById(R.id.ui_role_equipement_role_ring2_ImageView);
		role_pants=(WebImageView)fragmentView.findViewById(R.id.ui_role_equipement_role_pants_ImageView);
		role_shoes=(WebImageView)fragmentView.findViewById(R.id.ui_role_equipement_role_shoes_ImageView);
		role_pet=(WebImageView)fragmentView.findViewById(R.id.ui_role_equipement_role_pet_ImageView);
		
		ui_role_attribute_name=(TextView)fragmentView.findViewById(R.id.ui_role_attribute_name);
		ui_role_attribute_title=(TextView)fragmentView.findViewById(R.id.ui_role_attribute_title);
		ui_role_attribute_team=(TextView)fragmentView.findViewById(R.id.ui_role_attribute_team);
		ui_role_attribute_occupation=(TextView)fragmentView.findViewById(R.id.ui_role_attribute_occupation);
		ui_role_attribute_class=(TextView)fragmentView.findViewById(R.id.ui_role_attribute_class);
		ui_role_attribute_hp=(TextView)fragmentView.findViewById(R.id.ui_role_attribute_hp);
		ui_role_attribute_mp=(TextView)fragmentView.findViewById(R.id.ui_role_attribute_mp);
		ui_role_attribute_physical_attack=(TextView)fragmentView.findViewById(R.id.ui_role_attribute_physical_attack);
		ui_role_attribute_magic_attack=(TextView)fragmentView.findViewById(R.id.ui_role_attribute_magic_attack);
		ui_role_attribute_physical_defense=(TextView)fragmentView.findViewById(R.id.ui_role_attribute_physical_defense);
		ui_role_attribute_magic_defense=(TextView)fragmentView.findViewById(R.id.ui_role_attribute_magic_defense);
		ui_role_attribute_suit_add=(TextView)fragmentView.findViewById(R.id.ui_role_attribute_suit_add	);
		ui_role_title_add=(TextView)fragmentView.findViewById(R.id.ui_role_title_add);
		ui_role_attribute_pet_add=(TextView)fragmentView.findViewById(R.id.ui_role_attribute_pet_add);
		ui_role_attribute_vipendtime=(TextView)fragmentView.findViewById(R.id.ui_role_attribute_vipendtime);
	}
	/**
	 * One listener, this fragment, serves all twelve slots.
	 */
	private void setListener(){
		
		role_weapons.setOnClickListener(this);
		role_hat.setOnClickListener(this);
		role_fruit.setOnClickListener(this);
		role_clothes.setOnClickListener(this);
		role_necklace.setOnClickListener(this);
		role_earring1.setOnClickListener(this);
		role_earring2.setOnClickListener(this);
		role_ring1.setOnClickListener(this);
		role_ring2.setOnClickListener(this);
		role_pants.setOnClickListener(this);
		role_shoes.setOnClickListener(this);
		role_pet.setOnClickListener(this);
	}
   /**
    * Clears all twelve slots first, so a slot whose item is gone after a reload shows empty. It
    * then loads each listed item's image from WebServiceUrl.WebImageURL plus the pack's image
    * path. Items without a character pack, with Etype 0, or with an eID outside 0 to 11 are
    * skipped. Example: an item with eID 7 and a nonzero Etype fills role_ring1.
    */
   private void setViews(){
	   role_weapons.setImageDrawable(null);
	   role_hat.setImageDrawable(null);
	   role_fruit.setImageDrawable(null);
	   role_clothes.setImageDrawable(null);
	   role_necklace.setImageDrawable(null);
	   role_earring1.setImageDrawable(null);
	   role_earring2.setImageDrawable(null);
	   role_ring1.setImageDrawable(null);
	   role_ring2.setImageDrawable(null);
	   role_pants.setImageDrawable(null);
	   role_shoes.setImageDrawable(null);
	   role_pet.setImageDrawable(null);
	   // Re-reads the list from role_Equipment, so item() looks at the same items that are drawn.
	   listItem=role_Equipment.getListItem();
	for (Role_Equipement_Item role_Item : listItem) {
		if(role_Item.getCharacter_Pack()!=null){
			// Etype 0 marks an empty slot here and in onClick, so no image is loaded for it.
			if(role_Item.geteID()==0){
				if(role_Item.getEtype()!=0)
					role_weapons.setImageUrl(ImageFile.ImageFileUrl(WebServiceUrl.WebImageURL+role_Item.getCharacter_Pack().getImagepath()));
			}
				else if(role_Item.geteID()==1){
					if(role_Item.getEtype()!=0)
					role_hat.setImageUrl(ImageFile.ImageFileUrl(WebServiceUrl.WebImageURL+role_Item.getCharacter_Pack().getImagepath()));
				}
				else if(role_Item.geteID()==2){
					if(role_Item.getEtype()!=0)
					role_fruit.setImageUrl(ImageFile.ImageFileUrl(WebServiceUrl.WebImageURL+role_Item.getCharacter_Pack().getImagepath()));
				}
				else if(role_Item.geteID()==3){
					if(role_Item.getEtype()!=0)
					role_clothes.setImageUrl(ImageFile.ImageFileUrl(WebServiceUrl.WebImageURL+role_Item.getCharacter_Pack().getImagepath()));
				}
				else if(role_Item.geteID()==4){
					if(role_Item.getEtype()!=0)
					role_necklace.setImageUrl(ImageFile.ImageFileUrl(WebServiceUrl.WebImageURL+role_Item.getCharacter_Pack().getImagepath()));
				}
				else if(role_Item.geteID()==5){
					if(role_Item.getEtype()!=0)
					role_earring1.setImageUrl(ImageFile.ImageFileUrl(WebServiceUrl.WebImageURL+role_Item.getCharacter_Pack().getImagepath()));
				}
				else if(role_Item.geteID()==6){
					if(role_Item.getEtype()!=0)
					role_earring2.setImageUrl(ImageFile.ImageFileUrl(WebServiceUrl.WebImageURL+role_Item.getCharacter_Pack().getImagepath()));
				}
				else if(role_Item.geteID()==7){
					if(role_Item.getEtype()!=0)
					role_ring1.setImageUrl(ImageFile.ImageFileUrl(WebServiceUrl.WebImageURL+role_Item.getCharacter_Pack().getImagepath()));
				}
				else if(role_Item.geteID()==8){
					if(role_Item.getEtype()!=0)
					role_ring2.setImageUrl(ImageFile.ImageFileUrl(WebServiceUrl.WebImageURL+role_Item.getCharacter_Pack().getImagepath()));
				}
				else if(role_Item.geteID()==9){
					if(role_Item.getEtype()!=0)
					role_pants.setImageUrl(ImageFile.ImageFileUrl(WebServiceUrl.WebImageURL+role_Item.getCharacter_Pack().getImagepath()));
				}
				else if(role_Item.geteID()==10){
					if(role_Item.getEtype()!=0)
					role_shoes.setImageUrl(ImageFile.ImageFileUrl(WebServiceUrl.WebImageURL+role_Item.getCharacter_Pack().getImagepath()));
				}
				else if(role_Item.geteID()==11){
					if(role_Item.getEtype()!=0)
					role_pet.setImageUrl(ImageFile.ImageFileUrl(WebServiceUrl.WebImageURL+role_Item.getCharacter_Pack().getImagepath()));
				}
			}
		}
	
   }
	/**
	 * Each slot tap looks its item up by eID, as setViews() places the images. A slot with no item
	 * listed (or before the equipment has loaded) reads as empty, so the tap does nothing.
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.ui_role_equipement_role_weapons_ImageView:
			Role_Equipement_Item bean1=item(0);
			// Only items with a nonzero Etype open the dialog, the same test setViews uses to draw
			// a slot.
			if(bean1.geteID()==0){
				if(bean1.getEtype()!=0)
			      ShowDialog(bean1);}
			break;
		case R.id.ui_role_equipement_role_hat_ImageView:
			Role_Equipement_Item bean2=item(1);
			if(bean2.geteID()==1){
				if(bean2.getEtype()!=0)
			      ShowDialog(bean2);}
			break;
		case R.id.ui_role_equipement_role_earring1_ImageView:
		    Role_Equipement_Item bean3=item(5);
		    if(bean3.geteID()==5){
		    	if(bean3.getEtype()!=0)
			     ShowDialog(bean3);}
			break;
		case R.id.ui_role_equipement_role_earring2_ImageView:
			Role_Equipement_Item bean4=item(6);
		    if(bean4.geteID()==6){
		    	if(bean4.getEtype()!=0)
			     ShowDialog(bean4);}
			break;
		case R.id.ui_role_equipement_role_ring1_ImageView:
			Role_Equipement_Item bean5=item(7);
		    if(bean5.geteID()==7){
		    	if(bean5.getEtype()!=0)
			     ShowDialog(bean5);}
			break;
		case R.id.ui_role_equipement_role_pants_ImageView:
			Role_Equipement_Item bean6=item(9);
		    if(bean6.geteID()==9){
		    	if(bean6.getEtype()!=0)
			     ShowDialog(bean6);}
			break;
		// The case order here does not follow the eID order.
		case R.id.ui_role_equipement_role_ring2_ImageView:
			Role_Equipement_Item bean7=item(8);
		    if(bean7.geteID()==8){
		    	if(bean7.getEtype()!=0)
			     ShowDialog(bean7);}
			break;
		case R.id.ui_role_equipement_role_fruit_ImageView:
			Role_Equipement_Item bean8=item(2);
		    if(bean8.geteID()==2){
		    	if(bean8.getEtype()!=0)
			     ShowDialog(bean8);}
			break;
		case R.id.ui_role_equipement_role_clothes_ImageView:
			Role_Equipement_Item bean9=item(3);
		    if(bean9.geteID()==3){
		    	if(bean9.getEtype()!=0)
			        ShowDialog(bean9);}
			break;
		case R.id.ui_role_equipement_role_pet_ImageView:
			Role_Equipement_Item bean10=item(11);
		    if(bean10.geteID()==11){
		    	if(bean10.getEtype()!=0)
			        ShowDialog(bean10);}
			break;
		case R.id.ui_role_equipement_role_necklace_ImageView:
			Role_Equipement_Item bean11=item(4);
		    if(bean11.geteID()==4){
		    	if(bean11.getEtype()!=0)
			        ShowDialog(bean11);}
			break;
		case R.id.ui_role_equipement_role_shoes_ImageView:
			Role_Equipement_Item bean12=item(10);
		    if(bean12.geteID()==10){
		    	if(bean12.getEtype()!=0)
			        ShowDialog(bean12);}
			break;
		}
	}
	/**
	 * Returns the last item in listItem whose eID matches. If listItem is null or has no match, it
	 * returns a new placeholder carrying the requested eID and Etype 0, so callers never get null.
	 * Example: with listItem holding eIDs 0 and 7, item(3) returns the placeholder.
	 */
	private Role_Equipement_Item item(int eID){
		Role_Equipement_Item bean=new Role_Equipement_Item();
		bean.seteID(eID);
		bean.setEtype(0);
		if(listItem!=null)
		for (Role_Equipement_Item role_Item : listItem) {
			if(role_Item.geteID()==eID) bean=role_Item;
		}
		return bean;
	}
	/**
	 * Builds a 320 by 320 dialog listing the item's name, each stat that is nonzero, and its
	 * description unless that equals "0", then loads the item's image. The dialog's button runs
	 * the unequip task for this item.
	 */
	private void ShowDialog(final Role_Equipement_Item bean){
		dialog=new CustomDialog(getActivity(), 320, 320, R.layout.ui_custom_role_equipment_dialog, R.style.Theme_dialog);
		dialog.show();
		TextView textview=(TextView)dialog.findViewById(R.id.ui_custom_role_equipment_dialog_textView);
		WebImageView imageview=(WebImageView)dialog.findViewById(R.id.ui_custom_role_equipment_dialog_ImageView);
		Button btn=(Button)dialog.findViewById(R.id.ui_custom_role_equipment_btn);
		// The text grows by appending to getText(). The header ends in a newline plus a tab, so
		// the first stat line gets two leading tabs and later lines get one. Example: name Sword,
		// level 5, Beli price 0 and gold price 20 give the name, then a level line with two tabs,
		// then a gold-price line with one tab; the Beli line is omitted.
		textview.setText(bean.getCharacter_Pack().getName()+"\n"+"	");
		if(bean.getCharacter_Pack().getLevel()!=0){
			textview.setText(textview.getText()+"	"+"等级："+bean.getCharacter_Pack().getLevel()+"\n");
		}
		if(bean.getCharacter_Pack().getGame_price()!=0){
			textview.setText(textview.getText()+"	"+"贝利价格："+bean.getCharacter_Pack().getGame_price()+"\n");
		}
		if(bean.getCharacter_Pack().getRmb_price()!=0){
			textview.setText(textview.getText()+"	"+"金币价格："+bean.getCharacter_Pack().getRmb_price()+"\n");
		}
		// Ranges print as min-max and appear when either bound is nonzero; for example, min 0 and
		// max 12 prints 0-12.
		if(bean.getCharacter_Pack().getMin_physics_attack()!=0||bean.getCharacter_Pack().getMax_physics_attack()!=0){
			textview.setText(textview.getText()+"	"+"物理攻击："+bean.getCharacter_Pack().getMin_physics_attack()+"-"+bean.getCharacter_Pack().getMax_physics_attack()+"\n");
		}
		if(bean.getCharacter_Pack().getMin_magic_attack()!=0||bean.getCharacter_Pack().getMax_magic_attack()!=0){
			textview.setText(textview.getText()+"	"+"魔法攻击："+bean.getCharacter_Pack().getMin_magic_attack()+"-"+bean.getCharacter_Pack().getMax_magic_attack()+"\n");
		}
		if(bean.getCharacter_Pack().getMin_physics_defense()!=0||bean.getCharacter_Pack().getMax_physics_defense()!=0){
			textview.setText(textview.getText()+"	"+"物理防御："+bean.getCharacter_Pack().getMin_physics_defense()+"-"+bean.getCharacter_Pack().getMax_physics_defense()+"\n");
		}
		if(bean.getCharacter_Pack().getMin_magic_defense()!=0||bean.getCharacter_Pack().getMax_magic_defense()!=0){
			textview.setText(textview.getText()+"	"+"魔法防御："+bean.getCharacter_Pack().getMin_magic_defense()+"-"+bean.getCharacter_Pack().getMax_magic_defense()+"\n");
		}
		// HP and MP bonuses carry a plus sign after the label's colon.
		if(bean.getCharacter_Pack().getHp()!=0){
			textview.setText(textview.getText()+"	"+"血量：+"+bean.getCharacter_Pack().getHp()+"\n");
		}
		if(bean.getCharacter_Pack().getMp()!=0){
			textview.setText(textview.getText()+"	"+"魔法：+"+bean.getCharacter_Pack().getMp()+"\n");
		}
		// A description of "0" means none, so the line is omitted.
		if(!bean.getCharacter_Pack().getDetail().equals("0")){
			textview.setText(textview.getText()+"	"+"物品描述："+bean.getCharacter_Pack().getDetail()+"\n");
		}
		imageview.setImageUrl(ImageFile.ImageFileUrl(WebServiceUrl.WebImageURL+bean.getCharacter_Pack().getImagepath()));
		// Each dialog's button gets its own unwield task bound to this item, so the pack ID sent
		// belongs to the item shown.
		btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				new unwield(bean).execute();			
			}
		});
	}
	
	/**
	 * Maps role types 1 to 4 to portrait drawables; any other value, including the default 0,
	 * leaves the background as it was.
	 */
	private void roletype(){

		if(type==1){
			role_picture.setBackgroundResource(R.drawable.ui_role1);
		}
		else if(type==2){
			role_picture.setBackgroundResource(R.drawable.ui_role2);
		}
		else if(type==3){
			role_picture.setBackgroundResource(R.drawable.ui_role3);
		}
		else if(type==4){
			role_picture.setBackgroundResource(R.drawable.ui_role4);
		}
}
	/**
	 * Prints stats from AppsConfig's static fields, not from role_Attribute; both callers
	 * construct a RoleAttribute from the fresh response just before calling it. If VIPTIME()
	 * returns "无" (none), the none label is printed; anything else is shown as the VIP end time.
	 * HP and MP show current over max, for example 80/100.
	 */
	private void setViews1(){
		String VIP=AppsConfig.VIPTIME();
		if(!VIP.equals("无")){
		ui_role_attribute_vipendtime.setText("VIP结束时间："+VIP);}else{
			ui_role_attribute_vipendtime.setText("VIP："+"无");
		}
		ui_role_attribute_hp.setText("血        量："+AppsConfig.hp+"/"+AppsConfig.MaxHp);
		ui_role_attribute_mp.setText("魔  法  量："+AppsConfig.mp+"/"+AppsConfig.MaxMp);
		ui_role_attribute_physical_attack.setText("物理攻击："+AppsConfig.Min_physics_attack+"-"+AppsConfig.Max_physics_attack);
		ui_role_attribute_magic_attack.setText("魔法攻击："+AppsConfig.Min_magic_attack+"-"+AppsConfig.Max_magic_attack);
		ui_role_attribute_physical_defense.setText("物理防御："+AppsConfig.Min_physics_defense+"-"+AppsConfig.Max_physics_defense);
		ui_role_attribute_magic_defense.setText("魔法防御："+AppsConfig.Min_magic_defense+"-"+AppsConfig.Max_magic_defense);
	}
	/**
	 * Reads the role type on a background thread and, on success, sets the portrait. Code 0 is
	 * success, 1 means the role has no skills, and 2 is a server error. Any other code or a null
	 * response gives the network-failure text, and being offline gives the unavailable text.
	 */
	class Role_EquipmentTypeAsyncTask extends AsyncTask<String, String, String>{

		@SuppressLint("NewApi")
		@Override
		protected String doInBackground(String... arg0) {
			 String str=null;
			      if(new WebDBHelper().isonline(context)){
			    	  rpcRpcSerializable = RpcUtils.getFigureRoleDao().serch_FigureRole_type(AppsConfig.appid,AppsConfig.GUID,AppsConfig.userid);
                       if (rpcRpcSerializable != null) {                  	    
                    	  if (rpcRpcSerializable.getCodes() == 0) // 返回成功
                    	   {
                    		  // When several skills come back, the last one's type wins; an empty
                    		  // list leaves type unchanged.
                    		  for (Role_Skill skill : rpcRpcSerializable.getRole_SkillList()) {
                    			  type=skill.getType();
                    		  }
                    		  
                    	   str="读取数据成功";
                    	  }else if (rpcRpcSerializable.getCodes()== 1){
                    		  str = "人物无技能"; 
                    	   } else if (rpcRpcSerializable.getCodes()== 2){
                    		   str = "服务器异常"; 
                    	   } else {
                    		   str = "网络连接失败";
                    	   }
                       } else {
                    	   str="网络连接失败";
                       }
			      }else{
			    	  str="网络不可用!";
			      }		
			return str;
		}
		
		@Override
		protected void onPostExecute(String result) {
			
			// Only the exact success text triggers roletype(); every other result string is
			// toasted as is, so the message text doubles as the status and must match exactly.
			Dialog.stopProgressDialog();
			if (result != null){
				if(result.equals("读取数据成功")){//读取数据成功			
					roletype();
				}else{
					Toast.makeText(context, result, Constant.ToastTime).show();
				}
			}
			super.onPostExecute(result);
		}
		
		@Override
		protected void onPreExecute() {
			// Each of the four tasks starts the progress dialog here and stops it in
			// onPostExecute.
			Dialog.startProgressDialog();
			super.onPreExecute();
		}

	}
	/**
	 * Fetches the equipped items, with the same code mapping as the type task except that 1 means
	 * no equipment.
	 */
	class Role_EquipmentAsyncTask extends AsyncTask<String, String, String>{

		@SuppressLint("NewApi")
		@Override
		protected String doInBackground(String... arg0) {
			 String str;
			    if(new WebDBHelper().isonline(context)){
			    	
                       role_Equipment = RpcUtils.getFigureRoleDao().serch_FigureRole_Equipment(AppsConfig.appid,AppsConfig.GUID,AppsConfig.userid);
                       if (role_Equipment != null) {                  	    
                    	  if (role_Equipment.getCodes() == 0) // 返回成功
                    	  {
                    		// listItem is assigned on the background thread before setViews runs,
                    		// so slot taps can find items even if the slots are never redrawn.
                    		listItem=role_Equipment.getListItem();
                    		str="读取数据成功";
                    	  }else if (role_Equipment.getCodes()== 1){
                    		  str = "人物无装备"; 
                    	} else if (role_Equipment.getCodes()== 2){
                    		str = "服务器异常"; 
                    	} else {
                    		str = "网络连接失败";
                       }
			} else {
				str = "网络连接失败";
			}
           }else{
        	   str = "网络不可用!";
           }		
		   return str;
	}
		
		@Override
		protected void onPostExecute(String result) {
			
			// setViews runs only on success, which ensures role_Equipment is non-null when
			// setViews reads its item list.
			Dialog.stopProgressDialog();
			if (result != null){
				if(result.equals("读取数据成功")){//读取数据成功			
					setViews();
				}else{
					Toast.makeText(context, result, Constant.ToastTime).show();
				}
			}
			super.onPostExecute(result);
		}
		
		@Override
		protected void onPreExecute() {
			Dialog.startProgressDialog();
			super.onPreExecute();
		}

	}
	/**
	 * Fetches attributes. A null response, or a code other than 0, 1 or 2, leaves str null, and
	 * onPostExecute turns that into the network-failure toast.
	 */
	class Role_AttributeAsyncTask extends AsyncTask<String, String, String>{
		@SuppressLint("NewApi")
		@Override
		protected String doInBackground(String... arg0) {
			 String str=null;
			      if(new WebDBHelper().isonline(context)){
			    	
					     role_Attribute = RpcUtils.getFigureRoleDao().serch_FigureRole_Attribute(AppsConfig.appid,AppsConfig.GUID,AppsConfig.userid);
                       if (role_Attribute!= null) {                  	    
                    	  if (role_Attribute.getCodes() == 0) // 返回成功
                    	  {

                    		  str="读取数据成功";
                    	  }else if (role_Attribute.getCodes()== 1){
                    		  str = "读取数据失败"; 
                    	} else if (role_Attribute.getCodes()== 2){
                    		str = "服务器异常"; 
                    	} 
                       }
			      }else{
			    	  str="网络不可用!";
			      }
			return str;
		}
		@Override
		protected void onPostExecute(String result) {
			
			Dialog.stopProgressDialog();
			if(result!=null){
				if(result.equals("读取数据成功")){
				// The RoleAttribute instance is not kept; setViews1 runs right after it is
				// constructed.
				new RoleAttribute(role_Attribute);
				setViews1();
				}else{
					Toast.makeText(context, result, Constant.ToastTime).show();
				}
				
			}else{
				Toast.makeText(context, "网络连接失败", Constant.ToastTime).show();
			}
			
			super.onPostExecute(result);
		}
		@Override
		protected void onPreExecute() {
			Dialog.startProgressDialog();
			super.onPreExecute();
		}
		
	}
	/**
	 * Sends the unequip request for one item and, on success, re-reads the attributes in the same
	 * background run so onPostExecute can refresh the screen without another request.
	 */
	@SuppressLint("ShowToast")
	class unwield extends AsyncTask<String, String, String>{
		private Role_Equipement_Item bean;
		public unwield(Role_Equipement_Item bean) {
			super();
			this.bean = bean;
		}

		@SuppressLint("NewApi")
		@Override
		protected String doInBackground(String... arg0) {
			 String str=null;
			      if(new WebDBHelper().isonline(context)){
			    	  // The item's pack ID, not its slot eID, identifies the item to the server.
			    	  RpcSerializable rpcSerializable = RpcUtils.getFigureRoleDao().unwield(AppsConfig.appid,AppsConfig.GUID,AppsConfig.userid,bean.getPackID());
                       if (rpcSerializable != null) {                  	    
                    	  if (rpcSerializable.getCodes() == 0) // 返回成功
                    	  {
                    		  // Re-fetched so the stats can be redrawn; if this returns null, the
                    		  // dialog stays open and only the toast appears.
                    		  role_Attribute = RpcUtils.getFigureRoleDao().serch_FigureRole_Attribute(AppsConfig.appid,AppsConfig.GUID,AppsConfig.userid);
                    		  str="装备卸下成功";
                    	  }else if (rpcSerializable.getCodes()== 1){
                    		  str = "装备卸下失败"; 
                    	} else if (rpcSerializable.getCodes()== 2){
                    		str = "服务器异常"; 
                    	} else {
                    		str = "网络连接失败";
                       }
					} else {
						str = "网络连接失败";
					}
           }else{
        	   str = "网络不可用!";
           }		
			return str;
		}
		
		@SuppressLint("ShowToast")
		@Override
		protected void onPostExecute(String result) {
			
			Dialog.stopProgressDialog();
			// Every branch of doInBackground sets a string, so result is never null here.
			if(result.equals("装备卸下成功")){
			     if(role_Attribute!=null){
			    	 dialog.dismiss();
				     new RoleAttribute(role_Attribute);
				 	try {
						// Starting UpdatePackService is wrapped so that a failure to start it only
						// prints a stack trace, and the screen refresh below still runs.
						Intent intent= new Intent(context,UpdatePackService.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						context.startService(intent);
					} catch (Exception e) {
						e.printStackTrace();
					}
             		// Re-binds the views and listeners, then reloads the slots and listItem (only while
             		// the screen is still shown) and shows the new attributes.
             		findViews();
            		setListener();
            		if(isAdded())
            		new Role_EquipmentAsyncTask().execute();
            		setViews1();
				}
			}
			// The result is toasted on every path, success included.
			Toast.makeText(context,result, Constant.ToastTime).show();
			super.onPostExecute(result);
		}
		@Override
		protected void onPreExecute() {
			Dialog.startProgressDialog();
			super.onPreExecute();
		}
		
	}
}
