/*
 * Builds one row for a team-hunt character list by inflating the shared hunt-item layout into this
 * LinearLayout. It looks up the child views, then fills them from the given Team_Characters bean,
 * choosing the portrait background from its type.
 */
package com.aldaza.onepiece.team.Hunt.army;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldaza.onepiece.utils.WebImage.WebImageView;
import com.soltetix.onepiece.R;
import com.cynelix.domain.Team_Characters;

public class Team_Hunt_Characters_List_Item_UI extends LinearLayout {

	private WebImageView imageView = null;// 图像显示
	private TextView textview; // 显示文本信息
	private TextView ui_team_hunt_item_hp_TextView = null;// 显示血值
	private Team_Characters bean = null;// 实体类
	private Context context = null;// 上下文

	public Team_Hunt_Characters_List_Item_UI(Context context, Team_Characters bean) {
		super(context);

		// The layout must be inflated into this view before findViews runs, because the
		// findViewById lookups there only find children that already exist.
		LayoutInflater.from(getContext()).inflate(R.layout.ui_team_hunt_item,
				this);
		this.context = context;
		this.bean = bean;
		findViews();
		setViews();
	}

	/**
	 * 查找控件
	 */
	private void findViews() {
		imageView = (WebImageView) findViewById(R.id.ui_team_hunt_item_ImageView);
		textview = (TextView) findViewById(R.id.ui_team_hunt_item_TextView);
		ui_team_hunt_item_hp_TextView = (TextView) findViewById(R.id.ui_team_hunt_item_hp_TextView);
	}

	/**
	 * 设置数据显示到控件上
	 */
	private void setViews() {
		// Type values 1 to 4 each pick their own drawable. For any other value, the image keeps
		// whatever background the layout gave it.
		Integer type = bean.getType();
		if (type == 1)
			imageView.setBackgroundResource(R.drawable.ui_play1);// 我方队员1
		else if (type == 2)
			imageView.setBackgroundResource(R.drawable.ui_play2);// 我方队员2
		else if (type == 3)
			imageView.setBackgroundResource(R.drawable.ui_play3);// 我方队员3
		else if (type == 4)
			imageView.setBackgroundResource(R.drawable.ui_play4);// 我方队员4
		textview.setText(bean.getName());
	}

}
