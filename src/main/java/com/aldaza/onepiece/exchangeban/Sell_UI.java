/*
 * Puts one backpack item up for auction. It reads a Character_Pack from the "pack" extra, shows
 * its image, name and level, and tracks the duration and currency radio choices in timetype and
 * type. The submit button checks the price and description, copies the form into a
 * BuyItemAsyncTask, disables itself and runs the task. The task calls the sell RPC when online,
 * and on reply code 0 success returns pack_id with RESULT_OK and closes the screen.
 */
package com.aldaza.onepiece.exchangeban;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.aldaza.onepiece.config.AppsConfig;
import com.aldaza.onepiece.rpc.RpcUtils;
import com.aldaza.onepiece.utils.WebDBHelper;
import com.aldaza.onepiece.utils.WebImage.ImageFile;
import com.aldaza.onepiece.utils.WebImage.WebImageView;
import com.aldaza.onepiece.utils.WebServiceUrl;
import com.soltetix.onepiece.R;
import com.cynelix.domain.Character_Pack;
import com.cynelix.domain.RpcSerializable;

/***
 * 
 * 拍卖出售物品
 * **/
public class Sell_UI extends Activity {
	private RadioGroup radioGroup,radioGroup2;
	/**
	 * type 0 and timetype 1 stay in effect until a radio group reports a change, since the
	 * listeners fire only on change.
	 */
	private int type=0,timetype=1,pack_id ;
	private EditText sellmessages,sellprice;
	private TextView textView1,textView2;
	private Button sumbitbutton,cancelbutton;
	private WebImageView webImageView;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_exchangban_sell);
		Intent intent =getIntent();
		Bundle bundle =intent.getExtras();
		// The caller must put a serializable Character_Pack under "pack"; without extras, the
		// bundle is null and this line throws.
		Character_Pack pack = (Character_Pack) bundle.getSerializable("pack");
		radioGroup =(RadioGroup) findViewById(R.id.radioGroup1);
		radioGroup2 =(RadioGroup) findViewById(R.id.radioGroup2);
		sellmessages =(EditText) findViewById(R.id.sellmessages);
		sellprice =(EditText) findViewById(R.id.sellprice);
		textView1 =(TextView) findViewById(R.id.textView1);
		textView2 =(TextView) findViewById(R.id.textView2);
		sumbitbutton =(Button) findViewById(R.id.sumbitbutton);
		cancelbutton =(Button) findViewById(R.id.cancelbutton);
		webImageView =(WebImageView) findViewById(R.id.webImageView1);
		webImageView.setImageUrl(ImageFile
				.ImageFileUrl(WebServiceUrl.WebImageURL
						+ pack.getImagepath()));
		textView1.setText("物品名称:" + pack.getName());
		textView2.setText("物品等级:" + pack.getLevel());
		pack_id =pack.getId();
		// radio0, radio1 and radio2 map to timetype 1, 2 and 3, which sellwork turns into a
		// duration.
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == (R.id.radio0)) {
					timetype = 1;
				}
				if (checkedId == (R.id.radio1)) {
					timetype = 2;
				}
				if (checkedId == (R.id.radio2)) {
					timetype = 3;
				}
			}
		});
		// radio5 selects type 0 and radio6 selects type 1; the value is sent unchanged to the sell
		// RPC.
		radioGroup2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == (R.id.radio5)) {
					type = 0;
				}
				if (checkedId == (R.id.radio6)) {
					type = 1;
				}
			}
		});
		
	}
	/**
	 * Click handler for both buttons, chosen by view id; any other id does nothing.
	 */
	public void work(View v){
		switch (v.getId()) {
		case R.id.cancelbutton:
			finish();
			break;
		case R.id.sumbitbutton:
			sellwork();
			break;
		}
	}
	private void sellwork() {
		String sell_prices =sellprice.getText().toString();
		// An empty price returns without any message.
		if (sell_prices == null || sell_prices.length() < 1) {
			return ;
		}
		String sell_messagesstring = null;
		sell_messagesstring = sellmessages.getText().toString();
		// An empty description only sets a hint and stops; any non-empty text is accepted.
		if (sell_messagesstring == null || sell_messagesstring.length() < 1) {
			sellmessages.setHint("请输入物品描述，最少五个字。");
			return;
		}
		// A price that does not parse, such as "3000000000", which overflows int, leaves
		// sell_price at 0 and is still submitted.
		int sell_price = 0;
		try {
			sell_price =Integer.parseInt(sell_prices);
		} catch (Exception e) {
		}
		BuyItemAsyncTask sellTask =new BuyItemAsyncTask();
		sellTask.setMessage(sell_messagesstring);
		sellTask.setMoney(sell_price);
		sellTask.setPack_id(pack_id);
		int time =0;
		// timetype becomes milliseconds: 1 gives 3,600,000 (one hour), 2 gives 28,800,000 (eight
		// hours) and 3 gives 86,400,000 (one day), all within int range; any other value leaves 0.
		switch (timetype) {
		case 1:
			time=1000 * 60 * 60;
			break;
		case 2:
			time=1000 * 60 * 60 * 8;
			break;
		case 3:
			time=1000 * 60 * 60 * 24;
			break;
		}
		sellTask.setTime(time);
		sellTask.setType(type);
		// The button stays disabled until onPostExecute enables it again, so one form cannot be
		// submitted twice at once.
		sumbitbutton.setText("出售中");
		sumbitbutton.setEnabled(false);
		sellTask.execute();
	}
	class BuyItemAsyncTask extends AsyncTask<Integer, String, RpcSerializable>{
		/**
		 * These shadow the activity's type and pack_id fields; the setters fill them before
		 * execute, and doInBackground reads them.
		 */
		private int type,pack_id,money,time;
		private String message=null;
		@Override
		protected void onPostExecute(RpcSerializable result) {
			// The button is restored for every result, including null when offline, which shows no
			// toast.
			sumbitbutton.setText("出售");
			sumbitbutton.setEnabled(true);
			if (result != null) {
				// Codes outside 0 to 4 show nothing.
				switch (result.getCodes()) {
				case 0:
					success();
					break;
				case 1:
					Toast.makeText(Sell_UI.this, "该物品已经被拍卖", Toast.LENGTH_SHORT).show();
					Toast.makeText(Sell_UI.this, "系统处理失败", Toast.LENGTH_SHORT).show();
					break;
				case 2:
					Toast.makeText(Sell_UI.this, "系统处理失败", Toast.LENGTH_SHORT).show();
					break;
				case 3:
					Toast.makeText(Sell_UI.this, "价格异常", Toast.LENGTH_SHORT).show();
					break;
				case 4:
					Toast.makeText(Sell_UI.this, "你的贝利不够", Toast.LENGTH_SHORT).show();
					break;
				}
			}
			super.onPostExecute(result);
		}
		public int getType() {
			return type;
		}
		public void setType(int type) {
			this.type = type;
		}
		public int getPack_id() {
			return pack_id;
		}
		public void setPack_id(int packId) {
			pack_id = packId;
		}
		public int getMoney() {
			return money;
		}
		public void setMoney(int money) {
			this.money = money;
		}
		public int getTime() {
			return time;
		}
		public void setTime(int time) {
			this.time = time;
		}
		public String getMessage() {
			return message;
		}
		public void setMessage(String message) {
			this.message = message;
		}

		@Override
		protected RpcSerializable doInBackground(Integer... params) {
			// Returns null without any request when WebDBHelper reports offline.
			RpcSerializable r = null;
			if(new WebDBHelper().isonline(Sell_UI.this)){
					r = RpcUtils.getAuctionDao().sell(AppsConfig.appid, AppsConfig.GUID, type,  pack_id,
							money, time,  message);
			}
			return r;
		}
	}
	/**
	 * 成功后返回结果
	 * **/
	private void success() {
		Toast.makeText(Sell_UI.this, "出售成功", Toast.LENGTH_SHORT).show();
		Intent intent =new Intent();
		intent.putExtra("pack_id", pack_id);
		// The caller receives pack_id to identify the item that was put up for sale.
		setResult(Activity.RESULT_OK, intent);
		finish();
	}
}
