/*
 * Vertical container that rebuilds the roster on each setDatas call. It clears its children, then
 * adds one Team_List_Item_UI per member in list order, all sharing the same team; a null list
 * leaves it empty.
 */
package com.aldaza.onepiece.team;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.cynelix.domain.Team;
import com.cynelix.domain.Team_Member;

import java.util.List;

public class Team_List_UI extends LinearLayout {

	public Team_List_UI(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setDatas(List<Team_Member> comments, Team team, Context context) {
		removeAllViews();
		if (comments == null) {
			return;
		}
		for (Team_Member bean : comments) {
			addView(new Team_List_Item_UI(context, bean, team));
		}
	}
}
