/*
 * Holds one NPC's stat sheet as a serializable bean. It carries identity, level, hp and mp, attack
 * type, min/max attack and defence pairs, zone, kill rewards, a drop sequence and two asset paths.
 * Every field is a boxed value or String set and read through plain accessors with no checks or
 * defaults, so an unset stat reads as null, and unboxing it into an int throws
 * NullPointerException. Identity rests on id alone: equals and hashCode ignore every other field,
 * so two sheets with the same id collapse into one entry as a HashSet element or HashMap key.
 */
package com.cynelix.domain;

import java.io.Serializable;

//游戏脚本信息

public class GameNpcInfo  implements Serializable{
	/**
	 * Fixed stream version; changing it makes instances serialized earlier unreadable by this
	 * class.
	 */
	private static final long serialVersionUID = 1L;
	private String name;
	private Integer id;
	private Integer level;
	private Integer hp;
	private Integer mp;
	private Integer attack_type;//攻击方式 0 近程 1 远程

/**魔魔抗*****/
	private Integer min_physics_attack;//最小物0攻
	private Integer max_physics_attack;//最大物攻
	private Integer min_magic_attack;//最小魔攻
	private Integer max_magic_attack;
	private Integer min_physics_defense;//最小物防
	private Integer max_physics_defense;//最大物防
	private Integer min_magic_defense;
	private Integer max_magic_defense;
	private Integer zoneid;//所在区域
	
	/**
	 * The reward fields are boxed like the rest, so an NPC loaded without them yields null, not 0,
	 * from getExp and getGame_point.
	 */
	private Integer exp;//死亡奖励
	private Integer game_point; 
	/**
	 * 对应 的掉装备id
	 */
	private Integer sequence;
	
	private String imagepath;
	
	
    private String animationpath;
    
	
	public Integer getAttack_type() {
		return attack_type;
	}
	public void setAttack_type(Integer attack_type) {
		this.attack_type = attack_type;
	}
	public String getAnimationpath() {
		return animationpath;
	}
	public void setAnimationpath(String animationpath) {
		this.animationpath = animationpath;
	}
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		GameNpcInfo other = (GameNpcInfo) obj;
		// Null-safe id comparison: two null ids count as equal, one null does not, otherwise
		// Integer.equals compares values, so two separate Integer objects holding 200 match.
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}
	public Integer getLevel() {
		return level;
	}
	public void setLevel(Integer level) {
		this.level = level;
	}
	public Integer getHp() {
		return hp;
	}
	public void setHp(Integer hp) {
		this.hp = hp;
	}
	public Integer getMp() {
		return mp;
	}
	public void setMp(Integer mp) {
		this.mp = mp;
	}
	public Integer getZoneid() {
		return zoneid;
	}
	public void setZoneid(Integer zoneid) {
		this.zoneid = zoneid;
	}
	public Integer getMin_physics_attack() {
		return min_physics_attack;
	}
	public void setMin_physics_attack(Integer min_physics_attack) {
		this.min_physics_attack = min_physics_attack;
	}
	public Integer getMax_physics_attack() {
		return max_physics_attack;
	}
	public void setMax_physics_attack(Integer max_physics_attack) {
		this.max_physics_attack = max_physics_attack;
	}
	public Integer getMin_magic_attack() {
		return min_magic_attack;
	}
	public void setMin_magic_attack(Integer min_magic_attack) {
		this.min_magic_attack = min_magic_attack;
	}
	public Integer getMax_magic_attack() {
		return max_magic_attack;
	}
	public void setMax_magic_attack(Integer max_magic_attack) {
		this.max_magic_attack = max_magic_attack;
	}
	public Integer getMin_physics_defense() {
		return min_physics_defense;
	}
	public void setMin_physics_defense(Integer min_physics_defense) {
		this.min_physics_defense = min_physics_defense;
	}
	public Integer getMax_physics_defense() {
		return max_physics_defense;
	}
	public void setMax_physics_defense(Integer max_physics_defense) {
		this.max_physics_defense = max_physics_defense;
	}
	public Integer getMin_magic_defense() {
		return min_magic_defense;
	}
	public void setMin_magic_defense(Integer min_magic_defense) {
		this.min_magic_defense = min_magic_defense;
	}
	public Integer getMax_magic_defense() {
		return max_magic_defense;
	}
	public void setMax_magic_defense(Integer max_magic_defense) {
		this.max_magic_defense = max_magic_defense;
	}
	public Integer getExp() {
		return exp;
	}
	public void setExp(Integer exp) {
		this.exp = exp;
	}
	public Integer getGame_point() {
		return game_point;
	}
	public void setGame_point(Integer game_point) {
		this.game_point = game_point;
	}
	public Integer getSequence() {
		return sequence;
	}
	public void setSequence(Integer sequence) {
		this.sequence = sequence;
	}
	public String getImagepath() {
		return imagepath;
	}
	public void setImagepath(String imagepath) {
		this.imagepath = imagepath;
	}
}
