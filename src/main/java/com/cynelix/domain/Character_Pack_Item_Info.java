/*
 * Holds one value each for physics and magic attack and defense, plus hp and mp, keyed by id, as a
 * serializable record. Unlike Character_Pack, which keeps min and max ranges, each stat here is a
 * single number.
 */
package com.cynelix.domain;

/**
 * 道具基本信息
 * 
 */
public class Character_Pack_Item_Info extends RpcSerializable {

	private static final long serialVersionUID = 1L;
	/**
	 * This class overrides neither equals nor hashCode, so instances compare by identity even when
	 * their ids match.
	 */
	private Integer id; /** 人物包裹ID */

	private Integer physics_attack; /** 物理攻击值 */
	private Integer magic_attack; /** 魔法攻击值 */
	private Integer magic_defense; /** 魔法防御值 */
	private Integer physics_defense; /** 物理防御值 */
	/**
	 * Like every field here it is a boxed Integer, so it reads null until its setter is called.
	 */
	private Integer hp;/** 道具HP */
	private Integer mp;/** 道具MP */

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getPhysics_attack() {
		return physics_attack;
	}

	public void setPhysics_attack(Integer physics_attack) {
		this.physics_attack = physics_attack;
	}

	public Integer getMagic_attack() {
		return magic_attack;
	}

	public void setMagic_attack(Integer magic_attack) {
		this.magic_attack = magic_attack;
	}

	public Integer getMagic_defense() {
		return magic_defense;
	}

	public void setMagic_defense(Integer magic_defense) {
		this.magic_defense = magic_defense;
	}

	public Integer getPhysics_defense() {
		return physics_defense;
	}

	public void setPhysics_defense(Integer physics_defense) {
		this.physics_defense = physics_defense;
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
}
