/*
 * Shows one item's details on a screen closed by a single button. onCreate reads the integer "id"
 * extra and starts BuyAsyncTask. Its doInBackground fetches the item record over RPC when the
 * device is online. Its onPostExecute builds a multi-line text of the item's positive attributes
 * and loads the item image. The text view holds a loading placeholder until the task returns, and
 * a null result from any cause becomes a failure message.
 */
package com.aldaza.onepiece.exchangeban;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.aldaza.onepiece.bug.BugActivity;
import com.aldaza.onepiece.rpc.RpcUtils;
import com.aldaza.onepiece.utils.WebDBHelper;
import com.aldaza.onepiece.utils.WebImage.ImageFile;
import com.aldaza.onepiece.utils.WebImage.WebImageView;
import com.aldaza.onepiece.utils.WebServiceUrl;
import com.soltetix.onepiece.R;
import com.cynelix.domain.Item;
import com.cynelix.domain.ItemInfoRpc;

public class ShowItemUI extends BugActivity implements View.OnClickListener {

	WebImageView imageview;

	TextView textview;

	Button btn;

	@Override
	public void onCreate(Bundle savedInstanceState) {
	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_item_show);
		textview = (TextView) findViewById(R.id.ui_custom_role_equipment_dialog_textView);
		imageview = (WebImageView) findViewById(R.id.ui_custom_role_equipment_dialog_ImageView);
		btn = (Button) findViewById(R.id.ui_custom_role_equipment_btn);
		// The button's only action is finish(), so it serves as the close control.
		btn.setOnClickListener(this);
		// onPostExecute replaces this placeholder, with a failure text if the fetch yields nothing.
		textview.setText("数据加载中...");
		// Requires the launching intent to carry extras; a missing "id" key makes getInt return 0.
		int id = getIntent().getExtras().getInt("id");
		// The fetch runs off the UI thread, so onCreate returns with only the placeholder showing.
		new BuyAsyncTask().execute(id);
	}

	@Override
	public void onClick(View v) {
		finish();
	}

	/**
	 * The Integer parameter is the item id. The declared String progress type is never published
	 * here.
	 */
	class BuyAsyncTask extends AsyncTask<Integer, String, ItemInfoRpc> {

		@Override
		protected ItemInfoRpc doInBackground(Integer... id) {
			// Starts null so that the offline branch and the exception path both return null.
			ItemInfoRpc info = null;
			try {
				// Being offline or any exception leaves info null, and onPostExecute shows a
				// failure text for null.
				if (new WebDBHelper().isonline(ShowItemUI.this)) {
					info = RpcUtils.getCommonDao()
							.getIteminfo(id[0]);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			return info;
		}

		/**
		 * Treats null, zero and negative values as absent, so a level of 0 is left out rather than
		 * printed as "0".
		 */
		private boolean isPositive(Integer item) {
			return item != null && item > 0;
		}

		@Override
		protected void onPostExecute(ItemInfoRpc result) {
			// A result that arrives after the activity began finishing is dropped. A null result
			// still sets the failure text in that case.
			if (result != null && !isFinishing()) {
				Item item = result.getItem();
				// Clears the placeholder. Each block below appends one "label：value" line to the
				// current text, so the block order is the display order.
				textview.setText("");
				if (isPositive(item.getLevel())) {
					textview.setText(textview.getText() + "等级："
							+ item.getLevel() + "\n");
				}

				if (isPositive(item.getGamePrice())) {
					textview.setText(textview.getText() + "贝利价格："
							+ item.getGamePrice() + "\n");
				}

				if (isPositive(item.getRmbPrice())) {
					textview.setText(textview.getText() + "金币价格："
							+ item.getRmbPrice() + "\n");
				}

				// A range line appears when either bound is positive and prints both bounds, so
				// min 0 and max 12 shows as "0-12".
				if (isPositive(item.getMin_physics_attack())
						|| isPositive(item.getMax_physics_attack())) {
					textview.setText(textview.getText() + "物理攻击："
							+ item.getMin_physics_attack() + "-"
							+ item.getMax_physics_attack() + "\n");
				}

				if (isPositive(item.getMin_magic_attack())
						|| isPositive(item.getMax_magic_attack())) {
					textview.setText(textview.getText() + "魔法攻击："
							+ item.getMin_magic_attack() + "-"
							+ item.getMax_magic_attack() + "\n");
				}

				if (isPositive(item.getMin_physics_defense())
						|| isPositive(item.getMax_physics_defense())) {
					textview.setText(textview.getText() + "物理防御："
							+ item.getMin_physics_defense() + "-"
							+ item.getMax_physics_defense() + "\n");
				}

				if (isPositive(item.getMin_magic_defense())
						|| isPositive(item.getMax_magic_defense())) {
					textview.setText(textview.getText() + "魔法防御："
							+ item.getMin_magic_defense() + "-"
							+ item.getMax_magic_defense() + "\n");
				}

				if (isPositive(item.getHp())) {
					textview.setText(textview.getText() + "血量：+"
							+ item.getHp() + "\n");
				}

				if (isPositive(item.getMp())) {
					textview.setText(textview.getText() + "魔法：+"
							+ item.getMp() + "\n");
				}

				// A detail equal to the literal string "0" means there is no description.
				if (!item.getDetail().equals("0")) {
					textview.setText(textview.getText() + "物品描述："
							+ item.getDetail() + "\n");
				}
				// The item's image path is relative and is appended to the web image base URL.
				imageview.setImageUrl(ImageFile
						.ImageFileUrl(WebServiceUrl.WebImageURL
								+ item.getImagepath()));
			} else if (result == null) {
				textview.setText("亲，获取数据失败");
			}
		}
	}
}
