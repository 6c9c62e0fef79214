/*
 * Lets the user pick a quantity of one shop item, passed as the serializable extra "item", and buy
 * it. The slider, the plus and minus buttons, select-all and a typed number all set cur.
 * countprice then writes the total and syncs the text field and slider to that quantity. Buying
 * sends the item id and cur to the server in a background task. On success it reloads the
 * character attributes and the backpack, then a toast reports the result code and the screen
 * closes.
 */
package com.aldaza.onepiece.shop;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.aldaza.onepiece.config.AppsConfig;
import com.aldaza.onepiece.pack.Packs;
import com.aldaza.onepiece.rpc.RpcUtils;
import com.aldaza.onepiece.utils.DialogHelper;
import com.aldaza.onepiece.utils.RoleAttribute;
import com.aldaza.onepiece.utils.WebDBHelper;
import com.soltetix.onepiece.R;
import com.cynelix.domain.Character_Pack;
import com.cynelix.domain.Character_Pack_All;
import com.cynelix.domain.Item;
import com.cynelix.domain.Role_Attribute;
import com.cynelix.domain.RpcSerializable;

import java.util.List;

public class Buy_UI extends Activity {
	private EditText bulkselection_amount_taken;
	private TextView bulkselection_amount_available;
	private TextView bulkselection_itemname;
	private TextView bulkselection_summary_totalgold;
	private SeekBar bulkselection_slider;
	private Item item;
	/**
	 * max is the highest quantity allowed, 1 for category 1 items and 100 otherwise. cur is the
	 * chosen quantity.
	 */
	private int max = 1;
	private int cur = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_shop_buy);
		item = (Item) getIntent().getExtras().getSerializable("item");
		bulkselection_amount_taken = (EditText) findViewById(R.id.bulkselection_amount_taken);
		bulkselection_amount_available = (TextView) findViewById(R.id.bulkselection_amount_available);
		bulkselection_itemname = (TextView) findViewById(R.id.bulkselection_itemname);
		bulkselection_slider = (SeekBar) findViewById(R.id.bulkselection_slider);
		bulkselection_summary_totalgold = (TextView) findViewById(R.id.bulkselection_summary_totalgold);
		// Category 1 items can be bought only one at a time. Any other category lets the slider
		// run from 0 to 100.
		if (item.getCategory().intValue() == 1) {
			max = 1;
		} else {
			max = 100;
		}
		bulkselection_amount_available.setText(max + "");
		bulkselection_slider.setMax(max);
		bulkselection_slider
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {
						// Only user drags are handled here. countprice's own setProgress calls
						// arrive with fromUser false, so they do not loop back.
						if (fromUser) {
							bulkselection_amount_taken.setText(progress + "");
							cur = progress;
							countprice(cur);
						}
					}
				});
		bulkselection_itemname.setText(item.getName());
		countprice(1);
	}

	public void work(View v) {
		switch (v.getId()) {
		// 减
		case R.id.bulkselection_decrement_button: {
			decrementone();
		}
			break;
		// 加
		case R.id.bulkselection_increment_button: {
			incrementone();
		}
			break;
		// 全选
		case R.id.bulkselection_select_all_button:
			select_all();
			break;
		// 购买
		case R.id.bulkselection_finalize_button:
			buyitem();
			break;
		// 取消
		case R.id.bulkselection_cancel_button:
			finish();
			break;
		default:
			break;
		}
	}

	private void select_all() {
		bulkselection_amount_taken.setText(max + "");
		bulkselection_summary_totalgold.setText("花费价格："
				+ (max * (item.getRmbPrice().intValue())));
		cur = max;
		// countprice rewrites the total shown above, using the currency label that matches the
		// item's price.
		countprice(cur);
	}

	private void incrementone() {
		String size = bulkselection_amount_taken.getText().toString();
		int nsize = 1;
		try {
			// Text that does not parse falls back to 1, so plus gives 2 when max allows it.
			nsize = Integer.parseInt(size);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Never raises past max. For example, with max 1 a field showing 1 stays 1.
		if (nsize < max) {
			nsize++;
		}
		cur = nsize;
		countprice(nsize);
	}

	private void decrementone() {
		String size = bulkselection_amount_taken.getText().toString();
		int nsize = 1;
		try {
			nsize = Integer.parseInt(size);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Never lowers below 1, so minus cannot reach 0 even though the slider can.
		if (nsize > 1) {
			nsize--;
		}
		cur = nsize;
		countprice(nsize);
	}

	private void countprice(int nsize) {
		// A positive RMB price is charged in gold. Otherwise the game price is used, so a game
		// price of 30 and a quantity of 3 shows 90.
		if (item.getRmbPrice().intValue() > 0) {
			bulkselection_summary_totalgold.setText("花费价格："
					+ item.getRmbPrice().intValue() * nsize + "金币");
			bulkselection_amount_taken.setText(nsize + "");
			bulkselection_slider.setProgress(nsize);
		} else {
			bulkselection_summary_totalgold.setText("花费价格："
					+ item.getGamePrice().intValue() * nsize + "贝利");
			bulkselection_amount_taken.setText(nsize + "");
			bulkselection_slider.setProgress(nsize);
		}
	}

	private void buyitem() {
		// A typed quantity counts as well, capped at max like the buttons; text that does not parse
		// buys nothing.
		try {
			cur = Math.min(max, Integer.parseInt(bulkselection_amount_taken.getText().toString()));
		} catch (NumberFormatException e) {
			cur = 0;
		}
		// A zero or negative quantity, reachable through the slider or typed input, never starts a
		// purchase.
		if (cur > 0) {
			countprice(cur);
			// params[0] is the item id and params[1] the quantity, as doInBackground reads them.
			new BuyAsyncTask().execute(item.getId(), cur);
		}
	}

	class BuyAsyncTask extends
			AsyncTask<Integer, String, RpcSerializable> {
		private DialogHelper Dialog = null;

		@Override
		protected RpcSerializable doInBackground(Integer... params) {
			RpcSerializable r = null;
			WebDBHelper web = new WebDBHelper();
			// When offline, r stays null, so onPostExecute shows no toast and leaves the screen
			// open.
			if (web.isonline(Buy_UI.this)) {
				r = RpcUtils.getItemDao().buyUseRmb(AppsConfig.appid,
						AppsConfig.GUID, AppsConfig.userid, params[0],
						params[1]);
				// Code 0 means success. Only then are the attributes and backpack re-read, so the
				// post-purchase balance and items reach RoleAttribute and Packs.
				if ((r != null) && (r.getCodes() == 0)) {
					Role_Attribute role_Attribute = RpcUtils
							.getAttributeDao().getCharacterInfo(
									AppsConfig.appid, AppsConfig.GUID,
									AppsConfig.userid);
					RoleAttribute.RoleGUIDInfo(role_Attribute);
					Character_Pack_All all = RpcUtils.getBackPackDao()
							.getBackPackAll(AppsConfig.appid, AppsConfig.GUID,
									AppsConfig.userid);
					if (all != null) {
						if (all.getBackPackList().size() > 0) {
							Packs packs = Packs.getPacks();
							packs.clear();
							List<Character_Pack> ls = all.getBackPackList();
							packs.addAll(ls);
							packs.setCur(all.getCou());
							packs.setMax(all.getMax());
							Log.i("byop", "获取背包完成");
						}
					}
				}
			}
			return r;
		}

		@Override
		protected void onPostExecute(RpcSerializable result) {
			super.onPostExecute(result);
			// Dialog was created in onPreExecute, which runs on the UI thread before
			// doInBackground.
			Dialog.stopProgressDialog();
			if (result != null) {
				switch (result.getCodes()) {
				case 0:
					Toast.makeText(Buy_UI.this, "购买成功", Toast.LENGTH_SHORT)
							.show();
					break;
				case 1:
					Toast.makeText(Buy_UI.this, "该物品不存在", Toast.LENGTH_SHORT)
							.show();
					break;
				case 2:
					Toast.makeText(Buy_UI.this, "亲，账上余额不足", Toast.LENGTH_SHORT)
							.show();
					break;
				case 3:
					Toast.makeText(Buy_UI.this, "服务器处理失败",
							Toast.LENGTH_SHORT).show();
					break;
				case 4:
					Toast.makeText(Buy_UI.this, "亲，你的背包已经满了",
							Toast.LENGTH_SHORT).show();
					break;
				case 5:
					Toast.makeText(Buy_UI.this, "亲，客服端发送数据异常",
							Toast.LENGTH_SHORT).show();
					break;
				default:
					break;
				}
				// Any non-null result closes the screen, including codes that show no toast.
				Buy_UI.this.finish();
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			Dialog = new DialogHelper(Buy_UI.this);
			Dialog.startProgressDialog();
		}
	}

}
