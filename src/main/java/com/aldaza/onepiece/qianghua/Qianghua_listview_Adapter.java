/*
 * Adapts a list of Qianghua items to list rows. Each row shows an image loaded from
 * WebServiceUrl.WebImageURL plus the item's image path, and the item name. Rows are recycled
 * through a ViewHolder kept in the view tag, so findViewById runs only when a row is first
 * inflated. A click on a row's LinearLayout starts UI_Qianghua with the item's fields as string
 * extras. The adapter reads the list it was given at bind time and again at click time.
 */
package com.aldaza.onepiece.qianghua;

import android.content.Context;
import android.content.Intent;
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
import com.cynelix.domain.Qianghua;

import java.util.List;

public class Qianghua_listview_Adapter extends BaseAdapter {

	private Context context = null;
	private List<Qianghua> list = null;
	private LayoutInflater listContainer;

	public Qianghua_listview_Adapter(Context context, List<Qianghua> list) {
		super();
		this.context = context;
		this.list = list;
		listContainer = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position as an Integer, not the Qianghua item.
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
			// The row is inflated without a parent, so layout parameters come from its own root.
			convertView = listContainer.inflate(R.layout.ui_qiang_hua_list_item,
					null);
			holder.ui_zhuangbei_img = (WebImageView) convertView.findViewById(R.id.ui_zhuangbei_img);
			holder.ui_zhuangbei_txt = (TextView) convertView
					.findViewById(R.id.ui_zhuangbei_txt);
			holder.ui_zhuangbei_ui = (LinearLayout)convertView.findViewById(R.id.ui_zhuangbei_ui);
			// The tag keeps the holder for reuse when this view comes back as convertView.
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder)convertView.getTag();
		}
		Qianghua qianghua = list.get(position);
		holder.ui_zhuangbei_img.setImageUrl(ImageFile.ImageFileUrl(WebServiceUrl.WebImageURL+ qianghua.getImagepath()));
		holder.ui_zhuangbei_txt.setText(qianghua.getName());
		// A new listener is set on each bind, so a recycled row always opens its current position.
		holder.ui_zhuangbei_ui.setOnClickListener(new llOnClick(position));
		return convertView;
	}
	public final class ViewHolder {
		public WebImageView ui_zhuangbei_img;
		public TextView ui_zhuangbei_txt;
		public LinearLayout ui_zhuangbei_ui;
	}
	class llOnClick implements View.OnClickListener {
		private int position;

		public llOnClick(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(context, UI_Qianghua.class);
			// If UI_Qianghua is already in the task, the activities above it are cleared.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// The item is looked up when the click happens, so the list's contents at that moment
			// decide which item is used.
			Qianghua qianghua = list.get(position);
					// Each value is turned into a String with +"", so a null field arrives as
					// "null", and the receiver must parse the numbers.
					intent.putExtra("PakID",qianghua.getPakID()+"");
					intent.putExtra("Quality",qianghua.getQuality()+"");
					intent.putExtra("Itemid",qianghua.getItemid()+"");
					intent.putExtra("img",qianghua.getImagepath()+"");
					intent.putExtra("name",qianghua.getName()+"");
					intent.putExtra("type",qianghua.getEquipmenttype()+"");
					System.out.println(qianghua.getEquipmenttype()+"----------------------------******************");
					context.startActivity(intent);
		}
	}
}
