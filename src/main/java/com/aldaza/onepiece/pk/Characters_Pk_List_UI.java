/*
 * Vertical layout, built from XML, that turns a list of Ranking entries into one
 * Characters_pk_ListItem_UI row each.
 */
package com.aldaza.onepiece.pk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.cynelix.domain.Ranking;

import java.util.List;

public class Characters_Pk_List_UI extends LinearLayout {
	public Characters_Pk_List_UI(Context context, AttributeSet set) {
		super(context, set);
		this.setOrientation(LinearLayout.VERTICAL);  //设置排列方式 
	}

	/**
	 * Rows are appended after any already present. A null list adds nothing.
	 */
	public void setDatas(List<Ranking> list, Context context) {
		if (list != null) {
			for (Ranking bean : list) {
				this.addView(new Characters_pk_ListItem_UI(context, bean));
			}
		}
	}
}
