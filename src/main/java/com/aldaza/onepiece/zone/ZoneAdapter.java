/*
 * Binds a list of ZoneBean records to list rows, each showing the zone name and its detail
 * followed by the recommended level. getView reuses recycled rows through a ViewHolder stored as
 * the row tag. It attaches a click listener to each row that holds that row's bean. The listener
 * compares the global AppsConfig.LEVEL with the bean's needed level and shows a toast when the
 * player is below it.
 */
package com.aldaza.onepiece.zone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aldaza.onepiece.config.AppsConfig;
import com.aldaza.onepiece.utils.Constant;
import com.aldaza.onepiece.utils.DialogHelper;
import com.soltetix.onepiece.R;
import com.cynelix.domain.ZoneBean;

import java.util.List;

public class ZoneAdapter extends BaseAdapter {
	private Context context = null;
	private DialogHelper Dialog = null;
	private LayoutInflater mInflater = null;
	private List<ZoneBean> zonelist = null;
	private ZoneBean zoneBean = null;

	public ZoneAdapter(Context context, List<ZoneBean> zonelist) {
		this.context = context;
		this.zonelist = zonelist;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		Dialog = new DialogHelper(context);
	}

	@Override
	public int getCount() {
		// The list passed to the constructor must be non-null, since size() is called on it
		// directly.
		return zonelist.size();
	}

	@Override
	public Object getItem(int position) {
		return zonelist.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id stays tied to a zone only while the list order
		// is unchanged.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A null convertView means no recycled row is available, so one is inflated and its views
		// are cached in a ViewHolder tag. Otherwise the cached holder is reused, which avoids
		// findViewById on every scroll.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.ui_zone_serch_item, null);
			viewHolder.ui_zone_serch_item = (LinearLayout) convertView.findViewById(R.id.ui_zone_serch_item);
			viewHolder.zone_name = (TextView) convertView.findViewById(R.id.zone_zonename);
			viewHolder.zone_detail = (TextView) convertView.findViewById(R.id.zone_zonedetail);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		ZoneBean zoneBean = zonelist.get(position);
		viewHolder.zone_name.setText(zoneBean.getName());
		viewHolder.zone_detail.setText(zoneBean.getDetail() + "\n" + "推荐等级："+ zoneBean.getNeedlevel());
		// A new listener is set on each bind, so a recycled row always acts on the bean it
		// currently shows rather than the one it was first built for.
		viewHolder.ui_zone_serch_item.setOnClickListener(new LLOnClickListener(zoneBean));
		return convertView;
	}

	public final class ViewHolder {
		public TextView zone_name;
		public TextView zone_detail;
		public TextView zone_needlevel;
		public TextView zone_minlevel;
		public TextView zone_maxlevel;
		public TextView zone_sequence;
		public LinearLayout ui_zone_serch_item;
	}
	
	class LLOnClickListener implements View.OnClickListener{

		private ZoneBean zoneBean = null;
		public LLOnClickListener(ZoneBean zoneBean){
			this.zoneBean = zoneBean;
		}
		@Override
		public void onClick(View v) {
			// A level equal to the needed level passes. For example, with a needed level of 10,
			// LEVEL 9 shows the toast and returns, while LEVEL 10 falls through with no further
			// action.
			if(AppsConfig.LEVEL < zoneBean.getNeedlevel()){
				Toast.makeText(context, "您的等级不够不能挑战", Constant.ToastTime).show();
				return;
			}
			
		}
		
	}
}
