/*
 * Fills a list of zone types, giving each row a background image read from the app's assets and a
 * click that opens Zone_UI for that type. The background is picked by row position from a fixed
 * list of twelve asset names built in the constructor, so row 0 gets zone/zone1.png and row 11
 * gets zone/zone12.png. The click listener passes the row position as a string in the ZoneType
 * extra, which Zone_UI parses back into a type id.
 */
package com.aldaza.onepiece.zone;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldaza.onepiece.utils.WebImage.WebImageView;
import com.soltetix.onepiece.R;
import com.cynelix.domain.ZoneTypeBean;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ZoneTypeAdapter extends BaseAdapter {

	private Context context = null;
	private LayoutInflater mInflater = null;
	private List<ZoneTypeBean> zonetypelist = null;

	/**
	 * Background asset names indexed by row position; filled once by addLLBg and not changed
	 * anywhere else in this class.
	 */
	private List<String> LinearLayoutBg = new ArrayList<String>();

	public ZoneTypeAdapter(Context context, List<ZoneTypeBean> zonetypelist) {
		this.context = context;
		this.zonetypelist = zonetypelist;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		addLLBg();
	}

	/**
	 * Order matters: entry i is the background for row i. With twelve entries the adapter can
	 * serve at most twelve rows, since a higher position makes get(position) throw
	 * IndexOutOfBoundsException.
	 */
	private void addLLBg() {
		LinearLayoutBg.add("zone1.png");
		LinearLayoutBg.add("zone2.png");
		LinearLayoutBg.add("zone3.png");
		LinearLayoutBg.add("zone4.png");
		LinearLayoutBg.add("zone5.png");
		LinearLayoutBg.add("zone6.png");
		LinearLayoutBg.add("zone7.png");
		LinearLayoutBg.add("zone8.png");
		LinearLayoutBg.add("zone9.png");
		LinearLayoutBg.add("zone10.png");
		LinearLayoutBg.add("zone11.png");
		LinearLayoutBg.add("zone12.png");
	}

	@Override
	public int getCount() {
		return zonetypelist.size();
	}

	@Override
	public Object getItem(int position) {
		return zonetypelist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.ui_zonetype_serch_item,
					null);
			viewHolder.zoneType_zonetypename_LinearLayout = (LinearLayout) convertView
					.findViewById(R.id.zoneType_zonetypename_LinearLayout);
			viewHolder.Name = (TextView) convertView
					.findViewById(R.id.zoneType_zonetypename);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		AssetManager assetManager;
		try {
			// The asset is opened and decoded again on every bind, including for recycled rows,
			// because the background depends on the position rather than on the cached view.
			assetManager=context.getResources().getAssets();
			// 使用IO流读取png格式的图像文件
			InputStream listimginput = assetManager.open("zone/" + LinearLayoutBg.get(position));
			Bitmap bitmap = BitmapFactory.decodeStream(listimginput);
			listimginput.close();
			Drawable drawable = new BitmapDrawable(bitmap);
			viewHolder.zoneType_zonetypename_LinearLayout.setBackgroundDrawable(drawable);
		} catch (IOException e) {
			e.printStackTrace();
		}
		viewHolder.zoneType_zonetypename_LinearLayout
				.setOnClickListener(new LLOnClickListener(position));
		return convertView;
	}

	public final class ViewHolder {
		public WebImageView handImg;
		public TextView Name;
		public LinearLayout zoneType_zonetypename_LinearLayout;
	}

	class LLOnClickListener implements View.OnClickListener {
		private int position;

		public LLOnClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(context, Zone_UI.class);
			intent.putExtra("ZoneType", position + "");
			context.startActivity(intent);
		}

	}
}
