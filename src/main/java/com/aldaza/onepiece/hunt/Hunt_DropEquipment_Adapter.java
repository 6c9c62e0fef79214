/*
 * Grid adapter for the items an NPC dropped, each cell showing image, name, count and a pick-up
 * button. A click starts a background request whose result code becomes a message shown as a
 * toast. On success the item is removed through Hunt_Uilt, the UpdatePackService is started and
 * the host screen rebinds its grid from Hunt_Uilt.npcsItemsList; on a full bag the app returns to
 * Npc_UI and closes the host. The context must be a Hunt_DropEquipment_UI, because the result
 * handler casts it to that type.
 */
package com.aldaza.onepiece.hunt;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.aldaza.onepiece.config.AppsConfig;
import com.aldaza.onepiece.npc.Npc_UI;
import com.aldaza.onepiece.rpc.RpcUtils;
import com.aldaza.onepiece.service.UpdatePackService;
import com.aldaza.onepiece.utils.Constant;
import com.aldaza.onepiece.utils.DialogHelper;
import com.aldaza.onepiece.utils.WebDBHelper;
import com.aldaza.onepiece.utils.WebImage.ImageFile;
import com.aldaza.onepiece.utils.WebImage.WebImageView;
import com.aldaza.onepiece.utils.WebServiceUrl;
import com.soltetix.onepiece.R;
import com.cynelix.domain.Game_Npcs_Items;
import com.cynelix.domain.RpcSerializable;

import java.util.List;

public class Hunt_DropEquipment_Adapter extends BaseAdapter{

	private Context context = null;
	/**
	 * Keeps the list reference it was given rather than a copy.
	 */
	private List<Game_Npcs_Items> NpcsItemsList = null;
	private LayoutInflater mInflater;
	private DialogHelper Dialog = null;

	public Hunt_DropEquipment_Adapter(Context context,List<Game_Npcs_Items> NpcsItemsList){
		this.context = context;
		this.NpcsItemsList = NpcsItemsList;
		this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		Dialog =new DialogHelper(context);
	}
	
	@Override
	public int getCount() {
		return NpcsItemsList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the item.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Inflates a cell only when no recycled view exists, storing its child views in a
		// ViewHolder tag so later binds skip findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.ui_hunt_dropequipment_item, null);
			holder.ui_hunt_dropequipment_item_ImageView = (WebImageView) convertView.findViewById(R.id.ui_hunt_dropequipment_item_ImageView);
			holder.ui_hunt_dropequipment_item_Button = (Button) convertView.findViewById(R.id.ui_hunt_dropequipment_item_Button);
			holder.ui_hunt_dropequipment_item_textview =(TextView) convertView.findViewById(R.id.ui_hunt_dropequipment_item_textview);
				convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The image URL is WebImageURL plus the item's image path, passed through
		// ImageFile.ImageFileUrl.
		holder.ui_hunt_dropequipment_item_ImageView.setImageUrl(ImageFile.ImageFileUrl(WebServiceUrl.WebImageURL+NpcsItemsList.get(position).getImagepath().toString()));
		holder.ui_hunt_dropequipment_item_textview.setText(NpcsItemsList.get(position).getName()
				+"\n"
				+"数量："+NpcsItemsList.get(position).getSum_num()+"个");
			// The listener is set on every bind so a recycled cell's button picks up the item now
			// shown in it.
			holder.ui_hunt_dropequipment_item_Button.setOnClickListener(new BtnOnClick(NpcsItemsList.get(position)));
		return convertView;
	}
	
	
	class BtnOnClick implements View.OnClickListener{
		private Game_Npcs_Items game_Npcs_Items;
		public BtnOnClick(Game_Npcs_Items game_Npcs_Items){
			this.game_Npcs_Items =game_Npcs_Items;
		}

		@Override
		public void onClick(View v) {
			// A new task is created on each click, as an AsyncTask instance can be executed only
			// once.
			Hunt_DropEquipment_AsyncTask drop = new Hunt_DropEquipment_AsyncTask(game_Npcs_Items);
			drop.execute();
		}
		
	}

	
	/*拾取装备线程*/
	class Hunt_DropEquipment_AsyncTask extends AsyncTask<String, String, String>{
		private Game_Npcs_Items npcsItems = null;
		
		public Hunt_DropEquipment_AsyncTask(Game_Npcs_Items npcsItems){
			this.npcsItems =npcsItems;
		}

		@Override
		protected String doInBackground(String... params) {
			String info = null;
			boolean isOnline = new WebDBHelper().isonline(context);
			if(isOnline){
				// Runs off the UI thread; sends the row's item id and count with the user's
				// identifiers.
				RpcSerializable rpcSerializable = RpcUtils.getHuntDao().PickEquipment(AppsConfig.appid, AppsConfig.GUID, AppsConfig.userid, npcsItems.getItem_id(), npcsItems.getSum_num());
				if(rpcSerializable!=null){
					// Codes 0 to 4 each map to their own message; any other code, like a null
					// reply, reports a network failure.
					if(rpcSerializable.getCodes()==0){//拾取成功
						info ="拾取成功";
					}else if(rpcSerializable.getCodes()==1){//拾取失败
						info ="拾取失败";
					}else if(rpcSerializable.getCodes()==2){//服务器异常
						info ="服务器异常";
					}else if(rpcSerializable.getCodes()==3){//读取背包异常
						info ="读取背包异常";
					}else if(rpcSerializable.getCodes()==4){//背包已满
						info ="背包已满";
					}else{
						info ="网络连接失败!";
					}
				}else{
					info ="网络连接失败!";
				}
			}else{
				info ="网络不可用!";
			}
			return info;
		}

		@Override
		protected void onPostExecute(String result) {
			// Closes the progress dialog opened in onPreExecute.
			Dialog.stopProgressDialog();
			Toast.makeText(context, result, Constant.ToastTime).show();
			// Matches the exact strings returned by doInBackground, so changing a message there
			// means changing it here too.
			if(result.equals("背包已满")){
				Intent intent =new Intent(context, Npc_UI.class);
				intent.putExtra("ZoneID", "00");
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(intent);
				
				Hunt_DropEquipment_UI hunt_DropEquipment_UI = (Hunt_DropEquipment_UI) context;
				hunt_DropEquipment_UI.finish();
			}else if(result.equals("拾取成功")){//拾取成功移除装备内容，更新列表
				Hunt_Uilt.removeDropEquipementitemid(npcsItems.getId());
				// setViews below only swaps in a new adapter when the list still has items, so
				// after the last pick this notified adapter stays on the grid.
				Hunt_DropEquipment_Adapter.this.notifyDataSetChanged();
				
				try {
					// A failure to start the pack update is printed and otherwise ignored, so the
					// list refresh below still runs.
					Intent intent =new Intent(context,UpdatePackService.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startService(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
				Hunt_DropEquipment_UI hunt_DropEquipment_UI = (Hunt_DropEquipment_UI) context;
				hunt_DropEquipment_UI.setViews(Hunt_Uilt.npcsItemsList);
			}
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			Dialog.startProgressDialog();
			super.onPreExecute();
		}
		
	}
	
	public final class ViewHolder {
		public WebImageView ui_hunt_dropequipment_item_ImageView;// 图片
		public Button ui_hunt_dropequipment_item_Button; // 按钮
		public TextView ui_hunt_dropequipment_item_textview; // 道具名字和数量
	}

}
