/*
 * A plain bean for the combat part of an item: four min/max attack and defence pairs plus extra hp
 * and mp. It uses the same names and Integer types as the matching fields of Item and GameNpcInfo,
 * so values copy across accessor by accessor. It implements no interfaces and has no equality
 * override, so two instances with equal stats remain distinct keys.
 */
package com.cynelix.domain;

public class ItemAttribute {
//魔魔抗*****/
private Integer min_physics_attack;//最小物0攻
/**
 * Each pair is stored as given; nothing orders or clamps them, so a range of 12 to 8 is kept
 * exactly.
 */
private Integer max_physics_attack;//最大物攻
private Integer min_magic_attack;//最小魔攻
private Integer max_magic_attack;
private Integer min_physics_defense;//最小物防
private Integer max_physics_defense;//最大物防
private Integer min_magic_defense;
private Integer max_magic_defense;
//附加属性	
private Integer hp;
/**
 * The bonus pool values are boxed, so an attribute set with no mp bonus reports null rather than
 * 0.
 */
private Integer mp;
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
/**
 * Returns null when hp was never set, which callers adding bonuses together must treat as zero
 * themselves.
 */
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
