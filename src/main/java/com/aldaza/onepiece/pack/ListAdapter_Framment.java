/*
 * Feeds a ListView with Character_Pack rows, one row per list entry, from a list the owner swaps
 * in through setBackPackList. getView inflates a row only when none is offered for reuse, caches
 * its three child views in a ViewHolder stored as the view's tag, and on recycled rows only
 * rebinds the image and the text. The row image URL is WebServiceUrl.WebImageURL followed by the
 * entry's image path, passed through ImageFile.ImageFileUrl.
 */
package com.aldaza.onepiece.pack;

import android.content.Context;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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

	public final class ViewHolder {

		public TextView Name;

		public WebImageView handImg;

		public LinearLayout ui_packs_adapter_fragment_LinearLayout;

	}

	private List<Character_Pack> backPackList = null;

	private Context context = null;

	public ListAdapter_Framment(Context context) {

		backPackList = new ArrayList<Character_Pack>();
		this.context = context;
		listContainer = LayoutInflater.from(context);

	}

	public List<Character_Pack> getBackPackList() {
		return backPackList;
	}

	/**
	 * Replaces the reference without notifying the ListView; Pack_Fragment calls
	 * notifyDataSetChanged right after, so getCount and getView run again.
	 */
	public void setBackPackList(List<Character_Pack> backPackList) {
		this.backPackList = backPackList;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the ListView renders no rows instead of failing.
		return backPackList == null ? 0 : backPackList.size();
	}

	@Override
	public Object getItem(int position) {
		return backPackList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow row order, not item identity.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder mViewHolder = null;

		// A null convertView means no row is available for reuse; the tag set in this branch is
		// what the else branch reads back.
		if (convertView == null) {

			mViewHolder = new ViewHolder();

			convertView = listContainer.inflate(R.layout.ui_packs_adapter_fragment, null);

			mViewHolder.handImg = (WebImageView) convertView
					.findViewById(R.id.ui_packs_adapter_fragment_ImageView);

			mViewHolder.Name = (TextView) convertView
					.findViewById(R.id.ui_packs_adapter_fragment_TextView);

			mViewHolder.ui_packs_adapter_fragment_LinearLayout = (LinearLayout) convertView
					.findViewById(R.id.ui_packs_adapter_fragment_LinearLayout);

			convertView.setTag(mViewHolder);

		} else {

			mViewHolder = (ViewHolder) convertView.getTag();

		}

		mViewHolder.handImg.setImageUrl(ImageFile.ImageFileUrl(WebServiceUrl.WebImageURL
				+ backPackList.get(position).getImagepath().toString()));

		// The label is the name with the item count in parentheses, e.g. name "Rope" and itemsum 3
		// give "Rope(3)".
		mViewHolder.Name.setText(backPackList.get(position).getName() + "("
				+ backPackList.get(position).getItemsum() + ")");

		return convertView;
	}

	class LLOnClick implements View.OnCreateContextMenuListener {

		@Override
		public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

			AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;

			menu.setHeaderTitle("长按菜单-ContextMenu");

			// The four items use ids 0 to 3 in group 0, so a selection handler can tell them apart
			// by item id.
			menu.add(0, 0, 0, "查看属性");

			menu.add(0, 1, 0, "装备");

			menu.add(0, 2, 0, "出售");

			menu.add(0, 3, 0, "丢弃");
		}

	}

}
