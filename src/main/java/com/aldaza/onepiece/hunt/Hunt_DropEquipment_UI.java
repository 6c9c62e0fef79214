/*
 * Shows the items an NPC dropped along with the gold and experience the player gained. NPCID,
 * GamePoing and exp come from the launching intent; onCreate then starts a background task asking
 * the hunt service for that NPC's drops. On success the list goes to setViews, which stores it in
 * Hunt_Uilt.npcsItemsList and attaches a new grid adapter. Back or Home returns to Npc_UI.
 */
package com.aldaza.onepiece.hunt;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

import com.aldaza.onepiece.bug.BugActivity;
import com.aldaza.onepiece.common.MyGridView;
import com.aldaza.onepiece.config.AppsConfig;
import com.aldaza.onepiece.npc.Npc_UI;
import com.aldaza.onepiece.rpc.RpcUtils;
import com.aldaza.onepiece.utils.Constant;
import com.aldaza.onepiece.utils.DialogHelper;
import com.aldaza.onepiece.utils.WebDBHelper;
import com.soltetix.onepiece.R;
import com.cynelix.domain.Game_Npcs_Items;
import com.cynelix.domain.NpcsItemsRpcSerializable;

import java.util.List;

/*
 * 拾取装备
 */
public class Hunt_DropEquipment_UI extends BugActivity{

	private MyGridView ui_hunt_dropequipment_GridView =null;
	private String NPCID =null;
	private String GamePoing =null;
	private String exp =null;
	private Intent intent =null;
	private NpcsItemsRpcSerializable npcsItemsRpcSerializable =null;
	private List<Game_Npcs_Items> NpcsItemsList =null;
	private DialogHelper Dialog = null;
	private TextView ui_hunt_dropequipment_textview =null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_hunt_dropequipment);
		findViews();
		Hunt_DropEquipment hunt_DropEquipment =new Hunt_DropEquipment();
		hunt_DropEquipment.execute();
	}
	
	private void findViews(){
		Dialog =new DialogHelper(this);
		intent =getIntent();
		// NPCID and exp are parsed as integers later, so both must be numeric strings.
		NPCID =intent.getStringExtra("NPCID");
		GamePoing =intent.getStringExtra("GamePoing");
		exp =intent.getStringExtra("exp");
		ui_hunt_dropequipment_GridView =(MyGridView) this.findViewById(R.id.ui_hunt_dropequipment_GridView);
		ui_hunt_dropequipment_textview =(TextView) this.findViewById(R.id.ui_hunt_dropequipment_textview);
	
	}
	
	
	public void setViews(List<Game_Npcs_Items> NpcsItemsList){
		// A null or empty list leaves the grid as it was.
		if (NpcsItemsList!=null&&NpcsItemsList.size()>0) {
			Hunt_Uilt.npcsItemsList =NpcsItemsList;
			Hunt_DropEquipment_Adapter hunt_DropEquipment_Adapter =new Hunt_DropEquipment_Adapter(this, NpcsItemsList);
			ui_hunt_dropequipment_GridView.setAdapter(hunt_DropEquipment_Adapter);
		}
	}
	
	/**
	 * 读取NPC掉落装备列表，并显示获得的贝利、经验和VIP经验加成
	 */
	class Hunt_DropEquipment extends AsyncTask<String, String, String>{

		@Override
		protected String doInBackground(String... params) {
			String info = null;
			boolean isOnline = new WebDBHelper().isonline(Hunt_DropEquipment_UI.this);
			if(isOnline){
				// The reply is kept in a field so onPostExecute can read its list.
				npcsItemsRpcSerializable = RpcUtils.getHuntDao().NpcType(AppsConfig.appid, AppsConfig.GUID, AppsConfig.userid, Integer.parseInt(NPCID));
				if(npcsItemsRpcSerializable!= null){
					// Code 1 means nothing dropped, 2 a server error and 0 success; any other code
					// is a read failure.
					if(npcsItemsRpcSerializable.getCodes()==1){
						info ="未掉落装备";
					}else if(npcsItemsRpcSerializable.getCodes()==2){
						info ="服务器异常";
					}else if(npcsItemsRpcSerializable.getCodes()==0){
						info ="读取数据成功";
					}else{
						info ="读取数据失败";
					}
				}else{
					info ="网络连接失败";
				}
			}else{
				info ="网络不可用!";
			}
			return info;
		}

		@Override
		protected void onPostExecute(String result) {
			Dialog.stopProgressDialog();
			if(result.equals("读取数据成功")){
				NpcsItemsList =npcsItemsRpcSerializable.getNpcsItemsList();
				setViews(NpcsItemsList);
			}else{
				Toast.makeText(Hunt_DropEquipment_UI.this, result, Constant.ToastTime).show();
			}
			// Runs whatever the result, so the rewards line appears even when loading fails. VIP
			// levels 1 and 2 give 1.1, 3 and 4 give 1.2, and any other level or no VIP gives 1.
			int vip =AppsConfig.vipTime;
			double vipExp;
			if(!AppsConfig.VIPTIME().equals("无")){
				if(vip ==1||vip ==2){
					vipExp =1.1;
				}else if(vip ==3||vip ==4 ){
					vipExp =1.2;
				}else{
					vipExp =1;
				}
			}else{
				vipExp =1;
			}
			double expd = Integer.parseInt(exp)*vipExp;
			// The bonus is the truncated extra only: exp 250 at 1.1 gives 275 − 250 = 25, while
			// exp 7 gives 7.7 − 7, truncated to 0.
			int e =(int) (expd-Integer.valueOf(exp));
			// Shows the base experience with the VIP bonus on its own line; the bonus is computed
			// only for this text.
			ui_hunt_dropequipment_textview.setText("获得贝利：+"+GamePoing+"\t获得经验：+"+exp+"\n"+"VIP经验加成："+e);
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			Dialog.startProgressDialog();
			super.onPreExecute();
		}
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back or Home opens Npc_UI with ZoneID "00", clears the activities above it and closes
		// this screen; the key still goes on to the superclass.
		if(keyCode ==KeyEvent.KEYCODE_BACK||keyCode ==KeyEvent.KEYCODE_HOME){
			Intent intent =new Intent(Hunt_DropEquipment_UI.this, Npc_UI.class);
			intent.putExtra("ZoneID", "00");
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
