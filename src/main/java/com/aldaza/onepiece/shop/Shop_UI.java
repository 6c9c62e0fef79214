/*
 * An activity that lists shop items fetched in the background by item type. Tapping a row stores
 * that item and pops up a two-action menu. The menu opens ShowItemUI with the item id or Buy_UI
 * with the whole item. onCreate loads type 2, and work swaps the two tab images and reloads with
 * type 2 or 3. onResume refreshes the AllInfoWidget header each time the activity returns.
 */
package com.aldaza.onepiece.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.aldaza.onepiece.common.AllInfoWidget;
import com.aldaza.onepiece.rpc.RpcUtils;
import com.aldaza.onepiece.utils.DialogHelper;
import com.aldaza.onepiece.utils.WebDBHelper;
import com.soltetix.onepiece.R;
import com.cynelix.domain.Item;
import com.cynelix.domain.ItemRpcSerializable;

import java.util.List;

import net.londatiga.android.ActionItem;
import net.londatiga.android.QuickAction;

public class Shop_UI extends Activity{
	
	private  ListView listView;
	private ShopAdapter shopAdapter;
	private ImageView button1;
	private ImageView button2;
	
	private QuickAction mQuickAction;
	/**
	 * The last row tapped, shared between the list listener that sets it and the popup listener
	 * that reads it. It stays null until the first tap.
	 */
	private Item item;
	
	private AllInfoWidget allInfoWidget;

	
	@Override
	protected void onResume() {
		super.onResume();
		// onResume always follows onCreate, so allInfoWidget has already been looked up here.
		allInfoWidget.init();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_shops_bug);
		listView =(ListView)findViewById(R.id.listView1);
		button1=(ImageView)findViewById(R.id.button1);
		button2=(ImageView)findViewById(R.id.button2);
		allInfoWidget=(AllInfoWidget)findViewById(R.id.allInfoWidget);
		shopAdapter =new ShopAdapter(this);
		listView.setAdapter(shopAdapter);
			// The ids 1 and 2 given here are the actionId values matched by the switch below.
			ActionItem viewItem 	 = new ActionItem(1, "查看");
			ActionItem buyItem  = new ActionItem(2, "购买");
			mQuickAction = new QuickAction(this);
			mQuickAction.addActionItem(viewItem);
			mQuickAction.addActionItem(buyItem);
			mQuickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
				
				@Override
				public void onItemClick(QuickAction source, int pos, int actionId) {
					source.getActionItem(pos);
					// Ignores the popup action when no row has been tapped yet.
					if(item!=null){
						switch (actionId) {
						case 1:
							Intent showItemUI = new Intent(Shop_UI.this, ShowItemUI.class);
							showItemUI.putExtra("id", item.getId());
							startActivity(showItemUI);
							break;
						case 2:
							Intent buyIntent= new Intent(Shop_UI.this,Buy_UI.class);
							buyIntent.putExtra("item", item);
							startActivity(buyIntent);
							break;
						default:
							break;
						}
					}
				}
			});
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View v,
						int index, long arg3) {
					// Rows whose adapter object is not an Item are ignored, so no popup appears
					// for them.
					Object object = shopAdapter.getItem(index);
					
					if(object instanceof Item){
						mQuickAction.show(v);
						// Assigning after show is safe because the popup callback only runs on a
						// later user tap.
						item = (Item)object;
						
					}
				}
			});
			// Initial load with type 2, the same type button1 requests in work.
			new LoginAsyncTask().execute(2);
	}

	
	/**
	 * A null list is ignored, so the adapter keeps showing its previous items.
	 */
	public void setDatas( List<Item> item){
		if(item!=null){
			shopAdapter.setItems(item);
			shopAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Shows a progress dialog and queries items of the given type when the device is online. A
	 * null result, returned when offline, becomes a failure toast.
	 */
	class LoginAsyncTask extends AsyncTask<Integer, String, ItemRpcSerializable> {
		private DialogHelper Dialog = null;

		@Override
		protected ItemRpcSerializable doInBackground(Integer... params) {
			if (new WebDBHelper().isonline(Shop_UI.this)) {
				return RpcUtils.getItemDao().find_by_type("","",params[0]);
			} else {
				return null;
			}
		}
		
		@Override
		protected void onPostExecute(ItemRpcSerializable result) {
			super.onPostExecute(result);
			// The dialog is stopped on both success and failure, so it never stays on screen after
			// the task ends.
			Dialog.stopProgressDialog();
			if (result!=null) {
				setDatas(result.getItems());
			} else {
				Toast.makeText(Shop_UI.this, "亲，获取数据失败", Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			Dialog = new DialogHelper(Shop_UI.this);
			Dialog.startProgressDialog();
		}
	}
	
	/**
	 * Each tab sets both images so the two buttons always change together. Each tab then reloads
	 * the list: button1 requests type 2 and button2 requests type 3.
	 */
	public void work(View v) {
		switch (v.getId()) {
		case R.id.button1:
			
			button1.setImageResource(R.drawable.ui_shop_bt_ct2);
			button2.setImageResource(R.drawable.ui_shop_bt_jg1);
			new LoginAsyncTask().execute(2);
			
			break;
		case R.id.button2:
			
			button1.setImageResource(R.drawable.ui_shop_bt_ct1);
			button2.setImageResource(R.drawable.ui_shop_bt_jg2);
			new LoginAsyncTask().execute(3);
			break;
		default:
			break;
		}
	}
	
}
