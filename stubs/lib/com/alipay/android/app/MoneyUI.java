// Stand-in for the payment SDK's top-up screen (com.alipay.android.app), written from this app's calls.
package com.alipay.android.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The top-up screen the home map's money button opens. No payment can be made here: it only says
 * so, completes nothing and credits no coins.
 */
public class MoneyUI extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView message = new TextView(this);
		message.setText("支付暂不可用");
		message.setTextSize(20);
		message.setGravity(Gravity.CENTER);
		setContentView(message);
	}
}
