/*
 * One row of the PK list, inflated into this layout. It shows an opponent's name, class, level and
 * honour score, plus a button to challenge them. The click handler records the chosen Ranking in
 * PKMock.opponent. If the row is not the player and fights remain, it opens PK_UI and closes the
 * hosting list activity; otherwise it shows a toast.
 */
package com.aldaza.onepiece.pk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aldaza.onepiece.config.AppsConfig;
import com.aldaza.onepiece.utils.Constant;
import com.soltetix.onepiece.R;
import com.cynelix.domain.Ranking;

public class Characters_pk_ListItem_UI extends LinearLayout {
	private TextView ui_pk_item_textView = null;
	private Button ui_pk_item_btn = null;
	private Ranking bean = null;
	private Context context = null;

	public Characters_pk_ListItem_UI(Context context, Ranking bean) {
		super(context);
		LayoutInflater.from(getContext()).inflate(R.layout.ui_pk_item, this);
		this.context = context;
		this.bean = bean;
		findViews();
		setViews();
	}

	private void findViews() {
		ui_pk_item_textView = (TextView) findViewById(R.id.ui_pk_item_textView);
		ui_pk_item_btn = (Button) findViewById(R.id.ui_pk_item_btn);
		ui_pk_item_btn.setOnClickListener(new btnOnClick());
	}

	private void setViews() {
		String typeName = null;
		if (bean != null) {
			// Type codes 1 to 4 map to class names. Any other value leaves typeName null, and it prints
			// as "null".
			int type = bean.getType();
			if (type == 1)
				typeName = "剑士";
			else if (type == 2)
				typeName = "航海士";
			else if (type == 3)
				typeName = "船医";
			else if (type == 4)
				typeName = "武斗家";
		}
		ui_pk_item_textView.setText(bean.getName() + "(" + typeName + ")" + "\n"
				+ "等级：" + bean.getLevel() + "\n" + "荣誉值：" + bean.getScore()
				+ "");
	}

	class btnOnClick implements OnClickListener {

		@Override
		public void onClick(View arg0) {
			// The opponent is recorded before the checks, so it is also set when the challenge is
			// refused.
			PKMock.opponent = bean;
			// A row whose GUID equals the player's own userid is the player's entry and cannot be
			// challenged.
			if (bean.getGUID() != AppsConfig.userid) {
				// AppsConfig.left is filled in by Characters_Pk_UI.setViews. With 0 left, the
				// toast is shown instead.
				if (AppsConfig.left > 0) {
					Intent intent = new Intent(context, PK_UI.class);
					context.startActivity(intent);
					// The context passed in must be an Activity, since it is cast here so the list
					// screen can be finished once PK_UI is started.
					Activity activity = (Activity) context;
					activity.finish();
				} else {
					Toast.makeText(context, "你的PK次数不足", Constant.ToastTime).show();
				}
			} else {
				Toast.makeText(context, "不能PK自己", Constant.ToastTime).show();
			}
		}

	}
}
