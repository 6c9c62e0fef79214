/*
 * Supplies a list with exactly one row, showing the current player's avatar and name from
 * AppsConfig. It uses the ui_hunt_item layout and a ViewHolder so recycled rows skip the view
 * lookups. getCount fixes the size at 1, so getView ignores position and always fills the row from
 * the same global state. getItem and getItemId return the position itself.
 */
package com.aldaza.onepiece.hunt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldaza.onepiece.config.AppsConfig;
import com.aldaza.onepiece.utils.WebImage.WebImageView;
import com.soltetix.onepiece.R;

public class Hunt_Adapter extends BaseAdapter {
	private Context context = null;// 运行上下文
	private LayoutInflater mInflater;// 视图容器
	
	public Hunt_Adapter(Context context) {
		this.context = context;
		this.mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		return 1;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();

			// With a null parent, the layout's root layout_ attributes are not applied to the row.
			convertView = mInflater.inflate(R.layout.ui_hunt_item, null);
			holder.ui_npc_imageView = (WebImageView) convertView
					.findViewById(R.id.ui_hunt_listItem_imageView);// 人物头像
			holder.ui_npc_textView = (TextView) convertView
					.findViewById(R.id.ui_hunt_listItem_textView);// 人物名称

			// Storing the holder in the tag lets the else branch reuse the bound child views
			// without searching again.
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		int avatarType = AppsConfig.type; // 获取头像类型

		// Types 1 to 4 set the avatar as the background. Any other value sets nothing, so a
		// recycled row keeps the background from its previous bind.
		if (avatarType == 1)
			holder.ui_npc_imageView
					.setBackgroundResource(R.drawable.ui_play1);
		else if (avatarType == 2)
			holder.ui_npc_imageView
					.setBackgroundResource(R.drawable.ui_play2);
		else if (avatarType == 3)
			holder.ui_npc_imageView
					.setBackgroundResource(R.drawable.ui_play3);
		else if (avatarType == 4)
			holder.ui_npc_imageView
					.setBackgroundResource(R.drawable.ui_play4);

		holder.ui_npc_textView.setText(AppsConfig.Name);
		
		return convertView;
	}

	/**
	 * Holds one row's child views; a single instance lives in each inflated row's tag.
	 */
	public final class ViewHolder {
		public WebImageView ui_npc_imageView;
		public TextView ui_npc_textView;
	}

}
