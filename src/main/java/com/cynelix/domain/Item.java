/*
 * Holds the static definition of one item as an RpcSerializable payload. It carries id, name and
 * script name, sell type, auction flag, prices in game currency and rmb, category, quality and
 * type. It also holds strong and wash values, min/max attack and defence pairs, extra hp and mp,
 * level, equipment type, lasting, a detail text and an image path. Each field is a nullable
 * Integer or String with a plain getter and setter and no checks. Unset values therefore read as
 * null, and any caller that unboxes a stat must guard against null first.
 */
package com.cynelix.domain;

//参数同步 , 所有道具的 参数
public class Item extends RpcSerializable{
//		id	道具id
	private Integer id;
//	name	道具名字
	private String name;
//	script_name	道具脚本
	private String script_name;
//	selltype	0商店卖 1求购卖  2 都能卖
	private Integer selltype;
//	category	道具分类
	private Integer category;
//		quality	品级
	private Integer quality;
	/**
	 * The auction flag has no documented codes here; it is returned exactly as set, null included.
	 */
	private Integer canAuction;
	/**
	 * Two independent prices; either may be null, so code that sums or compares prices has to
	 * check each before unboxing.
	 */
	private Integer gamePrice;
	private Integer rmbPrice;	
//	type	道具类型
	private Integer type;
//		魔魔抗*****/
	private Integer can_strong;//强化等级
	private Integer can_wash;//洗练属性
	/**
	 * The attack and defence fields use the same names and boxed types as ItemAttribute and
	 * GameNpcInfo, so values can be copied between them accessor by accessor without conversion.
	 */
	private Integer min_physics_attack;//最小物0攻
	private Integer max_physics_attack;//最大物攻
	private Integer min_magic_attack;//最小魔攻
	private Integer max_magic_attack;
	private Integer min_physics_defense;//最小物防
	private Integer max_physics_defense;//最大物防
	private Integer min_magic_defense;
	private Integer max_magic_defense;
//附加属性	
	private Integer hp;
	private Integer mp;
//		等级	
	private Integer level;
//		装备类型	
	private Integer equipmenttype;
//		图片地址
	private String imagepath;
	
	/**
	 * The lasting value is stored without a range check; zero or negative values pass through
	 * unchanged.
	 */
	private Integer lasting;
	
	/**
	 * Free-form description text, kept apart from the numeric stats and never derived from them.
	 */
	private String detail;

	
	public Integer getLasting() {
		return lasting;
	}
	public void setLasting(Integer lasting) {
		this.lasting = lasting;
	}
	public String getScript_name() {
		return script_name;
	}
	public void setScript_name(String script_name) {
		this.script_name = script_name;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getImagepath() {
		return imagepath;
	}
	public void setImagepath(String imagepath) {
		this.imagepath = imagepath;
	}
	public Integer getCategory() {
		return category;
	}
	public void setCategory(Integer category) {
		this.category = category;
	}
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Integer getCanAuction() {
		return canAuction;
	}
	public void setCanAuction(Integer canAuction) {
		this.canAuction = canAuction;
	}
	public Integer getGamePrice() {
		return gamePrice;
	}
	public void setGamePrice(Integer gamePrice) {
		this.gamePrice = gamePrice;
	}
	public Integer getRmbPrice() {
		return rmbPrice;
	}
	public void setRmbPrice(Integer rmbPrice) {
		this.rmbPrice = rmbPrice;
	}
	/**
	 * Returns the sell-type code unchecked; a value outside 0 to 2 passes through unchanged.
	 */
	public Integer getSelltype() {
		return selltype;
	}
	public void setSelltype(Integer selltype) {
		this.selltype = selltype;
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
	/**
	 * Level is boxed like every other stat, so an item loaded without it returns null here, not 0.
	 */
	public Integer getLevel() {
		return level;
	}
	public void setLevel(Integer level) {
		this.level = level;
	}
	public Integer getQuality() {
		return quality;
	}
	public void setQuality(Integer quality) {
		this.quality = quality;
	}
	public Integer getType() {
		return type;
	}
	public void setType(Integer type) {
		this.type = type;
	}
	public Integer getEquipmenttype() {
		return equipmenttype;
	}
	public void setEquipmenttype(Integer equipmenttype) {
		this.equipmenttype = equipmenttype;
	}
	public Integer getCan_wash() {
		return can_wash;
	}
	public void setCan_wash(Integer can_wash) {
		this.can_wash = can_wash;
	}
	/**
	 * The strong and wash values are stored as plain Integers, with no link to the stat fields;
	 * changing one does not recompute any attack or defence value.
	 */
	public Integer getCan_strong() {
		return can_strong;
	}
	public void setCan_strong(Integer can_strong) {
		this.can_strong = can_strong;
	}
	public String getDetail() {
		return detail;
	}
	public void setDetail(String detail) {
		this.detail = detail;
	}
	
	
}
