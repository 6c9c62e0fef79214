/*
 * Fills the item dialog's grid with usable pack entries, each showing its image and remaining use
 * count. Tapping one closes the dialog and runs useItem, which asks the server to use the item
 * and, on success, refetches the whole backpack into the shared Packs singleton. Only after an
 * accepted use does the UI thread rebuild Hunt_CharacterAttribute for the current monster with the
 * used entry and fire the CallBack with null. A progress dialog covers the network work from
 * onPreExecute to onPostExecute.
 */
package com.aldaza.onepiece.hunt;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.aldaza.onepiece.attacks.CallBack;
import com.aldaza.onepiece.config.AppsConfig;
import com.aldaza.onepiece.pack.Packs;
import com.aldaza.onepiece.rpc.RpcUtils;
import com.aldaza.onepiece.rpc.UseRpcUtils;
import com.aldaza.onepiece.utils.CustomDialog;
import com.aldaza.onepiece.utils.DialogHelper;
import com.aldaza.onepiece.utils.WebDBHelper;
import com.aldaza.onepiece.utils.WebImage.ImageFile;
import com.aldaza.onepiece.utils.WebImage.WebImageView;
import com.aldaza.onepiece.utils.WebServiceUrl;
import com.soltetix.onepiece.R;
import com.cynelix.domain.Character_Pack;
import com.cynelix.domain.Character_Pack_All;
import com.cynelix.domain.UseRpcSerializable;

import java.util.List;

/**
 * 	@Description: 狩猎使用物品
 */
public class Hunt_UseItem_Adapter extends BaseAdapter {

	private Context context = null;

	private List<Character_Pack> list = null; // list 表示对象集合

	private LayoutInflater mInflater = null; // 布局管理对象

	private CustomDialog skillDialog = null; // 物品对话框
	
	private CallBack callBack = null;
	
	private DialogHelper Dialog = null;

	public Hunt_UseItem_Adapter(Context ct, List<Character_Pack> lt,CustomDialog skillDialog,CallBack back) {
		
		this.context = ct;
		this.list = lt;
		this.skillDialog = skillDialog;
		this.callBack	 = back;
		Dialog = new DialogHelper(context);
		// 布局管理对象
		mInflater = (LayoutInflater) ct
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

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

		// Returns the position, not the Character_Pack; the click listener looks the entry up in
		// list itself.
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
		if (choseView == null) {
			holder = new ViewHolder();

			choseView = mInflater.inflate(R.layout.ui_hunt_use_item, null);

			holder.imageView = (WebImageView) choseView
					.findViewById(R.id.ui_hunt_skill_item_image);
			holder.ui_hunt_skill_item_textview = (TextView) choseView
					.findViewById(R.id.ui_hunt_skill_item_textview);
			choseView.setTag(holder);
		} else {
			holder = (ViewHolder) choseView.getTag();
		}
		
		Character_Pack character_Pack = list.get(postion);
		
		holder.imageView.setImageUrl(ImageFile.ImageFileUrl(WebServiceUrl.WebImageURL
						+ character_Pack.getImagepath().toString()));
		
		holder.ui_hunt_skill_item_textview.setText("可使用("+character_Pack.getItemsum()+")次");

		// The listener keeps the position, not the entry, and resolves it against list only when
		// clicked.
		choseView.setOnClickListener(new btnOnClick(postion));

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
		private int position;

		public btnOnClick(int position) {
			this.position = position;
		}

		/* (non-Javadoc)
		 * @see android.view.View.OnClickListener#onClick(android.view.View)
		 */
		@Override
		public void onClick(View V) {

		    skillDialog.dismiss();
		    
		    // Each click starts a new task; the dialog is closed first, so this grid is gone
		    // before the call is in flight.
		    new useItem(list.get(position)).execute();

		}
	}
	/**
	 * 	@Description: 使用物品
	 */
	class useItem extends AsyncTask<String, String, String>{
		
		private Character_Pack character_Pack = null;
		
		/**
		 * Set only in doInBackground on code 0, and read in onPostExecute, which AsyncTask runs on
		 * the UI thread after doInBackground returns.
		 */
		private boolean used = false;
		
		public useItem(Character_Pack packs) {
			character_Pack = packs;
		}
		
	
		/* (non-Javadoc)
		 * @see android.os.AsyncTask#doInBackground(Params[])
		 */
		@Override
		protected String doInBackground(String... params) {
			
			String info = "";
			
			// Every branch below sets info, so onPostExecute always has text to toast.
			if (new WebDBHelper().isonline(context)) {
				
				UseRpcSerializable useRpcSerializable = UseRpcUtils.getUseItemDao().use(AppsConfig.appid, AppsConfig.GUID, AppsConfig.userid, character_Pack.getItemId(), character_Pack.getId(), 1);
				
				if(useRpcSerializable!=null){
					if(useRpcSerializable.getCodes()==0){
						used = true;
						//成功，重新获取背包
						Character_Pack_All packbag = RpcUtils.getBackPackDao().getBackPackAll(AppsConfig.appid, AppsConfig.GUID, AppsConfig.userid);
						if (null != packbag && packbag.getBackPackList().size() > 0) {							
							Packs packs = Packs.getPacks();
							// Packs is cleared and refilled rather than replaced, so anything
							// holding the singleton sees the new entries.
							packs.clear();
							List<Character_Pack> nlist = packbag.getBackPackList();
							packs.addAll(nlist);
							packs.setCur(packbag.getCou());
							packs.setMax(packbag.getMax());
							Log.i("byop", "获取背包完成");
						}
						// On success the toast shows the server's own message rather than fixed
						// text.
						info = useRpcSerializable.getMessage();
									
					}else if(useRpcSerializable.getCodes()==1){
						//失败
						info = "次物品不存在";
						
					}else if(useRpcSerializable.getCodes()==3){
						// Code 2 is not matched and, like any other unknown code, falls to the
						// network-failure text.
						info = "服务器异常";
					}else{
						info = "网络连接失败!";
					}
					
					
				}else{
					info = "网络连接失败!";
				}				
			}else{
				info = "网络不可用!";
			}				
			return info;
		}
		
		/* (non-Javadoc)
		 * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
		 */
		@Override
		protected void onPostExecute(String result) {			
			Dialog.stopProgressDialog();
			Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
			// Only a use the server accepted refreshes the attributes and fires the callback. The
			// pack count comes from the refetch after a use.
			if (used) {
				// Runs on the UI thread; the skill argument is null here, the reverse of the skill
				// path, which passes a skill and a null pack.
				Hunt_CharacterAttribute attribute = new Hunt_CharacterAttribute(Hunt_Uilt.gameNpcInfo, null, character_Pack,0);
				attribute.RefreshCharacterAttribute();
				callBack.call(null);
			}
			super.onPostExecute(result);
			
		}
		
		/* (non-Javadoc)
		 * @see android.os.AsyncTask#onPreExecute()
		 */
		@Override
		protected void onPreExecute() {
			Dialog.startProgressDialog();
			super.onPreExecute();
		}
		
	}
}
