/*
 * Fills a ListView with one row per Role_Skill, each row showing the skill's icon from a URL and a
 * sentence giving its magic cost and effect. getView reuses rows through the ViewHolder stored as
 * the view's tag, then rebuilds the sentence from the skill's numeric fields.
 */
package com.aldaza.onepiece.characters_role;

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
import com.cynelix.domain.Role_Skill;

import java.util.List;

/**
 * 人物技能列表适配器
 */
public class Role_Skill_Adapter_Fragment extends BaseAdapter {
	private LayoutInflater listContainer;  //视图容器
	private Context context = null;
	/**
	 * Held as given, not copied; getCount and getView read it directly, so it must not be null.
	 */
	private List<Role_Skill> list = null;
	/**
	 * Keeps the three child views of a row so that a recycled row skips findViewById.
	 */
	public final class ViewHolder {	 
		public WebImageView ui_role_skill_adapter_ImageView;
		public TextView ui_role_skill_adapter_TextView;
        public LinearLayout ui_role_skill_adapter_LinearLayout;
	 
	}
    public Role_Skill_Adapter_Fragment(Context context,List<Role_Skill> list)
    {
    	this.context = context;
    	this.list = list;
    	listContainer = LayoutInflater.from(context);
    }
	public int getCount() {
		return list.size();
	}

	/**
	 * Returns the position itself, not the Role_Skill, so callers of getItem get an Integer.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		 if (convertView == null) {
	        	holder = new ViewHolder();
				// Inflated with a null parent, so the row is not attached here; the ListView adds
				// it.
				convertView = listContainer.inflate(R.layout.ui_role_skill_adapter_fragment, null);
				holder.ui_role_skill_adapter_ImageView = (WebImageView)convertView.findViewById(R.id.ui_role_skill_adapter_ImageView);
				holder.ui_role_skill_adapter_TextView = (TextView)convertView.findViewById(R.id.ui_role_skill_adapter_TextView);
				holder.ui_role_skill_adapter_LinearLayout = (LinearLayout)convertView.findViewById(R.id.ui_role_skill_adapter_LinearLayout);
				convertView.setTag(holder);
			}
			else {
				holder = (ViewHolder) convertView.getTag();
			 }
			final Role_Skill role_Skill = list.get(position);
	        // The icon URL is WebServiceUrl.WebImageURL followed by the skill's imgpath, passed
	        // through ImageFile.ImageFileUrl before loading.
	        holder.ui_role_skill_adapter_ImageView.setImageUrl(ImageFile.ImageFileUrl(WebServiceUrl.WebImageURL+role_Skill.getImgpath()));
	       //技能的描述
	     holder.ui_role_skill_adapter_TextView.setText("");
	     // These checks are separate ifs, not else-ifs, so when several fields are positive the
	     // last matching block sets the text; with magic_attack 30 and physics_attack 20 the row
	     // shows the 20 point physical damage sentence.
	     if(role_Skill.getMagic_attack() > 0)
			{
				holder.ui_role_skill_adapter_TextView.setText("使用"+role_Skill.getName()+"技能每次需耗魔法："+role_Skill.getConsumption_mp()+"点，将对敌人产生"+role_Skill.getMagic_attack()+"点魔法伤害" );
			}
	     if(role_Skill.getMagica_defense() > 0)
			{
				holder.ui_role_skill_adapter_TextView.setText("使用"+role_Skill.getName()+"技能每次需耗魔法："+role_Skill.getConsumption_mp()+"点，将为自己增加"+role_Skill.getMagica_defense()+"点魔法防御" );
			}
	     if(role_Skill.getPhysics_attack() > 0)
			{
				holder.ui_role_skill_adapter_TextView.setText("使用"+role_Skill.getName()+"技能每次需耗魔法："+role_Skill.getConsumption_mp()+"点，将对敌人产生"+role_Skill.getPhysics_attack()+"点物理伤害" );
			}
	     if(role_Skill.getPhysics_defense() > 0)
			{
				holder.ui_role_skill_adapter_TextView.setText("使用"+role_Skill.getName()+"技能每次需耗魔法："+role_Skill.getConsumption_mp()+"点，将为自己增加"+role_Skill.getPhysics_defense()+"点物理防御" );
			}
			// From here usertype picks the wording for hp and mp gains: 0 is for the user alone, 1
			// for the user or a teammate, 2 for the user alone.
			if(role_Skill.getHp() > 0 && role_Skill.getUsertype() == 0)
			{
				holder.ui_role_skill_adapter_TextView.setText("使用"+role_Skill.getName()+"技能每次需耗魔法："+role_Skill.getConsumption_mp()+"点，将对自己加血"+role_Skill.getHp()+"点伤害" );
			}
			if(role_Skill.getMp() > 0 && role_Skill.getUsertype() == 0)
			{
				holder.ui_role_skill_adapter_TextView.setText("使用"+role_Skill.getName()+"技能每次需耗魔法："+role_Skill.getConsumption_mp()+"点，将对自己加蓝"+role_Skill.getMp()+"点" );
			}
			if(role_Skill.getHp() > 0 && role_Skill.getUsertype() == 1)
			{
				holder.ui_role_skill_adapter_TextView.setText("使用"+role_Skill.getName()+"技能每次需耗魔法："+role_Skill.getConsumption_mp()+"点，将为自己或队友恢复"+role_Skill.getHp()+"点hp" );
			}
			if(role_Skill.getMp() > 0 && role_Skill.getUsertype() == 1)
			{
				holder.ui_role_skill_adapter_TextView.setText("使用"+role_Skill.getName()+"技能每次需耗魔法："+role_Skill.getConsumption_mp()+"点，将为自己或队友恢复"+role_Skill.getMp()+"点mp" );
			}
			if(role_Skill.getHp() > 0 && role_Skill.getUsertype() == 2)
			{
				holder.ui_role_skill_adapter_TextView.setText("使用"+role_Skill.getName()+"技能每次需耗魔法："+role_Skill.getConsumption_mp()+"点，将为自己恢复"+role_Skill.getHp()+"点hp" );
			}
			if(role_Skill.getMp() > 0 && role_Skill.getUsertype() == 2)
			{
				holder.ui_role_skill_adapter_TextView.setText("使用"+role_Skill.getName()+"技能每次需耗魔法："+role_Skill.getConsumption_mp()+"点，将为自己恢复"+role_Skill.getMp()+"点mp" );
			}
			// These later blocks test mp again for usertype 1 and 2; with usertype 1, hp 50 and mp
			// 40 the final text is the 40 point mp sentence, while with mp 0 the 50 point hp
			// sentence from above stays.
			if(role_Skill.getMp() > 0 && role_Skill.getUsertype() == 1)
			{
				holder.ui_role_skill_adapter_TextView.setText("使用"+role_Skill.getName()+"技能每次需耗魔法："+role_Skill.getConsumption_mp()+"点，将为自己或队友恢复"+role_Skill.getHp()+"点hp" );
			}
			if(role_Skill.getMp() > 0 && role_Skill.getUsertype() == 1)
			{
				holder.ui_role_skill_adapter_TextView.setText("使用"+role_Skill.getName()+"技能每次需耗魔法："+role_Skill.getConsumption_mp()+"点，将为自己或队友恢复"+role_Skill.getMp()+"点mp" );
			}
			if(role_Skill.getMp() > 0 && role_Skill.getUsertype() == 2)
			{
				holder.ui_role_skill_adapter_TextView.setText("使用"+role_Skill.getName()+"技能每次需耗魔法："+role_Skill.getConsumption_mp()+"点，将为自己恢复"+role_Skill.getHp()+"点hp" );
			}
			if(role_Skill.getMp() > 0 && role_Skill.getUsertype() == 2)
			{
				holder.ui_role_skill_adapter_TextView.setText("使用"+role_Skill.getName()+"技能每次需耗魔法："+role_Skill.getConsumption_mp()+"点，将为自己恢复"+role_Skill.getMp()+"点mp" );
			}

		return convertView;
	}

}
