/*
 * Holds the monster selection shared by all NPC rows in the hunt list.
 */
package com.aldaza.onepiece.team.Hunt.army;

public class Team_Hunt_Uilt {
	public static int npcid = 0;// 选中的怪物id，判断是否被选中，0为未选中
}
