/*
 * Runs pack actions for one user against the server and builds a detail dialog for a single pack
 * entry. The constructor stores the app ID, GUID, user ID and activity context that the tasks
 * share. useGoods and delGoods each start a new AsyncTask that shows the progress dialog and calls
 * the server off the main thread. On success the task updates the local Packs store, and in every
 * case a toast shows the resulting message. getGoodsInfo works on the given entry alone, with no
 * server call.
 */
package com.aldaza.onepiece.pack;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.TextView;
import android.widget.Toast;

import com.aldaza.onepiece.rpc.RpcUtils;
import com.aldaza.onepiece.rpc.UseRpcUtils;
import com.aldaza.onepiece.utils.Constant;
import com.aldaza.onepiece.utils.CustomDialog;
import com.aldaza.onepiece.utils.DialogHelper;
import com.aldaza.onepiece.utils.WebDBHelper;
import com.aldaza.onepiece.utils.WebImage.ImageFile;
import com.aldaza.onepiece.utils.WebImage.WebImageView;
import com.aldaza.onepiece.utils.WebServiceUrl;
import com.soltetix.onepiece.R;
import com.cynelix.domain.Character_Pack;
import com.cynelix.domain.RpcSerializable;
import com.cynelix.domain.UseRpcSerializable;

public class All_Fragment_PackAsyncTask {

	private String appid;
	private String GUID;
	private Integer userid;
	private Context context;
	/**
	 * Shared by all tasks of this instance; each task starts it in onPreExecute and stops it in
	 * onPostExecute.
	 */
	private DialogHelper Dialog                   = null;
	
	/** context 为所属Activity的context */
	public All_Fragment_PackAsyncTask(String appid, String GUID, Integer userid,Context context) {
		this.appid = appid;
		this.GUID = GUID;
		this.userid = userid;
		this.context = context;
		this.Dialog = new DialogHelper(this.context);
	}

	/**
	 * Uses a pack item through the use RPC, sending the item ID and pack ID passed to its
	 * constructor.
	 */
	class useGoodsAsyncTask extends AsyncTask<String, String, String> {
		private int ITEMID = 0;
		private int packID = 0;

		/**
		 * Private, so tasks are created only through useGoods in the enclosing class.
		 */
		private useGoodsAsyncTask(int ITEMID,int packID) {
			this.ITEMID = ITEMID;
			this.packID = packID;
		}

		@Override
		protected String doInBackground(String... params) {
			WebDBHelper webDBHelper = new WebDBHelper();
			String Msg = "";
			if(webDBHelper.isonline(context)){
				UseRpcSerializable useRpcSerializable = UseRpcUtils.getUseItemDao().use(
					appid, 
					GUID,
					userid, 
					ITEMID, 
					packID,
			        1
					);	
				// No reply becomes a server-connection failure text. Any reply, whatever its code,
				// returns the server's own message for the toast.
				if(useRpcSerializable != null){
					// On code 0 the one item used leaves the local Packs store before the server
					// message is returned. This runs on the background thread.
					if(useRpcSerializable.getCodes() == 0){
						Packs.getPacks().usesize(packID);
						Msg = useRpcSerializable.getMessage();
					}else{
						Msg = useRpcSerializable.getMessage();
					}
				}else{
				     Msg = "连接服务器失败";
				}
			}else{
				Msg = "网络不可用!";
			}
			return Msg;
		}

		@Override
		protected void onPostExecute(String result) {
			Dialog.stopProgressDialog();
			Toast.makeText(context, result, Constant.ToastTime).show();
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			Dialog.startProgressDialog();
			super.onPreExecute();
		}

		
	}
	
	class bugGoodsAsyncTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			
			return null;
		}


		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
	}
	
	class setGoodsAsyncTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			
			return null;
		}


		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
	}
	/**
	 * Deletes one pack entry by its ID through the back-pack RPC, and applies the same removal to
	 * the local Packs store.
	 */
	class delGoodsAsyncTask extends AsyncTask<String, String, String>{
		private int PACKITEMID = 0;
		
		public delGoodsAsyncTask(int PACKITEMID){
			this.PACKITEMID = PACKITEMID;
		}
		
		@Override
		protected String doInBackground(String... params) {
			WebDBHelper webDBHelper = new WebDBHelper();
			String Msg = "";
			if(webDBHelper.isonline(context))
			{
				RpcSerializable rpcSerializable = RpcUtils.getBackPackDao().DelBackPack(
						userid,
						PACKITEMID
						);
				if(rpcSerializable != null){
					// Code 0 removes the entry from Packs before the success text is returned, so
					// a loader that reads Packs afterwards no longer sees it. Code 1 reports a
					// failed delete, code 2 a server error, and any other code or no reply a
					// network failure.
					if(rpcSerializable.getCodes() == 0){
						Packs.getPacks().remove(PACKITEMID);
						Msg = "删除成功";
					}else if(rpcSerializable.getCodes() == 1){
						Msg = "删除失败";
					}else if(rpcSerializable.getCodes() == 2){
						Msg = "服务器异常"; 
					}else{
						Msg = "网络连接失败";
					}
				}else{
					Msg = "网络连接失败";
				}
			}else{
				Msg = "网络不可用!";
			}
			return Msg;
		}  
		
		@Override
		protected void onPostExecute(String result) {
			Dialog.stopProgressDialog();
			Toast.makeText(context, result, Constant.ToastTime).show();
			super.onPostExecute(result);
		}
		
		@Override
		protected void onPreExecute() {
			Dialog.startProgressDialog();
			super.onPreExecute();
		}
	}
	
	/**
	 * Opens a 320 by 320 custom dialog showing the item's image and a text built line by line from
	 * its fields.
	 */
	public void getGoodsInfo(Character_Pack character_Pack){
		CustomDialog dialog = new CustomDialog(context, 320, 320,
				R.layout.ui_custom_dialog,
				R.style.Theme_dialog);
		dialog.show();
		TextView textView = (TextView)dialog.findViewById(R.id.ui_custom_dialog_textView);
		WebImageView webImageView = (WebImageView)dialog.findViewById(R.id.ui_custom_dialog_ImageView);
		// The image URL is the configured base URL with the item's image path appended, passed
		// through ImageFile.ImageFileUrl.
		webImageView.setImageUrl(ImageFile.ImageFileUrl(WebServiceUrl.WebImageURL+
				character_Pack.getImagepath().toString()));
		// Each later line is appended to the text already set, and a field is listed only when it
		// is non-zero.
		textView.setText(character_Pack.getName()+"\n");
		if(character_Pack.getLevel() != 0){
			textView.setText(textView.getText()+"等级："+character_Pack.getLevel()+"\n");
		}
		if(character_Pack.getGame_price() != 0){
			textView.setText(textView.getText()+"贝利价格："+character_Pack.getGame_price()+"\n");
		}
		if(character_Pack.getRmb_price() != 0){
			textView.setText(textView.getText()+"金币价格："+character_Pack.getRmb_price()+"\n");
		}
		// A range appears when either bound is non-zero. With min 10 and max 20 the line reads
		// 10-20(+20), repeating the maximum in brackets.
		if(character_Pack.getMin_physics_attack() != 0||character_Pack.getMax_physics_attack() != 0){
			textView.setText(textView.getText()+"物理攻击："+
		    character_Pack.getMin_physics_attack()+"-"+character_Pack.getMax_physics_attack()+
			"(+"+character_Pack.getMax_physics_attack()+")\n");
		}
		if(character_Pack.getMin_magic_attack() != 0||character_Pack.getMax_magic_attack() != 0){
			textView.setText(textView.getText()+"魔法攻击："+
		    character_Pack.getMin_magic_attack()+"-"+character_Pack.getMax_magic_attack()+
			"(+"+character_Pack.getMax_magic_attack()+")\n");
		}
		if(character_Pack.getMin_physics_defense() != 0||character_Pack.getMax_physics_defense() != 0){
			textView.setText(textView.getText()+"物理防御："+
		    character_Pack.getMin_physics_defense()+"-"+character_Pack.getMax_physics_defense()+
			"(+"+character_Pack.getMax_physics_defense()+")\n");
		}
		if(character_Pack.getMin_magic_defense() != 0||character_Pack.getMax_magic_defense() != 0){
			textView.setText(textView.getText()+"魔法防御："+
		    character_Pack.getMin_magic_defense()+"-"+character_Pack.getMax_magic_defense()+
			"(+"+character_Pack.getMax_magic_defense()+")\n");
		}
		if (character_Pack.getHp() != 0) {
			textView.setText(textView.getText() + "血量：+" + character_Pack.getHp() + "\n");
		}
		if (character_Pack.getMp() != 0) {
			textView.setText(textView.getText() + "魔法：+" + character_Pack.getMp() + "\n");
		}
		// The description is left out only when it is exactly the string "0".
		if (!character_Pack.getDetail().equals("0")) {
			textView.setText(textView.getText() + "物品描述：" + character_Pack.getDetail() + "\n");
		}
		if (character_Pack.getItemsum() != 0) {
			textView.setText(textView.getText() + "物品数量：" + character_Pack.getItemsum() + "\n");
		}
	}
	
	public void setGoods(){
		new setGoodsAsyncTask().execute();
	}
	
	public void bugGoods(){
		new bugGoodsAsyncTask().execute();
	}
	
	public void useGoods(int ITEMID,int packID){
		new useGoodsAsyncTask(ITEMID,packID).execute();
	}
	
	/**
	 * The Integer is unboxed into the task's int, so a null ID throws here.
	 */
	public void delGoods(Integer PACKITEMID){
		new delGoodsAsyncTask(PACKITEMID).execute();
	}

	public void packGoods(int CharactersType, int type, int equipmenttype,
			int location, int ITEMID) {
		
	}

}
