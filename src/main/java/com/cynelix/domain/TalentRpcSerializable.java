/*
 * Carries six talent stat values and a separate total, plus the inherited codes value.
 * getcurtalent derives the current sum from the six stats, while alltalent holds only what its
 * setter last stored, so the two can differ.
 */
package com.cynelix.domain;

public class TalentRpcSerializable extends RpcSerializable{
	private static final long serialVersionUID = 1L;
	/**
	 * These package-private ints default to 0, so an unset stat adds nothing to the sum.
	 */
	int magica_attack;
	int physics_attack;
	int physics_defense;
	int magica_defense;
	int hp;
	int mp;
	int alltalent;
	public int getMagica_attack() {
		return magica_attack;
	}
	public void setMagica_attack(int magica_attack) {
		this.magica_attack = magica_attack;
	}
	public int getPhysics_attack() {
		return physics_attack;
	}
	public void setPhysics_attack(int physics_attack) {
		this.physics_attack = physics_attack;
	}
	public int getPhysics_defense() {
		return physics_defense;
	}
	public void setPhysics_defense(int physics_defense) {
		this.physics_defense = physics_defense;
	}
	public int getMagica_defense() {
		return magica_defense;
	}
	public void setMagica_defense(int magica_defense) {
		this.magica_defense = magica_defense;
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
	public int getAlltalent() {
		return alltalent;
	}
	public void setAlltalent(int alltalent) {
		this.alltalent = alltalent;
	}
	public int getcurtalent(){
		// Adds the six stats with int arithmetic, for example 1+2+3+4+5+6 = 21; a sum past
		// Integer.MAX_VALUE wraps to a negative number.
		return magica_attack+physics_attack+physics_defense+magica_defense+hp+mp;
	}
	
}
