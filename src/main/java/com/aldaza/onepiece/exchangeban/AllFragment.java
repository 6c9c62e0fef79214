/*
 * Shows the auction list in a pull-to-refresh, load-more ListFragment and lets the player view or
 * buy a row. When the activity is created it fills the first page. Pulling down fetches entries
 * newer than newid into the head, and loading more fetches entries older than oldid onto the tail.
 * Each task calls the RPC in the background only when WebDBHelper reports online, and updates the
 * adapter on the UI thread. Tapping a row stores its Auction and shows a quick-action menu. The
 * menu opens ShowItemUI or starts a purchase; a successful purchase removes the row and starts
 * UpdatePackService.
 */
package com.aldaza.onepiece.exchangeban;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.aldaza.onepiece.config.AppsConfig;
import com.aldaza.onepiece.rpc.RpcUtils;
import com.aldaza.onepiece.service.UpdatePackService;
import com.aldaza.onepiece.utils.WebDBHelper;
import com.soltetix.onepiece.R;
import com.costum.android.widget.PullAndLoadListView;
import com.costum.android.widget.PullToRefreshListView;
import com.cynelix.domain.Auction;
import com.cynelix.domain.AuctionRpcSerializable;
import com.cynelix.domain.RpcSerializable;

import java.util.List;

import net.londatiga.android.ActionItem;
import net.londatiga.android.QuickAction;

import org.anddev.andengine.util.Debug;

public class AllFragment extends ListFragment {

	PullAndLoadListView listView;

	/**
	 * Id of the last row appended at the tail, used as the cursor for load-more; it is 0 until the
	 * first page arrives.
	 */
	private int oldid;
	/**
	 * Id of the newest row at the head, used as the cursor for refresh; it is 0 until the first
	 * page arrives.
	 */
	private int newid;

	/**
	 * Row picked by the last tap, read by the menu listener. It is cleared after a buy, so tapping
	 * 购买 again without picking a row does nothing.
	 */
	private Auction auction;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.ui_exchangban_all, container,
				false);
	}

	private AuctionItemListAdapter adapter;
	private QuickAction mQuickAction;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		adapter = new AuctionItemListAdapter(getActivity());
		setListAdapter(adapter);
		((PullAndLoadListView) getListView())
				.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
					public void onRefresh() {
						// Sends the cursor's value at the moment of the pull, so a pull before the
						// first page loads sends 0.
						new NewAsyncTask().execute(newid);
					}
				});
		((PullAndLoadListView) getListView())
				.setOnLoadMoreListener(new PullAndLoadListView.OnLoadMoreListener() {
					public void onLoadMore() {
						new OldAsyncTask().execute(oldid);
					}
				});
		// 第一次适配器
		new BuyAsyncTask().execute();

		// 添加点击
		ActionItem viewItem = new ActionItem(1, "查看");

		ActionItem buyItem = new ActionItem(2, "购买");

		mQuickAction = new QuickAction(getActivity());

		mQuickAction.addActionItem(viewItem);
		mQuickAction.addActionItem(buyItem);

		mQuickAction
				.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
					public void onItemClick(QuickAction source, int pos,
							int actionId) {

						// Action ids 1 and 2 match the two ActionItems added above; a null auction
						// means no row is picked.
						if (auction != null) {
							switch (actionId) {
							case 1:
								Intent intent = new Intent(getActivity(),
										ShowItemUI.class);
								// The view screen is given the item's pack id, not the auction id.
								intent.putExtra("id", auction.getPackid());
								getActivity().startActivity(intent);
								break;
							case 2:
								new BuyItemAsyncTask().execute(auction.getId());
								auction = null;
								break;
							}
						}
					}
				});

	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// Taps on rows that are not AuctionWidgetItem instances are ignored.
		if (v instanceof AuctionWidgetItem) {
			AuctionWidgetItem row = (AuctionWidgetItem) v;
			this.auction = row.getAuction();
			// The menu is anchored to the tapped row view.
			mQuickAction.show(v);
		}

	}

	/**
	 * <pre>
	 * 异步填充第一页数据
	 * </pre>
	 */
	class BuyAsyncTask extends AsyncTask<Integer, String, AuctionRpcSerializable> {

		/**
		 * Asks for page 1 and ignores params. It returns null when offline, and onPostExecute
		 * treats null as nothing to add.
		 */
		protected AuctionRpcSerializable doInBackground(Integer... params) {
			AuctionRpcSerializable result = null;
			if (new WebDBHelper().isonline(AllFragment.this.getActivity())) {
				result = RpcUtils
						.getAuctionDao()
						.findTop(AppsConfig.appid, AppsConfig.GUID, 1);
			}
			return result;
		}

		protected void onPostExecute(AuctionRpcSerializable result) {
			super.onPostExecute(result);
			if (result != null) {
				if (result.getCodes() == 0) {
					List<Auction> as = result.getAuctions();
					// Rows are appended in response order. The first row sets newid and every row
					// moves oldid, so ids 50, 49, 48 give newid 50 and oldid 48.
					int i = 0;
					if (as != null && as.size() > 0) {
						for (Auction auction : as) {
							adapter.add(auction);
							oldid = auction.getId();
							if (i == 0) {
								newid = auction.getId();
							}
							i++;
						}
						adapter.notifyDataSetChanged();
					}
				}
			}
			((PullAndLoadListView) getListView()).onRefreshComplete();

		}

		/**
		 * Cancelling stops the load-more footer.
		 */
		protected void onCancelled() {
			((PullAndLoadListView) getListView()).onLoadMoreComplete();
		}
	}

	/**
	 * <pre>
	 * 异步加载比newid更新的数据，放到列表头部
	 * </pre>
	 */
	class NewAsyncTask extends AsyncTask<Integer, String, AuctionRpcSerializable> {

		protected AuctionRpcSerializable doInBackground(Integer... params) {
			AuctionRpcSerializable result = null;
			if (new WebDBHelper().isonline(AllFragment.this.getActivity())) {
				// params[0] is the newid passed by the refresh listener.
				result = RpcUtils
						.getAuctionDao()
						.findAllNew(AppsConfig.appid, AppsConfig.GUID,
								params[0]);
			}
			return result;
		}

		protected void onPostExecute(AuctionRpcSerializable result) {
			super.onPostExecute(result);
			if (result != null) {
				if (result.getCodes() == 0) {
					List<Auction> as = result.getAuctions();
					// For example, a response of 60, 59, 58 is added at the head as 58, then 59,
					// then 60. That leaves 60 on top, and newid becomes 60.
					int i = 0;
					if (as != null && as.size() > 0) {
						for (Auction auction : as) {
							// The batch comes newest first, so it is pushed to the head from its
							// end to keep that order. newid is taken from the first item of the
							// response.
							adapter.addFirst(as.get(as.size() - 1 - i));
							if (i == 0) {
								newid = auction.getId();
							}
							i++;
						}
						adapter.notifyDataSetChanged();
					}
				}
			}
			((PullAndLoadListView) getListView()).onRefreshComplete();

		}

		protected void onCancelled() {
			((PullAndLoadListView) getListView()).onLoadMoreComplete();
		}
	}

	/**
	 * <pre>
	 *  异步加载比oldid更早的数据，放到列表尾部
	 * </pre>
	 */
	class OldAsyncTask extends AsyncTask<Integer, String, AuctionRpcSerializable> {

		/**
		 * params[0] is the oldid passed by the load-more listener.
		 */
		protected AuctionRpcSerializable doInBackground(Integer... params) {
			AuctionRpcSerializable result = null;
			if (new WebDBHelper().isonline(AllFragment.this.getActivity())) {
				result = RpcUtils
						.getAuctionDao()
						.findOld(AppsConfig.appid, AppsConfig.GUID, params[0]);
			}
			return result;
		}

		protected void onPostExecute(AuctionRpcSerializable result) {
			super.onPostExecute(result);
			if (result != null) {
				if (result.getCodes() == 0) {
					List<Auction> as = result.getAuctions();
					int i = 0;
					if (as != null && as.size() > 0) {
						for (Auction auction : as) {
							// oldid follows each appended row, so it ends on the last row of the
							// batch.
							adapter.addLast(auction);
							oldid = auction.getId();
							i++;
						}
						adapter.notifyDataSetChanged();
					}
				}
			}
			// Notifies even when nothing was added, then stops the footer spinner.
			adapter.notifyDataSetChanged();
			((PullAndLoadListView) getListView()).onLoadMoreComplete();
		}

		protected void onCancelled() {
			((PullAndLoadListView) getListView()).onLoadMoreComplete();
		}
	}

	/**
	 * <pre>
	 * 异步购买
	 * 返回编码：
	 * 0.成功 1.该物品不存在 2.钱不够 3.服务器处理失败 4.背包已经满了 5.发送数据异常
	 * </pre>
	 */
	class BuyItemAsyncTask extends AsyncTask<Integer, String, RpcSerializable> {

		/**
		 * Id of the auction being bought, kept so onPostExecute can remove that row.
		 */
		private int id;

		protected RpcSerializable doInBackground(Integer... params) {
			RpcSerializable result = null;

			if (new WebDBHelper().isonline(AllFragment.this.getActivity())) {
				id = params[0];
				result = RpcUtils.getAuctionDao()
						.buy(AppsConfig.appid, AppsConfig.GUID, AppsConfig.userid, params[0]);
			}
			return result;
		}

		protected void onPostExecute(RpcSerializable result) {
			super.onPostExecute(result);
			if (result != null) {
				// Codes 0 to 5 match the list in the class comment; any other code shows nothing.
				switch (result.getCodes()) {
				case 0:
					// Removes the bought row locally instead of reloading the list.
					adapter.removeById(id);
					adapter.notifyDataSetChanged();
					Toast.makeText(AllFragment.this.getActivity(), "购买成功",
							Toast.LENGTH_SHORT).show();
					// Starts UpdatePackService after a successful buy. An exception here is
					// printed and does not undo the row removal.
					try{
						Intent serviceintent = new Intent(getActivity(),
								UpdatePackService.class);
						getActivity().startService(serviceintent);
					}catch (Exception e) {
						e.printStackTrace();
					}
					Debug.i("购买物品成功，刷新物品");
					break;
				case 1:
					Toast.makeText(AllFragment.this.getActivity(), "该物品不存在",
							Toast.LENGTH_SHORT).show();
					break;
				case 2:
					Toast.makeText(AllFragment.this.getActivity(), "钱不够 ",
							Toast.LENGTH_SHORT).show();
					break;
				case 3:
					Toast.makeText(AllFragment.this.getActivity(), "服务器处理失败 ",
							Toast.LENGTH_SHORT).show();
					break;
				case 4:
					Toast.makeText(AllFragment.this.getActivity(), "背包已经满了 ",
							Toast.LENGTH_SHORT).show();
					break;
				case 5:
					Toast.makeText(AllFragment.this.getActivity(), "发送数据异常 ",
							Toast.LENGTH_SHORT).show();
					break;
				}
			}
		}
	}

}
