/*
 * Copies a server-supplied Role_Attribute into the static fields of AppsConfig, where the rest of
 * the app reads the current character's state. The constructor copies the full set, including hp,
 * mp and attack and defense ranges, while RoleGUIDInfo copies only name, experience, level,
 * currencies, hunger and VIP data, leaving the other AppsConfig values as they were.
 */
package com.aldaza.onepiece.utils;

import com.aldaza.onepiece.config.AppsConfig;
import com.cynelix.domain.Role_Attribute;

public class RoleAttribute {
	/**
	 * Exists only for this side effect on AppsConfig; the new object itself holds nothing. NextExp
	 * takes getExp and vipTime takes getViptype, as paired here.
	 */
	public RoleAttribute(Role_Attribute ra) {
		super();
		AppsConfig.Name=ra.getName();
		AppsConfig.hp=ra.getHp();
		AppsConfig.mp=ra.getMp();
		AppsConfig.MaxHp=ra.getMaxHp();
		AppsConfig.MaxMp=ra.getMaxMp();
		AppsConfig.curexp=ra.getCurExp();
		AppsConfig.LEVEL=ra.getLevel();
		AppsConfig.NextExp=ra.getExp();
		AppsConfig.rmb=ra.getRmb();
		AppsConfig.gamepoint=ra.getGamepoint();
		AppsConfig.hungry=ra.getHungry();
		AppsConfig.Endviptime=ra.getEndviptime();
		AppsConfig.Max_magic_attack=ra.getMax_magic_attack();
		AppsConfig.Min_magic_attack=ra.getMin_magic_attack();
		AppsConfig.Max_magic_defense=ra.getMax_magic_defense();
		AppsConfig.Min_magic_defense=ra.getMin_magic_defense();
		AppsConfig.Max_physics_attack=ra.getMax_physics_attack();
		AppsConfig.Min_physics_attack=ra.getMin_physics_attack();
		AppsConfig.Max_physics_defense=ra.getMax_physics_defense();
		AppsConfig.Min_physics_defense=ra.getMin_physics_defense();
		AppsConfig.vipTime=ra.getViptype();
	}
	
	/**
	 * Use this when only progress and currency values need refreshing; combat stats and hp/mp keep
	 * whatever was set last.
	 */
	public static void RoleGUIDInfo(Role_Attribute ra){
		AppsConfig.Name=ra.getName();
		AppsConfig.curexp=ra.getCurExp();
		AppsConfig.LEVEL=ra.getLevel();
		AppsConfig.NextExp=ra.getExp();
		AppsConfig.rmb=ra.getRmb();
		AppsConfig.gamepoint=ra.getGamepoint();
		AppsConfig.hungry=ra.getHungry();
		AppsConfig.Endviptime=ra.getEndviptime();
		AppsConfig.vipTime=ra.getViptype();
	}
}
