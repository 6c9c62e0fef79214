/*
 * Holds the hunt state as static fields shared by the classes here: the monster being hunted with
 * its HP and MP, the battle log lines, the hunt queue and the dropped items.
 */
package com.aldaza.onepiece.hunt;

import com.cynelix.domain.GameNpcInfo;
import com.cynelix.domain.Game_Npcs_Items;

import java.util.ArrayList;
import java.util.List;

/**
 * 	@Description: 狩猎公共数据
 */
public class Hunt_Uilt {
	
	public static int hp2=0,mp2=0;//怪物的HP MP
	
	public static List<String> battleLog = new ArrayList<String>();
	
	public static int refreshCount = 0;
	
	//当前狩猎的怪物
	public static GameNpcInfo gameNpcInfo = null;
	public static int zoneTypeid = 0;
	
	
	//狩猎怪物序列
	public static List<GameNpcInfo> huntSequence = new ArrayList<GameNpcInfo>();
	/*装备、物品存盘*/
	public static List<Game_Npcs_Items> npcsItemsList = new ArrayList<Game_Npcs_Items>();
	
	
	/**
	 * @desp:从狩猎序列中移除怪物
	 */
	//移除怪物
	public static void removeid(int id){
		GameNpcInfo gameNpcInfo = new GameNpcInfo();
		gameNpcInfo.setId(id);
		// List.remove(Object) drops only the first element equal to this probe, so it finds the
		// monster only if GameNpcInfo.equals compares by id.
		huntSequence.remove(gameNpcInfo);
		
	}
	/**
	 * @desp:从掉落列表中移除物品
	 */
	//移除掉落物品
	public static void removeDropEquipementitemid(int id){
		Game_Npcs_Items game_Npcs_Items = new Game_Npcs_Items();
		game_Npcs_Items.setId(id);
		npcsItemsList.remove(game_Npcs_Items);
	}
		
}
