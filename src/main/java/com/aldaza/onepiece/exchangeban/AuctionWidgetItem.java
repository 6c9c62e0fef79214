/*
 * Shows one auction row and lets the player open the listed item or buy it. setAuction fills the
 * labels and image from an Auction and keeps it for the two buttons. The first button opens
 * ShowItemUI with the auction's pack id, and the second runs BuyItemAsyncTask with the auction id.
 * That task calls the buy RPC only when WebDBHelper reports online, then reacts to the reply code
 * on the UI thread; on code 0 it removes the row through the hosting ExchangeBan_UI and starts
 * UpdatePackService.
 */
package com.aldaza.onepiece.exchangeban;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aldaza.onepiece.config.AppsConfig;
import com.aldaza.onepiece.rpc.RpcUtils;
import com.aldaza.onepiece.service.UpdatePackService;
import com.aldaza.onepiece.utils.WebDBHelper;
import com.aldaza.onepiece.utils.WebImage.ImageFile;
import com.aldaza.onepiece.utils.WebImage.WebImageView;
import com.aldaza.onepiece.utils.WebServiceUrl;
import com.soltetix.onepiece.R;
import com.cynelix.domain.Auction;
import com.cynelix.domain.RpcSerializable;

import org.anddev.andengine.util.Debug;

public class AuctionWidgetItem extends LinearLayout implements View.OnClickListener{
	 
	TextView name,auction_nickname,auction_rmb;
	private WebImageView webImageView1;
	/**
	 * Set only by setAuction, so onClick needs setAuction to have run first or it fails on a null
	 * auction.
	 */
	Auction auction;
	private Button button1,button2;
	public AuctionWidgetItem(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.ui_exchangban_item, this);
		name = (TextView) findViewById(R.id.auction_name);
		auction_nickname=(TextView) findViewById(R.id.auction_nickname);
		auction_rmb=(TextView) findViewById(R.id.auction_rmb);
		webImageView1 = (WebImageView) findViewById(R.id.webImageView1);
		button1=(Button) findViewById(R.id.button1);
		button2=(Button) findViewById(R.id.button2);
		button1.setOnClickListener(this);
		button2.setOnClickListener(this);
	}
	public Auction getAuction(){
		return auction;
	}
	public void setAuction(Auction auction){
		this.auction=auction;
		name.setText("物品名称：" + auction.getName());
		String rmb;
		 // Type 0 is priced in game points and any other type in rmb; for example, type 0 with
		 // game_point 500 shows "价格：500贝利".
		 if(auction.getType()==0){
			 rmb ="价格：" + auction.getGame_point() + "贝利";
		 }else{
			 rmb ="价格：" + auction.getRmb() + "金币";
		 }
		 // The image URL is the shared WebImageURL prefix followed by the auction's own image
		 // path.
		 webImageView1.setImageUrl(ImageFile
					.ImageFileUrl(WebServiceUrl.WebImageURL
							+ auction.getImagepath()));
		 auction_rmb.setText(rmb);
		 auction_nickname.setText("拍卖者:" + auction.getNickname());
	}
	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.button1){
			Intent showItemUI = new Intent(getContext(), ShowItemUI.class);
			showItemUI.putExtra("id", auction.getPackid());
			getContext().startActivity(showItemUI);
		}
		if(v.getId()==R.id.button2){
			new BuyItemAsyncTask().execute(auction.getId());
		}
	}
	/**
	 * The row must be hosted by an ExchangeBan_UI, because the cast throws for any other context.
	 */
	private void removeid(int id) {
		Context con = this.getContext();
		ExchangeBan_UI ui = (ExchangeBan_UI) con;
		ui.remove(id);
	}
	/***
	 * 异步任务，向服务器提交购买请求
	 * **/
	class BuyItemAsyncTask extends AsyncTask<Integer, String, RpcSerializable>{
		/**
		 * Keeps the auction id that was sent so onPostExecute can remove that row; it stays 0 when
		 * offline, but the reply is then null and it is never read.
		 */
		private int id;
		@Override
		protected RpcSerializable doInBackground(Integer... params) {
			RpcSerializable r = null;
			// When offline, no request is made and null is returned, which onPostExecute treats as
			// no reply and shows nothing.
			if(new WebDBHelper().isonline(getContext())){
				id=params[0];
				r = RpcUtils.getAuctionDao().buy(AppsConfig.appid, AppsConfig.GUID, AppsConfig.userid, params[0]);
			}
			return r;
		}

		@Override
		protected void onPostExecute(RpcSerializable result) {
			super.onPostExecute(result);
			if(result!=null){
				// Codes 1 to 5 each get a toast; any other code is ignored without a message.
				switch (result.getCodes()) {
				case 0:
					// Removes by the id that was sent, not by the auction the row shows by now.
					removeid(id);
					Toast.makeText(getContext(), "购买成功", Toast.LENGTH_SHORT).show();
					// The service start is guarded so a failure only prints a stack trace after
					// the success toast has already been shown.
					try {
						Intent intent = new Intent(getContext(),
								UpdatePackService.class);
						getContext().startService(intent);
					} catch (Exception e) {
						e.printStackTrace();
					}
					Debug.i("购买物品成功，刷新物品");
					break;
				case 1:
					Toast.makeText(getContext(), "该物品不存在", Toast.LENGTH_SHORT).show();
					break;
				case 2:
					Toast.makeText(getContext(), "钱不够 ", Toast.LENGTH_SHORT).show();
					break;
				case 3:
					Toast.makeText(getContext(), "服务器处理失败 ", Toast.LENGTH_SHORT).show();
					break;
				case 4:
					Toast.makeText(getContext(), "背包已经满了 ", Toast.LENGTH_SHORT).show();
					break;
				case 5:
					Toast.makeText(getContext(), "发送数据异常 ", Toast.LENGTH_SHORT).show();
					break;
				default:
					break;
				}
			}
		}
	}
}
