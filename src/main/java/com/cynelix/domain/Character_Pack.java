/*
 * Describes one item owned by a character as a serializable record: its identity (id, GUID,
 * itemId), stack count, pricing, upgrade levels and min/max attack and defense ranges. Identity
 * for equals and hashCode rests on id alone, so collections treat two records with the same id as
 * the same item whatever their other fields hold. The remaining members are plain accessors that
 * store and return values without checks.
 */
package com.cynelix.domain;

public class  Character_Pack extends RpcSerializable {

	/**
	 * Kept explicit so serialized forms stay compatible across compiles; the static
	 * getSerialversionuid below exposes the same constant.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The only field read by equals and hashCode; changing it after the object is placed in a
	 * HashSet or used as a HashMap key leaves it filed under the old hash.
	 */
	private Integer id; /** 人物包裹ID 数据库id 加载到的数据中不存在的 */

	private Integer GUID; /** 人物GUID */
	private Integer itemId; /** 道具ID */
	private Integer itemsum; /** 道具数量 */
	private Integer category;/** 道具种类 */
	private Integer equipmenttype;/** 装备类型 */
	private Integer type;/** 1 自己身上 2背包 3 仓库 */
	private String name; /** 道具名字 */
	private String imagepath; /** 图标路径 */
	/**
	 * can_auction and canAuction are two independent fields with separate accessors; setting one
	 * does not change the other.
	 */
	private Integer can_auction; /** 是否可以拍卖 */
	private Integer game_price; /** 游戏币价格 */
	private Integer rmb_price; /** 人民币价格 */
	private Integer streng; /** 强化等级 */
	private Integer forging; /** 锻造等级 */
	private Integer hp;
	private Integer mp;
	private Integer quality; /** 品质 */
	private String detail; /** 描述 */
	private Integer can_strong;/** 是否能够强化 */
	private Integer can_wash;/** 是否能洗炼 */
	private Integer level;/** 武器等级 */

	/**
	 * Each stat is kept as separate min and max fields, and nothing here enforces that the min is
	 * not above the max.
	 */
	private Integer min_physics_attack;/** 最小物理攻击 */
	private Integer max_physics_attack;/** 最大物理攻击 */
	private Integer min_magic_attack;/** 最小魔法攻击 */
	private Integer max_magic_attack;/** 最大魔法攻击 */
	private Integer min_physics_defense;/** 最小物理防御 */
	private Integer max_physics_defense;/** 最大物理防御 */
	private Integer min_magic_defense;/** 最小魔法防御 */
	private Integer max_magic_defense;/** 最大魔法防御 */
	private Integer lasting;/** 牺牲持久度 */
	private Integer canAuction;/** 是否能拍卖 */
	private Integer selltype;/** 出售类型 */
	private String script_name;/** 装备使用的 */

	@Override
	public int hashCode() {
		// Starts from 1 and folds in id with prime 31, a null id counting as 0: id 7 gives 31*1+7
		// = 38, and a null id gives 31. Because only id is mixed in, the result agrees with
		// equals.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		// Checks run in order: same reference, null argument, exact class match, then id.
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// The getClass test means a subclass instance never equals a Character_Pack, even with the
		// same id.
		if (getClass() != obj.getClass())
			return false;
		Character_Pack other = (Character_Pack) obj;
		// Two records whose ids are both null count as equal, so records without an id collapse to
		// one entry in a set.
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}

	public String getScript_name() {
		return script_name;
	}

	public void setScript_name(String script_name) {
		this.script_name = script_name;
	}

	public Integer getLasting() {
		return lasting;
	}

	public void setLasting(Integer lasting) {
		this.lasting = lasting;
	}

	public Integer getCanAuction() {
		return canAuction;
	}

	public void setCanAuction(Integer canAuction) {
		this.canAuction = canAuction;
	}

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

	public Integer getLevel() {
		return level;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	public Integer getCan_wash() {
		return can_wash;
	}

	public void setCan_wash(Integer can_wash) {
		this.can_wash = can_wash;
	}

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

	public Integer getQuality() {
		return quality;
	}

	public void setQuality(Integer quality) {
		this.quality = quality;
	}

	/**
	 * Static, so it is called as Character_Pack.getSerialversionuid() and always returns 1L.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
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

	public Integer getForging() {
		return forging;
	}

	public void setForging(Integer forging) {
		this.forging = forging;
	}

	public Integer getStreng() {
		return streng;
	}

	public void setStreng(Integer streng) {
		this.streng = streng;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getEquipmenttype() {
		return equipmenttype;
	}

	public void setEquipmenttype(Integer equipmenttype) {
		this.equipmenttype = equipmenttype;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getItemId() {
		return itemId;
	}

	public void setItemId(Integer itemId) {
		this.itemId = itemId;
	}

	public Integer getGUID() {
		return GUID;
	}

	public void setGUID(Integer gUID) {
		GUID = gUID;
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

	public Integer getItemsum() {
		return itemsum;
	}

	public void setItemsum(Integer itemsum) {
		this.itemsum = itemsum;
	}

	public Integer getCategory() {
		return category;
	}

	public void setCategory(Integer category) {
		this.category = category;
	}

	public Integer getCan_auction() {
		return can_auction;
	}

	public void setCan_auction(Integer can_auction) {
		this.can_auction = can_auction;
	}

	public Integer getGame_price() {
		return game_price;
	}

	public void setGame_price(Integer game_price) {
		this.game_price = game_price;
	}

	public Integer getRmb_price() {
		return rmb_price;
	}

	public void setRmb_price(Integer rmb_price) {
		this.rmb_price = rmb_price;
	}
}
