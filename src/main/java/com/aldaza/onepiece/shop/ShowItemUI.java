/*
 * An activity that shows details of one item, whose id comes from the starting intent. It fetches
 * the item info in the background and builds a multi-line text listing only the stats that are
 * present and positive, then loads the item image. Any click on the button closes the activity.
 */
package com.aldaza.onepiece.shop;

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

public class ShowItemUI extends BugActivity  implements View.OnClickListener{

	WebImageView imageview;
	TextView textview;
	Button btn;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_item_show);
		textview = (TextView)findViewById(R.id.ui_custom_role_equipment_dialog_textView);
		imageview = (WebImageView)findViewById(R.id.ui_custom_role_equipment_dialog_ImageView);
		btn= (Button) findViewById(R.id.ui_custom_role_equipment_btn);
		btn.setOnClickListener(this);
		textview.setText("数据加载中...");
		// Bundle.getInt returns 0 when the "id" key is absent, so a missing id is sent to the
		// server as 0.
		int id=getIntent().getExtras().getInt("id");
		new BuyAsyncTask().execute(id);
	}
		
class BuyAsyncTask extends AsyncTask<Integer, String, ItemInfoRpc> {
		@Override
		protected ItemInfoRpc doInBackground(Integer... params) {
			// Stays null when the device is offline or the RPC call throws, which onPostExecute
			// turns into the failure text.
			ItemInfoRpc userdata = null;
			try {
				if (new WebDBHelper().isonline(ShowItemUI.this)) {
					userdata = RpcUtils.getCommonDao().getIteminsfo(params[0]);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return userdata;
		}

		@Override
		protected void onPostExecute(ItemInfoRpc result) {
			// Skips the update if the fetch failed or the activity is closing. On failure the text
			// says so in place of the loading message.
			if ((result!=null)&&(isFinishing()==false)) {
				Item item=result.getItem();
				// The text is cleared, then each line is appended through getText. For example,
				// level 5, game price 0 and RMB price 10 yield "等级：5\n金币价格：10\n".
				textview.setText("");
				if(isPositive(item.getLevel())){
					textview.setText(textview.getText()+"等级："+item.getLevel()+"\n");
				}
				if(isPositive(item.getGamePrice())){
					textview.setText(textview.getText()+"贝利价格："+item.getGamePrice()+"\n");
				}
				if(isPositive(item.getRmbPrice())){
					textview.setText(textview.getText()+"金币价格："+item.getRmbPrice()+"\n");
				}
				// A min–max pair is shown when either end is positive, so min 0 and max 12 prints
				// "0-12".
				if((isPositive(item.getMin_physics_attack()))||(isPositive(item.getMax_physics_attack()))){
					textview.setText(textview.getText()+"物理攻击：" + item.getMin_physics_attack()+ "-" + item.getMax_physics_attack()+"\n");
				}
				if((isPositive(item.getMin_magic_attack()))||(isPositive(item.getMax_magic_attack()))){
					textview.setText(textview.getText()+"魔法攻击：" + item.getMin_magic_attack()+ "-" + item.getMax_magic_attack()+"\n");
				}
				if((isPositive(item.getMin_physics_defense()))||(isPositive(item.getMax_physics_defense()))){
					textview.setText(textview.getText()+"物理防御："+item.getMin_physics_defense()+ "-" + item.getMax_physics_defense()+"\n");
				}
				if((isPositive(item.getMin_magic_defense()))||(isPositive(item.getMax_magic_defense()))){
					textview.setText(textview.getText()+"魔法防御：" + item.getMin_magic_defense()+ "-" + item.getMax_magic_defense()+"\n");
				}
				if(isPositive(item.getHp())){
					textview.setText(textview.getText()+"血量：+" + item.getHp()+"\n");
				}
				if(isPositive(item.getMp())){
					textview.setText(textview.getText()+"魔法：+" + item.getMp()+"\n");
				}
				// A detail of "0" is treated as no description and skipped.
				if(!item.getDetail().equals("0")){
					textview.setText(textview.getText()+"物品描述：" + item.getDetail()+"\n");
				}
				imageview.setImageUrl(ImageFile.ImageFileUrl(WebServiceUrl.WebImageURL + item.getImagepath()));
				
			} else if (result == null) {
				textview.setText("亲，获取数据失败");
			}
			}
			
		
			/**
			 * Accepts null so that a missing stat counts as absent rather than failing on
			 * unboxing.
			 */
			private boolean isPositive(Integer value) {
				return (value != null) && (value > 0);
			}
		}


	@Override
	public void onClick(View arg0) {
		// Only btn is registered with this listener in onCreate, so its click closes the screen.
		finish();
	}
}
