/*
 * Holds one item row for the enhancement view. It stores GUID and pack ids, name, item id and
 * count, isuse and itype values, the forging level, base attack and defence pairs, fixed hp and
 * mp, equipment type, quality and image path. Every numeric field is a primitive int, so an unset
 * value reads as 0 rather than null. Copying from the Integer-based Item or ItemAttribute into it
 * unboxes each value and throws NullPointerException on any null stat. The accessors are plain
 * with no checks, and the class overrides neither equals nor hashCode.
 */
package com.cynelix.domain;

public class Qianghua {
	/**
	 * A primitive GUID; 0 is both the default and a storable value, so it cannot signal absence.
	 */
	private int GUID;
	private int pakID;
	private String name;
	//物品ID
	private int itemid;
	//个数
	private int itemsum;
	/**
	 * The isuse and itype values have no documented codes here and are stored as given.
	 */
	private int isuse;
	private int itype;
//		强化等级	
	private int forging;
	
	
	
	/**
	 * 装备基础属性
	 */
	private int min_physics_attack;//最小物0攻 基础属性
	/**
	 * The base values are kept as min/max pairs with no ordering check, so a min of 20 with a max
	 * of 10 is stored as is.
	 */
	private int max_physics_attack;//最大物攻
	private int min_magic_attack;//最小魔攻
	private int max_magic_attack;
	private int min_physics_defense;//最小物防
	private int max_physics_defense;//最大物防
	private int min_magic_defense;
	private int max_magic_defense;
	/**
	 * 固有属性 不可洗练
	 */
	private int hp;
	/**
	 * The hp and mp values are primitive like the rest, so a row built without them shows 0.
	 */
	private int mp;
	/**
	 * 等级	 
	    品级	 
		道具类型	 
		装备类型	
		[描述]附加属性
	 */
	private int equipmenttype;
//		品级	
	private int quality;
	
	/**
	 * Only name and imagepath are references, so only these two default to null.
	 */
	private String imagepath;
	
	
	public int getMin_physics_attack() {
		return min_physics_attack;
	}
	/**
	 * Takes a primitive int, so passing Item.getMin_physics_attack() here unboxes at the call and
	 * fails if that value is null.
	 */
	public void setMin_physics_attack(int min_physics_attack) {
		this.min_physics_attack = min_physics_attack;
	}
	public int getMax_physics_attack() {
		return max_physics_attack;
	}
	public void setMax_physics_attack(int max_physics_attack) {
		this.max_physics_attack = max_physics_attack;
	}
	public int getMin_magic_attack() {
		return min_magic_attack;
	}
	public void setMin_magic_attack(int min_magic_attack) {
		this.min_magic_attack = min_magic_attack;
	}
	public int getMax_magic_attack() {
		return max_magic_attack;
	}
	public void setMax_magic_attack(int max_magic_attack) {
		this.max_magic_attack = max_magic_attack;
	}
	public int getMin_physics_defense() {
		return min_physics_defense;
	}
	public void setMin_physics_defense(int min_physics_defense) {
		this.min_physics_defense = min_physics_defense;
	}
	public int getMax_physics_defense() {
		return max_physics_defense;
	}
	public void setMax_physics_defense(int max_physics_defense) {
		this.max_physics_defense = max_physics_defense;
	}
	public int getMin_magic_defense() {
		return min_magic_defense;
	}
	public void setMin_magic_defense(int min_magic_defense) {
		this.min_magic_defense = min_magic_defense;
	}
	public int getMax_magic_defense() {
		return max_magic_defense;
	}
	public void setMax_magic_defense(int max_magic_defense) {
		this.max_magic_defense = max_magic_defense;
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
	public int getEquipmenttype() {
		return equipmenttype;
	}
	public void setEquipmenttype(int equipmenttype) {
		this.equipmenttype = equipmenttype;
	}
	public int getQuality() {
		return quality;
	}
	public void setQuality(int quality) {
		this.quality = quality;
	}
	public int getItype() {
		return itype;
	}
	public void setItype(int itype) {
		this.itype = itype;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getPakID() {
		return pakID;
	}
	public void setPakID(int pakID) {
		this.pakID = pakID;
	}
	public int getGUID() {
		return GUID;
	}
	public void setGUID(int gUID) {
		GUID = gUID;
	}
	public int getItemid() {
		return itemid;
	}
	public void setItemid(int itemid) {
		this.itemid = itemid;
	}
	public int getItemsum() {
		return itemsum;
	}
	public void setItemsum(int itemsum) {
		this.itemsum = itemsum;
	}
	public int getIsuse() {
		return isuse;
	}
	public void setIsuse(int isuse) {
		this.isuse = isuse;
	}
	public int getForging() {
		return forging;
	}
	/**
	 * Stores the forging level unchecked; negative or very large values pass through.
	 */
	public void setForging(int forging) {
		this.forging = forging;
	}
	public String getImagepath() {
		return imagepath;
	}
	public void setImagepath(String imagepath) {
		this.imagepath = imagepath;
	}

	
	
}
