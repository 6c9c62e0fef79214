/*
 * Builds one selectable monster row from a Team_Npc_Show bean, reusing the character row layout
 * plus a clickable wrapper. The image is loaded from a URL built from WebServiceUrl.WebImageURL
 * and the bean's image path. Selection is kept only in the static Team_Hunt_Uilt.npcid, which both
 * the click handler and setViews use. Clicking writes the id and highlights the row. Rebuilding a
 * row whose id matches the stored one highlights it again.
 */
package com.aldaza.onepiece.team.Hunt.army;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldaza.onepiece.utils.WebImage.ImageFile;
import com.aldaza.onepiece.utils.WebImage.WebImageView;
import com.aldaza.onepiece.utils.WebServiceUrl;
import com.soltetix.onepiece.R;
import com.cynelix.domain.Team_Npc_Show;

/**
 * 怪物List
 */
public class Team_Hunt_Npc_List_Item_UI extends LinearLayout {

	private WebImageView imageView = null;// 图像显示
	private LinearLayout ui_team_hunt_npcid = null;
	private TextView textview; // 显示文本信息
	private TextView ui_team_hunt_item_hp_TextView = null;// 显示血值
	private Team_Npc_Show bean = null;// 实体类
	private Context context = null;// 上下文

	public Team_Hunt_Npc_List_Item_UI(Context context, Team_Npc_Show bean) {
		super(context);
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
		ui_team_hunt_npcid = (LinearLayout) findViewById(R.id.ui_team_hunt_npcid);
		// The click listener goes on the wrapper layout, so the whole row is the tap target, not
		// just the image or the text.
		ui_team_hunt_npcid.setOnClickListener(new team_hunt_npc_OnClick());
	}

	/**
	 * 设置数据显示到控件上
	 */
	private void setViews() {
		imageView.setImageUrl(ImageFile.ImageFileUrl(WebServiceUrl.WebImageURL
				+ bean.getImagepath().toString()));
		textview.setText(bean.getName());
		// Zero means nothing is selected, so with a zero id no row is highlighted. Otherwise only
		// the row whose bean id equals the stored id gets the highlight background.
		if (Team_Hunt_Uilt.npcid != 0) {
			System.out.println(Team_Hunt_Uilt.npcid + "AAAAAAAAAAAAAAAAAA");
			if (Team_Hunt_Uilt.npcid == bean.getId()) {
				System.out.println(Team_Hunt_Uilt.npcid + "BBBBBBBBBBBBBBb");
				ui_team_hunt_npcid.setBackgroundResource(R.drawable.home_bt);
			}
		}
	}


	// 选中怪物事件
	class team_hunt_npc_OnClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Only this row's background changes here. A previously highlighted row keeps its look
			// until the list is rebuilt through setDatas, and then setViews highlights only the
			// matching id.
			Team_Hunt_Uilt.npcid = bean.getId();
			ui_team_hunt_npcid.setBackgroundResource(R.drawable.home_bt);
		}

	}
}
