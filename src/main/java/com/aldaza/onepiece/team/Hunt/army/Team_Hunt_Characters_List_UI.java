/*
 * Vertical container that turns a list of Team_Characters into one
 * Team_Hunt_Characters_List_Item_UI row per entry, in list order. Each setDatas call replaces
 * whatever rows were shown before.
 */
package com.aldaza.onepiece.team.Hunt.army;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.cynelix.domain.Team_Characters;

import java.util.List;

public class Team_Hunt_Characters_List_UI extends LinearLayout {
	public Team_Hunt_Characters_List_UI(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
	}

	public void setDatas(List<Team_Characters> team_Characters_List,
			Context context) {

		// Clearing first makes repeated calls rebuild the list rather than append to it. A null
		// list leaves the container empty.
		removeAllViews();
		if (team_Characters_List != null) {
			for (Team_Characters bean : team_Characters_List) {
				addView(new Team_Hunt_Characters_List_Item_UI(context, bean));
			}
		}
	}
}
