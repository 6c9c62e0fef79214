/*
 * Shows the shop items of one category in a list and offers a popup with view and buy actions for
 * the tapped row. The category comes from the "type" argument, so it survives re-creation through
 * the empty constructor. After the views are set up, a background task fetches the items of that
 * type when online and fills the adapter, and a failure shows a toast. Tapping a row stores its
 * Item and opens the popup. The popup's actions start ShowItemUI with the item id, or Buy_UI with
 * the whole item.
 */
package com.aldaza.onepiece.shop;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.aldaza.onepiece.rpc.RpcUtils;
import com.aldaza.onepiece.utils.DialogHelper;
import com.aldaza.onepiece.utils.WebDBHelper;
import com.soltetix.onepiece.R;
import com.cynelix.domain.Item;
import com.cynelix.domain.ItemRpcSerializable;

import java.util.List;

import net.londatiga.android.ActionItem;
import net.londatiga.android.QuickAction;

/**
 * 商店的片段
 */
public class ShopFragment extends Fragment {
	private int type = 0;
	private ListView listView;
	private ShopAdapter shopAdapter;
	private QuickAction mQuickAction;
	private Item item;

	/**
	 * The system re-creates the fragment through this one; type comes back from the arguments.
	 */
	public ShopFragment() {
		super();
	}

	/**
	 * Stores type in the arguments as well as the field, since onActivityCreated reads it back
	 * from there.
	 */
	public ShopFragment(int type) {
		super();
		this.type = type;
		Bundle args = new Bundle();
		args.putInt("type", type);
		setArguments(args);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (getArguments() != null) {
			type = getArguments().getInt("type");
		}
		listView = (ListView) this.getView().findViewById(R.id.listView1);
		shopAdapter = new ShopAdapter(this.getActivity());
		listView.setAdapter(shopAdapter);
		// Action ids 1 and 2 are what the click listener's switch checks to open the detail or the
		// purchase screen.
		ActionItem viewItem = new ActionItem(1, "查看");
		ActionItem buyItem = new ActionItem(2, "购买");
		mQuickAction = new QuickAction(this.getActivity());
		mQuickAction.addActionItem(viewItem);
		mQuickAction.addActionItem(buyItem);
		mQuickAction
				.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
					@Override
					public void onItemClick(QuickAction quickAction, int pos,
							int actionId) {
						quickAction.getActionItem(pos);
						if (item != null) {
							Intent showItemUI = null;
							switch (actionId) {
							// 查看
							case 1:
								showItemUI = new Intent(getActivity(),
										ShowItemUI.class);
								showItemUI.putExtra("id", item.getId());
								getActivity().startActivity(showItemUI);
								break;
							// 购买
							case 2:
								Intent buyIntent = new Intent(getActivity(),
										Buy_UI.class);
								buyIntent.putExtra("item", item);
								getActivity().startActivity(buyIntent);
								break;
							default:
								break;
							}
						}
					}
				});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Object object = shopAdapter.getItem(arg2);
				if (object instanceof Item) {
					mQuickAction.show(arg1);
					// Set when the popup opens, so its actions apply to the last row tapped.
					// Before any tap, item is null and the actions do nothing.
					item = (Item) object;
				}
			}
		});
		new LoginAsyncTask().execute();
	}

	public void setDatas(List<Item> item) {
		if (item != null) {
			shopAdapter.setItems(item);
			shopAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 布局填充
		return inflater.inflate(R.layout.ui_shops_bug, container, false);
	}

	// 异步方法，作用是获取该类型的商店物品
	class LoginAsyncTask extends
			AsyncTask<String, String, ItemRpcSerializable> {
		private DialogHelper Dialog = null;

		@Override
		protected ItemRpcSerializable doInBackground(String... params) {
			ItemRpcSerializable r = null;
			WebDBHelper web = new WebDBHelper();
			if (web.isonline(getActivity())) {
				// Empty strings are passed as the first two arguments, and only type selects the
				// items.
				r = RpcUtils.getItemDao().find_by_type("", "", type);
			}
			return r;
		}

		@Override
		protected void onPostExecute(ItemRpcSerializable result) {
			super.onPostExecute(result);
			Dialog.stopProgressDialog();
			// A null result, from being offline or a failed call, shows the failure toast. A
			// non-null result with null items changes nothing.
			if (result != null) {
				setDatas(result.getItems());
			} else {
				Toast.makeText(getActivity(), "亲，获取数据失败", Toast.LENGTH_SHORT)
						.show();
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			Dialog = new DialogHelper(getActivity());
			Dialog.startProgressDialog();
		}
	}

}
