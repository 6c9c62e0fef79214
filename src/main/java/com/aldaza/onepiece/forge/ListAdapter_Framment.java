/*
 * Adapts a list of pack entries to rows that show each entry's web image and name. The owner
 * replaces the list with setBackPackList and then calls notifyDataSetChanged. getView reuses
 * inflated rows through a ViewHolder kept in each view's tag.
 */
package com.aldaza.onepiece.forge;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldaza.onepiece.utils.WebImage.ImageFile;
import com.aldaza.onepiece.utils.WebImage.WebImageView;
import com.aldaza.onepiece.utils.WebServiceUrl;
import com.soltetix.onepiece.R;
import com.cynelix.domain.Character_Pack;

import java.util.ArrayList;
import java.util.List;

public class ListAdapter_Framment extends BaseAdapter {
	private LayoutInflater listContainer;
	/**
	 * Starts empty so no rows show before the first load. setBackPackList stores the caller's list
	 * by reference, without copying it.
	 */
	private List<Character_Pack> backPackList = null;
	private Context context = null;

	public ListAdapter_Framment(Context context) {
		this.backPackList = new ArrayList<Character_Pack>();
		this.context = context;
		this.listContainer = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return backPackList == null ? 0 : backPackList.size();
	}

	public List<Character_Pack> getBackPackList() {
		return backPackList;
	}

	public void setBackPackList(List<Character_Pack> backPackList) {
		this.backPackList = backPackList;
	}

	/**
	 * The position must be below getCount, and each row's item id is simply its position.
	 */
	public Object getItem(int position) {
		return backPackList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * ListView Item设置
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// 自定义视图
		ViewHolder holder = null;

		// 获取list_item布局文件的视图
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = listContainer.inflate(
					R.layout.ui_packs_adapter_fragment, null);
			holder.handImg = (WebImageView) convertView
					.findViewById(R.id.ui_packs_adapter_fragment_ImageView);
			holder.Name = (TextView) convertView
					.findViewById(R.id.ui_packs_adapter_fragment_TextView);
			holder.ui_packs_adapter_fragment_LinearLayout = (LinearLayout) convertView
					.findViewById(R.id.ui_packs_adapter_fragment_LinearLayout);
			// Tagging the holder lets recycled rows skip the findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The image path is relative and is appended to the web image base URL, as on the item
		// detail screen.
		holder.handImg.setImageUrl(ImageFile
				.ImageFileUrl(WebServiceUrl.WebImageURL
						+ backPackList.get(position).getImagepath().toString()));
		holder.Name.setText(backPackList.get(position).getName());
		return convertView;
	}

	public final class ViewHolder {
		public LinearLayout ui_packs_adapter_fragment_LinearLayout;
		public WebImageView handImg;
		public TextView Name;
	}
}
