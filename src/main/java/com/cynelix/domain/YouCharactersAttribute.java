/*
 * Holds a character's attribute snapshot as primitive ints: maximum and current hp and mp, and
 * min/max ranges for physical and magic attack and defense. Every method is a plain accessor, so
 * unset values read 0 rather than null. Nothing keeps hp within MaxHp or each min at or below its
 * max. It does not extend RpcSerializable, so it has no codes field.
 */
package com.cynelix.domain;

public class YouCharactersAttribute {
     private int MaxHp;//血上限
     private int MaxMp;//篮上限
     private int Min_physics_attack;
     private int Max_physics_attack;
     private int Min_magic_attack;
     private int Max_magic_attack;
     private int Min_physics_defense;
     private int Max_physics_defense;
     private int Min_magic_defense;
     private int Max_magic_defense;
     private int hp;//血
     private int mp;//篮
	public int getMax_magic_attack() {
		return Max_magic_attack;
	}
	public void setMax_magic_attack(int max_magic_attack) {
		// Fields start with a capital letter and parameters with a lower-case one. The assignment
		// reaches the field only because Java names are case-sensitive; giving the parameter the
		// field's exact name would make this a self-assignment.
		Max_magic_attack = max_magic_attack;
	}
	public int getMax_magic_defense() {
		return Max_magic_defense;
	}
	public void setMax_magic_defense(int max_magic_defense) {
		Max_magic_defense = max_magic_defense;
	}
	public int getMax_physics_attack() {
		return Max_physics_attack;
	}
	public void setMax_physics_attack(int max_physics_attack) {
		Max_physics_attack = max_physics_attack;
	}
	public int getMax_physics_defense() {
		return Max_physics_defense;
	}
	public void setMax_physics_defense(int max_physics_defense) {
		Max_physics_defense = max_physics_defense;
	}
	public int getMin_magic_attack() {
		return Min_magic_attack;
	}
	public void setMin_magic_attack(int min_magic_attack) {
		Min_magic_attack = min_magic_attack;
	}
	public int getMin_magic_defense() {
		return Min_magic_defense;
	}
	public void setMin_magic_defense(int min_magic_defense) {
		Min_magic_defense = min_magic_defense;
	}
	public int getMin_physics_attack() {
		return Min_physics_attack;
	}
	public void setMin_physics_attack(int min_physics_attack) {
		Min_physics_attack = min_physics_attack;
	}
	public int getMin_physics_defense() {
		return Min_physics_defense;
	}
	public void setMin_physics_defense(int min_physics_defense) {
		Min_physics_defense = min_physics_defense;
	}
	public int getHp() {
		return hp;
	}
	public void setHp(int hp) {
		this.hp = hp;
	}
	public int getMp() {
		return mp;
	}
	public void setMp(int mp) {
		this.mp = mp;
	}
	public int getMaxHp() {
		return MaxHp;
	}
	public void setMaxHp(int maxHp) {
		MaxHp = maxHp;
	}
	public int getMaxMp() {
		return MaxMp;
	}
	public void setMaxMp(int maxMp) {
		MaxMp = maxMp;
	}
     
}
