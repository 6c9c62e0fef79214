/*
 * Shows the auction house as a paged list, kept by three AsyncTasks that share two cursor ids.
 * BuyAsyncTask runs once from onCreate, replaces the list with findTop results and sets newid from
 * the first entry and oldid from the last. NewAsyncTask, started by work, passes newid to
 * findAllNew and puts the results on top. OldAsyncTask, started by load-more, passes oldid to
 * findOld and appends the results. remove lets a row drop an auction after it has been bought.
 */
package com.aldaza.onepiece.exchangeban;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.aldaza.onepiece.config.AppsConfig;
import com.aldaza.onepiece.rpc.RpcUtils;
import com.aldaza.onepiece.utils.WebDBHelper;
import com.soltetix.onepiece.R;
import com.costum.android.widget.LoadMoreListView;
import com.cynelix.domain.Auction;
import com.cynelix.domain.AuctionRpcSerializable;

import java.util.List;

public class ExchangeBan_UI extends Activity{
	/**
	 * newid tracks the top row's id and oldid the bottom row's; both are 0 until a load succeeds.
	 */
	private int oldid,newid;
	private LoadMoreListView listView;
	private AuctionItemListAdapter adapter ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_exchangban_main);
		adapter =new AuctionItemListAdapter(this);
		listView =(LoadMoreListView) findViewById(R.id.listView1);
		listView.setAdapter(adapter);
		listView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
			public void onLoadMore() {
				new OldAsyncTask().execute(oldid);
			};
		});
		new BuyAsyncTask().execute();
	}
	
	
	/***
	 * 刷新拍卖行，不是加载更多
	 * **/
	public void work(View v){
		new NewAsyncTask().execute(newid);
	}
	
	class BuyAsyncTask extends AsyncTask<Integer, String, AuctionRpcSerializable>{
		@Override
		protected AuctionRpcSerializable doInBackground(Integer... params) {
			AuctionRpcSerializable r = null;
			if(new WebDBHelper().isonline(ExchangeBan_UI.this)){
				r = RpcUtils.getAuctionDao().findTop(AppsConfig.appid, AppsConfig.GUID, 1);
			}
			return r;
		}

		@Override
		protected void onPostExecute(AuctionRpcSerializable result) {
			super.onPostExecute(result);
			if(result!=null){
				if (result.getCodes()==0) {
					List<Auction> as = result.getAuctions();
					if(as!=null&&as.size()>0){
						int i=0;
						// The list is cleared only when the reply has entries, so an empty or
						// failed refresh keeps the rows already shown.
						adapter.clear();
						for (Auction a : as) {
							adapter.add(a);
							// This is overwritten on each pass, so it ends on the last entry; for
							// [9, 8, 7], newid is 9 and oldid is 7.
							oldid =a.getId();
							if(i==0){
								newid =a.getId();
							}
							i++;
						}
						adapter.notifyDataSetChanged();
					}
				}	
			}
		}
	}
	class NewAsyncTask extends AsyncTask<Integer, String, AuctionRpcSerializable>{
		@Override
		protected AuctionRpcSerializable doInBackground(Integer... params) {
			AuctionRpcSerializable r = null;
			if(new WebDBHelper().isonline(ExchangeBan_UI.this)){
				r = RpcUtils.getAuctionDao().findAllNew(AppsConfig.appid, AppsConfig.GUID, params[0]);
			}
			return r;
		}

		@Override
		protected void onPostExecute(AuctionRpcSerializable result) {
			super.onPostExecute(result);
			if(result!=null){
				if (result.getCodes()==0) {
					List<Auction> as = result.getAuctions();
					if(as!=null&&as.size()>0){
						int i=0;
						for (Auction a : as) {
							// The batch comes newest first, so it goes in from its end to keep that
							// order on top. For a reply [7, 6], 7 ends up on top and newid becomes 7.
							adapter.addFirst(as.get(as.size() - 1 - i));
							if(i==0){
								newid =a.getId();
							}
							i++;
						}
						adapter.notifyDataSetChanged();
					}
				}							
			}
		}
	}
	class OldAsyncTask extends AsyncTask<Integer, String, AuctionRpcSerializable>{
		@Override
		protected AuctionRpcSerializable doInBackground(Integer... params) {
			AuctionRpcSerializable r = null;
			if(new WebDBHelper().isonline(ExchangeBan_UI.this)){
				r = RpcUtils.getAuctionDao().findOld(AppsConfig.appid, AppsConfig.GUID, params[0]);
			}
			return r;
		}

		@Override
		protected void onPostExecute(AuctionRpcSerializable result) {
			super.onPostExecute(result);
			if(result!=null){
				if (result.getCodes()==0) {
					List<Auction> as = result.getAuctions();
					if(as!=null&&as.size()>0){
						int i=0;
						for (Auction a : as) {
							adapter.addLast(a);
							// Moves the bottom cursor to the last appended entry, so the next
							// load-more continues from there.
							oldid =a.getId();
							i++;
						}
						adapter.notifyDataSetChanged();
					}	
				}
			}
			// These run whatever the outcome, including offline or error codes, so the load-more
			// footer is always reset.
			adapter.notifyDataSetChanged();
			listView.onLoadMoreComplete();
		}
		@Override
		protected void onCancelled() {
			// A cancelled load also has to reset the footer, or it would stay in its loading
			// state.
			listView.onLoadMoreComplete();
		}
	}
	
	/**
	 * Called by AuctionWidgetItem after a successful purchase.
	 */
	public void remove(int id) {
		adapter.removeById(id);
		adapter.notifyDataSetChanged();
	}
}
