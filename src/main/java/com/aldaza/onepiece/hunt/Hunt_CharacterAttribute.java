/*
 * Runs one exchange of a turn-based fight between the player and an NPC. The constructor applies a
 * chosen skill or item to the player's HP/MP held in AppsConfig, can seed the NPC's HP in
 * Hunt_Uilt, and copies both sides' min/max attack and defense ranges. Each attack first rerolls
 * every stat inside its range, picks physical or magic values, and passes attacker, defender,
 * attack and defense to Hunt_Service, whose ko() result it returns. RefreshCharacterAttribute
 * counts rounds and either logs an item use or makes the player attack.
 */
package com.aldaza.onepiece.hunt;

import android.util.Log;

import com.aldaza.onepiece.config.AppsConfig;
import com.cynelix.domain.Character_Pack;
import com.cynelix.domain.GameNpcInfo;
import com.cynelix.domain.Role_Skill;

/*
 * 人物属性
 */
public class Hunt_CharacterAttribute {
	/**
	 * Name2* fields hold the NPC's ranges and Name1* the player's, with suffix 1 the minimum and 2
	 * the maximum.
	 */
	private int Name2PhysicsAttack1;
	private String Name2;
	private int Name2PhysicsAttack2;
	private int Name2MagicAttack1;
	private int Name2MagicAttack2;
	private int Name2PhysicsDefense1;
	private int Name2PhysicsDefense2;
	private int Name2MagicDefense1;
	private int Name2MagicDefense2;
	private String Name1;
	private int Name1PhysicsAttack1;
	private int Name1PhysicsAttack2;
	private int Name1MagicAttack1;
	private int Name1MagicAttack2;
	private int Name1PhysicsDefense1;
	private int Name1PhysicsDefense2;
	private int Name1MagicDefense1;
	private int Name1MagicDefense2;
	/**
	 * Values rolled by CharacterAttribute; here suffix 1 is the player's roll and suffix 2 the
	 * NPC's.
	 */
	private int PhysicsAttack1;
	private int PhysicsAttack2;
	private int MagicAttack1;
	private int MagicAttack2;
	private int PhysicsDefense1;
	private int PhysicsDefense2;
	private int MagicDefense1;
	private int MagicDefense2;
	
	private Hunt_Service hunt_Service = null;
	private Role_Skill role_Skill =null;
	private Character_Pack character_Pack =null;
	

	/**
	 * 
	 * @param gameNpcInfo
	 *            NPC
	 * @param role_Skill
	 *            使用的技能
	 * @param character_Pack
	 *            使用的物品
	 * @param type
	 *            1为NPC先攻
	 */
	public  Hunt_CharacterAttribute(GameNpcInfo gameNpcInfo,
			Role_Skill role_Skill,Character_Pack character_Pack,int type) {
	
		
		// Only type 1 loads the NPC's HP into Hunt_Uilt.hp2; other types keep whatever hp2 already
		// holds.
		if (type == 1) {// 1为NPC先攻,设置NPC血量
			Hunt_Uilt.hp2 = gameNpcInfo.getHp();
		}
		
		// A skill wins over an item: if both are given, only the skill is applied and stored, so
		// character_Pack stays null and RefreshCharacterAttribute attacks instead of logging an
		// item.
		if (role_Skill != null) {
			this.role_Skill =role_Skill;
			// Example: hp 90, MaxHp 100, skill hp 30 gives 120, clamped to 100; mp 5 with cost 8
			// gives -3, clamped to 0.
			AppsConfig.hp +=role_Skill.getHp();
			AppsConfig.mp -= role_Skill.getConsumption_mp();
			if(AppsConfig.hp>=AppsConfig.MaxHp) AppsConfig.hp =AppsConfig.MaxHp;
			if(AppsConfig.mp<=0) AppsConfig.mp =0;
		}else if(character_Pack!=null){
			this.character_Pack =character_Pack;
			// An item restores both HP and MP, each capped at its maximum.
			AppsConfig.hp += character_Pack.getHp();
			AppsConfig.mp += character_Pack.getMp();
			if(AppsConfig.hp>=AppsConfig.MaxHp) AppsConfig.hp =AppsConfig.MaxHp;
			if(AppsConfig.mp>=AppsConfig.MaxMp) AppsConfig.mp =AppsConfig.MaxMp;
		}
			
		
		
		//第二角色，就是怪物
		Name2 = gameNpcInfo.getName();
		// Ranges are copied once here; later changes to the NPC object do not reach this fight.
		Name2PhysicsAttack1 = gameNpcInfo.getMin_physics_attack();
		Name2PhysicsAttack2 = gameNpcInfo.getMax_physics_attack();
		Name2MagicAttack1 = gameNpcInfo.getMin_magic_attack();
		Name2MagicAttack2 = gameNpcInfo.getMax_magic_attack();
		Name2PhysicsDefense1 = gameNpcInfo.getMin_physics_defense();
		Name2PhysicsDefense2 = gameNpcInfo.getMax_physics_defense();
		Name2MagicDefense1 = gameNpcInfo.getMin_magic_defense();
		Name2MagicDefense2 = gameNpcInfo.getMax_magic_defense();

		// 初始化对象,第一角色
		Name1 = AppsConfig.Name;// 角色名字
		// The player's ranges are also a snapshot taken when the object is built.
		Name1PhysicsAttack1 = AppsConfig.Min_physics_attack;// 角色最小物理攻击
		Name1PhysicsAttack2 = AppsConfig.Max_physics_attack;// 角色最大物理攻击
		Name1MagicAttack1 = AppsConfig.Min_magic_attack;// 角色最小法术攻击
		Name1MagicAttack2 = AppsConfig.Max_magic_attack;// 角色最大法术攻击
		Name1PhysicsDefense1 = AppsConfig.Min_physics_defense;// 角色物理防御最小
		Name1PhysicsDefense2 = AppsConfig.Max_physics_defense;// 角色物理防御最大
		Name1MagicDefense1 = AppsConfig.Min_magic_defense;// 角色魔法防御最小
		Name1MagicDefense2 = AppsConfig.Max_magic_defense;// 角色魔法防御最大
		

	}

	/** 刷新角色数据 */
	public int RefreshCharacterAttribute() {
		// Shared round counter; hpmp is where it goes back to zero.
		Hunt_Uilt.refreshCount++;
		if(role_Skill!=null)Log.i("ada", "使用技能"+role_Skill.getName());
		// 重新获取随机值
		CharacterAttribute();
		//判断如果使用物品则
		if(character_Pack!=null){
			Hunt_Uilt.battleLog.add("使用物品\n"
					+"回复血量："+character_Pack.getHp()+"\n"
							+"回复魔法："+character_Pack.getMp());
		}else{
			// isCharacterAttackType rolls again, so the attack uses fresh values rather than those
			// from the call above; its result is dropped.
			isCharacterAttackType();
		}
		// Always 0 whatever happened.
		return 0;
	}

	/**
	 * 人物属性
	 */
	public void CharacterAttribute() {
		// 角色属性 PhysicsAttack1模仿人物属性
		PhysicsAttack1 =  getRandom(Name1PhysicsAttack1, Name1PhysicsAttack2);
		PhysicsAttack2 = getRandom(Name2PhysicsAttack1, Name2PhysicsAttack2);
		PhysicsDefense1 = getRandom(Name1PhysicsDefense1, Name1PhysicsDefense2);
		PhysicsDefense2 = getRandom(Name2PhysicsDefense1, Name2PhysicsDefense2);
		MagicAttack1 = getRandom(Name1MagicAttack1, Name1MagicAttack2);
		MagicAttack2 = getRandom(Name2MagicAttack1, Name2MagicAttack2);
		MagicDefense1 = getRandom(Name1MagicDefense1, Name1MagicDefense2);
		MagicDefense2 = getRandom(Name2MagicDefense1, Name2MagicDefense2);
	}

	/**
	 * 角色攻击是否物理攻击
	 */
	public boolean isCharacterAttackType() {
		boolean over = false;
		CharacterAttribute();
		
		// Types 1 and 4 attack physically, 2 and 3 with magic; any other type attacks nothing and
		// returns false. Player attacks pass 0 as the last argument, NPC attacks pass 1.
		if (AppsConfig.type == 1 || AppsConfig.type == 4) {
			hunt_Service = new Hunt_Service(Name1, Name2, PhysicsAttack1,
					PhysicsDefense2, 0);
			over = hunt_Service.ko();
		} else if (AppsConfig.type == 2 || AppsConfig.type == 3) {
			hunt_Service = new Hunt_Service(Name1, Name2, MagicAttack1,
					MagicDefense2, 0);
			over = hunt_Service.ko();
		}
		return over;
	}


	/**技能攻击*/
	public boolean skillattack() {
		boolean over = false;
		
		Log.i("ada", "使用技能");
		// A skill whose mp value is above 0 ends the call with false before any roll or attack.
		if(role_Skill!=null){
			if(role_Skill.getMp()>0){
				return over;
			}
		}
		CharacterAttribute();
		
		if (AppsConfig.type == 1 || AppsConfig.type == 4) {
			// The skill's bonus adds to the roll, e.g. rolled 40 plus skill 25 gives 65 against
			// the NPC's rolled physical defense.
			hunt_Service = new Hunt_Service(Name1, Name2, PhysicsAttack1+role_Skill.getPhysics_attack(),
					PhysicsDefense2, 0);
			over = hunt_Service.ko();
		} else if (AppsConfig.type == 2 || AppsConfig.type == 3) {
			hunt_Service = new Hunt_Service(Name1, Name2, MagicAttack1+role_Skill.getMagic_attack(),
					MagicDefense2, 0);
			over = hunt_Service.ko();
		}
		return over;
	}
	
	
	/**
	 * 角色攻击类型
	 * @return
	 */
	public boolean CharacterAttackType(){
		// Does not reroll, so it uses the values from the last roll; on a new object never rolled
		// all of them are 0.
		boolean over = false;
		if (AppsConfig.type == 1 || AppsConfig.type == 4) {
			hunt_Service = new Hunt_Service(Name1, Name2, PhysicsAttack1,
					PhysicsDefense2, 0);
			over = hunt_Service.ko();
		} else if (AppsConfig.type == 2 || AppsConfig.type == 3) {
			hunt_Service = new Hunt_Service(Name1, Name2, MagicAttack1,
					MagicDefense2, 0);
			over = hunt_Service.ko();
		}
		return over;
	}

	/**
	 * NPC攻击类型
	 */
	public boolean isNpcAttack() {
		boolean over = false;
		CharacterAttribute();
		// Tests the rolled values, so an NPC with a magic range of 0..5 that rolls 0 attacks
		// physically that turn; if both rolls are 0 this first branch wins.
		if (MagicAttack2 == 0) {
			hunt_Service = new Hunt_Service(Name2, Name1, PhysicsAttack2,
					PhysicsDefense1, 1);
			over = hunt_Service.ko();
		} else if (PhysicsAttack2 == 0) {
			hunt_Service = new Hunt_Service(Name2, Name1, MagicAttack2,
					MagicDefense1, 1);
			over = hunt_Service.ko();
		} else if (MagicAttack2 != 0 && PhysicsAttack2 != 0) {
			// Yields 0 or 1 with about equal chance: 2 × [0,1) truncates to 0 or 1.
			int ctype = getRandom(0, 1);
			if (ctype == 0) {
				hunt_Service = new Hunt_Service(Name2, Name1, PhysicsAttack2,
						PhysicsDefense1, 1);
				over = hunt_Service.ko();
			} else {
				hunt_Service = new Hunt_Service(Name2, Name1, MagicAttack2,
						MagicDefense1, 1);
				over = hunt_Service.ko();
			}
		}
		return over;
	}

	/**
	 * 重置战斗数据
	 */
	private void hpmp() {
		// Clears the shared battle state held in Hunt_Uilt.
		Hunt_Uilt.hp2 = 0;
		Hunt_Uilt.mp2 = 0;
		Hunt_Uilt.refreshCount = 0;
		Hunt_Uilt.battleLog.clear();
	}

	/**
	 * 返回两个数之间的随机数（最小值,(最大值+1-最小值)*Math.random()+最小值）
	 * 
	 * @param roleMinAttack
	 * @param roleMaxAttack
	 * @return
	 */
	private int getRandom(int roleMinAttack, int roleMaxAttack) {
		// Both ends are included: min 10, max 15 gives 6 × [0,1) + 10 = [10,16), truncated to
		// 10..15; min equal to max returns that value.
		return (int) (((roleMaxAttack + 1 - roleMinAttack) * Math.random()) + roleMinAttack);
	}

}
