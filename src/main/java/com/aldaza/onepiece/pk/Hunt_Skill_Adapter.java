/*
 * Grid adapter for the skill picker dialog. Each cell shows a skill image, loaded from
 * WebServiceUrl.WebImageURL plus the skill's image path, and the skill's name. Tapping a cell
 * always dismisses the dialog. It then either passes the skill to the CallBack or shows a toast
 * when AppsConfig.mp is too low for the skill's mana cost.
 */
package com.aldaza.onepiece.pk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.aldaza.onepiece.attacks.CallBack;
import com.aldaza.onepiece.config.AppsConfig;
import com.aldaza.onepiece.utils.Constant;
import com.aldaza.onepiece.utils.CustomDialog;
import com.aldaza.onepiece.utils.WebImage.ImageFile;
import com.aldaza.onepiece.utils.WebImage.WebImageView;
import com.aldaza.onepiece.utils.WebServiceUrl;
import com.soltetix.onepiece.R;
import com.cynelix.domain.Role_Skill;

import java.util.List;

/**
 * 技能
 */
public class Hunt_Skill_Adapter extends BaseAdapter {
	private Context context = null;
	private List<Role_Skill> list = null;
	private LayoutInflater mInflater = null;
	private Role_Skill role_Skill = null;
	private CustomDialog skillDialog = null;
	private CallBack callBack = null;

	public Hunt_Skill_Adapter(Context context, List<Role_Skill> list,
			CustomDialog skillDialog, CallBack callBack) {
		this.context = context;
		this.list = list;
		this.skillDialog = skillDialog;
		this.callBack = callBack;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// The list must be non-null, because its size is read directly.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the Role_Skill; callers that need the skill get it through the
		// click listener instead.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Recycled cells keep their ViewHolder in the view tag, so findViewById runs only when a
		// cell is first inflated.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.ui_hunt_skill_item, null);
			holder.imageView = (WebImageView) convertView
					.findViewById(R.id.ui_hunt_skill_item_image);
			holder.ui_hunt_skill_item_textview = (TextView) convertView
					.findViewById(R.id.ui_hunt_skill_item_textview);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		role_Skill = list.get(position);
		holder.imageView.setImageUrl(ImageFile
				.ImageFileUrl(WebServiceUrl.WebImageURL
						+ role_Skill.getImgpath()));
		holder.ui_hunt_skill_item_textview.setText(role_Skill.getName());
		// A new listener is attached on every bind, so a recycled cell always fires for the skill
		// now at its position.
		convertView.setOnClickListener(new btnOnClick(list.get(position)));
		return convertView;
	}

	public final class ViewHolder {
		public WebImageView imageView;
		public TextView ui_hunt_skill_item_textview;
	}

	class btnOnClick implements View.OnClickListener {
		Role_Skill roleskill = null;

		public btnOnClick(Role_Skill role_Skill) {
			this.roleskill = role_Skill;
		}

		@Override
		public void onClick(View v) {
			skillDialog.dismiss();
			// Mana must be strictly greater than the cost. With mp 30, a skill costing 30 is
			// refused and one costing 29 is cast.
			if (AppsConfig.mp >= 0
					&& AppsConfig.mp > roleskill.getConsumption_mp().intValue())
				callBack.call(roleskill);
			else
				Toast.makeText(context, "你的魔法值不够不能释放技能", Constant.ToastTime).show();
		}
	}
}
