/*
 * Holds a static captain flag shared by the team screens, set by Team_Loding_UI and cleared by
 * Team_UI on leaving. zonelist builds a new ArrayList of zone names on every call, so callers get
 * their own copy.
 */
package com.aldaza.onepiece.team;

import java.util.ArrayList;
import java.util.List;

public class Team_Uilt {
	public static boolean isTeamCaptain = false;
	
	public static List<String> zonelist(){
		List<String> zonelist = new ArrayList<String>();
		zonelist.add("山贼副本");
		zonelist.add("近海之王副本");
		zonelist.add("红发香克斯试炼副本");
		zonelist.add("女海盗亚比达副本");
		zonelist.add("摩根大佐副本");
		zonelist.add("巴基海贼团副本");
		zonelist.add("克洛海盗团副本");
		zonelist.add("珍兽岛副本");
		zonelist.add("铁拳霍波迪副本");
		zonelist.add("克里克海贼团副本");
		zonelist.add("海军第77分部试炼副本");
		zonelist.add("16分部老鼠上校副本");
		zonelist.add("阿龙领域副本");
		zonelist.add("熊掌族副本");
		zonelist.add("斯摩格上校试炼场");
		zonelist.add("双枪的彼得和连续杀警的莱利兄弟副本");
		zonelist.add("美丽的淑女亚尔比塔和小丑巴基的副本");
		zonelist.add("第八支部队副本");
		zonelist.add("雇佣兵艾力克副本");
		zonelist.add("尼尔森洛伊提督副本");
		zonelist.add("千年龙穴试炼副本");
		zonelist.add("无风带");
		zonelist.add("可乐克斯试炼副本");
		zonelist.add("巨大鲸鱼拉布试炼副本");
		zonelist.add("低级巴洛克工作社");
		return zonelist;
	}
	
}
