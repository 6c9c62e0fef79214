/*
 * Binds a list of NPCs to rows showing name and level, and turns a row tap into a server request
 * that registers the chosen NPC for the current character; on success it opens Attacks_UI and
 * closes the hosting screen. The constructor, the row listeners and the background task all use
 * the same context, which must be an Npc_UI because both the empty-list path and the success path
 * cast it to finish that screen. Each request starts the progress dialog in onPreExecute and stops
 * it in onPostExecute.
 */
package com.aldaza.onepiece.npc;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aldaza.onepiece.attacks.Attacks_UI;
import com.aldaza.onepiece.config.AppsConfig;
import com.aldaza.onepiece.hunt.Hunt_Uilt;
import com.aldaza.onepiece.rpc.RpcUtils;
import com.aldaza.onepiece.utils.Constant;
import com.aldaza.onepiece.utils.DialogHelper;
import com.aldaza.onepiece.utils.WebDBHelper;
import com.aldaza.onepiece.utils.WebImage.WebImageView;
import com.aldaza.onepiece.zone.ZoneType_UI;
import com.soltetix.onepiece.R;
import com.cynelix.domain.GameNpcInfo;
import com.cynelix.domain.RpcSerializable;

import java.util.List;

public class Npc_List_Adapter extends BaseAdapter{

	private Context context                                   = null;
	private List<GameNpcInfo> gameNpcInfoList                 = null;
	private DialogHelper Dialog                               = null;
	private LayoutInflater mInflater;
	/**
	 * Caches the three child views of one inflated row, so a recycled row skips the findViewById
	 * lookups.
	 */
	public final class ViewHolder {
		public LinearLayout ui_npc_LinearLayout;
		public WebImageView ui_npc_imageView;
		public TextView ui_npc_textView ;
	}
	
	public Npc_List_Adapter(Context context, List<GameNpcInfo> gameNpcInfoList) {
		this.gameNpcInfoList = gameNpcInfoList;
		this.context = context;
        this.mInflater = (LayoutInflater)context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        this.Dialog = new DialogHelper(this.context);
        // 没有NPC时返回区域选择界面
        if(gameNpcInfoList == null || gameNpcInfoList.size() == 0){
        	Intent intent = new Intent(context, ZoneType_UI.class);
        	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        	context.startActivity(intent);
        	// The cast throws if the adapter was built with any context other than an Npc_UI. The
        	// constructor still completes, and the adapter then reports a count of zero.
        	Npc_UI npc_UI = (Npc_UI)context;
        	npc_UI.finish();
        }
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the ListView draws no rows instead of failing.
		return gameNpcInfoList == null ? 0 : gameNpcInfoList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.ui_npc_list_item, null);
			holder.ui_npc_LinearLayout = (LinearLayout)convertView.findViewById(R.id.ui_npc_LinearLayout);
			holder.ui_npc_imageView    = (WebImageView)convertView.findViewById(R.id.ui_npc_imageView);
			holder.ui_npc_textView     = (TextView)convertView.findViewById(R.id.ui_npc_textView);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder)convertView.getTag();
		}
	    holder.ui_npc_textView.setText(gameNpcInfoList.get(position).getName() + "\n" +
	    		 "等级："+gameNpcInfoList.get(position).getLevel());
	    // A fresh listener is set on every bind because a recycled row may have shown another
	    // position; keeping the old listener would open the wrong NPC.
	    holder.ui_npc_LinearLayout.setOnClickListener(new LLOnClick(position));
		return convertView;
	}
	
	class LLOnClick implements View.OnClickListener{

		private int position = 0;
		
		public LLOnClick(int position){
			this.position = position;
		}
		
		@Override
		public void onClick(View v) {
			// Only a character with hit points above zero may start the request; at zero or below,
			// only a toast is shown.
			if(AppsConfig.hp > 0){
				new addCharactersNpcsid(gameNpcInfoList.get(position)).execute();
			}else{
				Toast.makeText(context, "您的血量过低，不能进行战斗", Constant.ToastTime).show();
			}
		}
		
	}
	
	
   class addCharactersNpcsid extends AsyncTask<String, String, String>{
		
		private GameNpcInfo gameNpcInfo = null;
		
		public addCharactersNpcsid(GameNpcInfo gameNpcInfo){
			this.gameNpcInfo = gameNpcInfo;
		}
		
		@Override
		protected String doInBackground(String... params) {
			WebDBHelper webDBHelper = new WebDBHelper();
			String Msg = "";
			if(webDBHelper.isonline(context)){
				RpcSerializable rpcSerializable = 
						RpcUtils.getCharactersDao().addNpcsId(
								AppsConfig.appid,
								AppsConfig.GUID,
								AppsConfig.userid,
								gameNpcInfo.getId());
				// Only code 0 yields the success text. Code 2 gives a server-error text. Code 1,
				// any other code and no reply all give the same network-failure text.
				if(rpcSerializable != null){
					if(rpcSerializable.getCodes() == 0){
						Msg = "成功";
					}else if(rpcSerializable.getCodes() == 1){
						Msg = "网络连接失败!";
					}else if(rpcSerializable.getCodes() == 2){
						Msg = "服务器异常";
					}else{
						Msg = "网络连接失败!";
					}
				}else{
					Msg = "网络连接失败!";
				}
			}else{
				Msg = "网络不可用!";
			}
			return Msg;
		}
		@Override
		protected void onPostExecute(String result) {
			Dialog.stopProgressDialog();
			// The success text is matched literally, so it must stay equal to the string set in
			// doInBackground.
			if(result.equals("成功")){
				Intent intent = new Intent(context, Attacks_UI.class);
				// The NPC is stored both in the static Hunt_Uilt field and as an intent extra
				// before Attacks_UI starts. CLEAR_TOP plus finish removes this list from the back
				// stack.
				Hunt_Uilt.gameNpcInfo = gameNpcInfo;
				intent.putExtra("GameNpcInfo", gameNpcInfo);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(intent);
				Npc_UI npc_ui = (Npc_UI)context;
				npc_ui.finish();
			}else{
				Toast.makeText(context, result, Constant.ToastTime).show();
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
