/*
 * Vertical container that rebuilds its rows from a list of Team_Npc_Show beans, one
 * Team_Hunt_Npc_List_Item_UI per monster.
 */
package com.aldaza.onepiece.team.Hunt.army;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.cynelix.domain.Team_Npc_Show;

import java.util.List;

public class Team_Hunt_Npc_List_UI extends LinearLayout {
	public Team_Hunt_Npc_List_UI(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
	}

	public void setDatas(List<Team_Npc_Show> team_Npc_List, Context context) {
		// Every call drops the old rows, so each new row reapplies the selection highlight from
		// Team_Hunt_Uilt.npcid as it is built.
		removeAllViews();
		if (team_Npc_List != null) {
			for (Team_Npc_Show bean : team_Npc_List) {
				addView(new Team_Hunt_Npc_List_Item_UI(context, bean));
			}
		}
	}
}
