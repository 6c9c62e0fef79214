/*
 * Holds one skill's data as a plain mutable bean: identifiers, upgrade costs, six stat values,
 * mana cost, targeting values and display paths, each behind a getter and setter pair. No method
 * computes or checks anything, so each getter returns exactly what its setter last stored. The
 * fields are Integer or String, so an unset field reads back as null, and unboxing a null Integer
 * to int throws NullPointerException. Role_SkillRpcSerializable carries a list of these.
 */
package com.cynelix.domain;

public class Role_Skill {
	/**
	 * Fields stay null until their setters run; nothing here supplies defaults or checks ranges.
	 */
	private Integer ID;
    private Integer GUID;
    private String name;
    private Integer type;
    private Integer rmb;
    private Integer gamepoint;
    private Integer catalog;
    /**
     * The six stat fields are spelled magic_attack but magica_defense; any mapping by name must
     * use them as written.
     */
    private Integer magic_attack;
    private Integer physics_attack;
    private Integer physics_defense;
	private Integer magica_defense;
	private Integer hp;
	private Integer mp;
	private Integer consumption_mp;
	private String animationpath;
	private Integer usertype;//使用该技能的用户类型 1友方 2敌方 3全部用户
	private Integer x;//攻击范围
	private Integer y;//攻击范围
	private Integer level;
	private String imgpath;
	
	
	
	public Integer getX() {
		return x;
	}
	public void setX(Integer x) {
		this.x = x;
	}
	public Integer getY() {
		return y;
	}
	public void setY(Integer y) {
		this.y = y;
	}
	public Integer getUsertype() {
		return usertype;
	}
	public void setUsertype(Integer usertype) {
		// Stored as given: the codes listed in the field comment are not checked, so any Integer
		// or null is kept.
		this.usertype = usertype;
	}
	/**
	 * 获取技能动画地址
	 * @return
	 */
	public String getAnimationpath() {
		return animationpath;
	}
	/**
	 * 设置技能动画地址
	 * @param animationpath
	 */
	public void setAnimationpath(String animationpath) {
		this.animationpath = animationpath;
	}
	/**
	 * 获取魔法值消耗
	 * @return
	 */
	public Integer getConsumption_mp() {
		return consumption_mp;
	}
	/**
	 * 设置魔法值消耗
	 * @param consumption_mp
	 */
	public void setConsumption_mp(Integer consumption_mp) {
		this.consumption_mp = consumption_mp;
	}
	/**
	 * 技能ID
	 * @return
	 */
	public Integer getID() {
		return ID;
	}
	/**
	 * 技能ID
	 * @param iD
	 */
	public void setID(Integer iD) {
		// ID = iD reaches the field only because Java names are case-sensitive; a parameter also
		// named ID would shadow the field and assign it to itself.
		ID = iD;
	}
	/**
	 * 角色ID
	 * @return
	 */
	public Integer getGUID() {
		return GUID;
	}
	/**
	 * 角色ID
	 * @param gUID
	 */
	public void setGUID(Integer gUID) {
		GUID = gUID;
	}
	public Integer getLevel() {
		return level;
	}
	public void setLevel(Integer level) {
		this.level = level;
	}
	public String getImgpath() {
		return imgpath;
	}
	public void setImgpath(String imgpath) {
		this.imgpath = imgpath;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * 技能类型
	 * @return
	 */
	public Integer getType() {
		return type;
	}
	/**
	 * 技能类型
	 * @param type
	 */
	public void setType(Integer type) {
		this.type = type;
	}
	/**
	 * 技能升级需要的RMB
	 * @return
	 */
	public Integer getRmb() {
		return rmb;
	}
	/**
	 * 技能升级需要的RMB
	 * @param rmb
	 */
	public void setRmb(Integer rmb) {
		this.rmb = rmb;
	}
	
	/**
	 * 技能升级需要的技能点
	 * @return
	 */
	public Integer getGamepoint() {
		return gamepoint;
	}

	/**
	 * 技能升级需要的技能点
	 * @param gamepoint
	 */
	public void setGamepoint(Integer gamepoint) {
		this.gamepoint = gamepoint;
	}
	public Integer getCatalog() {
		return catalog;
	}
	public void setCatalog(Integer catalog) {
		this.catalog = catalog;
	}
	public Integer getMagic_attack() {
		return magic_attack;
	}
	public void setMagic_attack(Integer magic_attack) {
		this.magic_attack = magic_attack;
	}
	public Integer getPhysics_attack() {
		return physics_attack;
	}
	public void setPhysics_attack(Integer physics_attack) {
		this.physics_attack = physics_attack;
	}
	public Integer getPhysics_defense() {
		return physics_defense;
	}
	public void setPhysics_defense(Integer physics_defense) {
		this.physics_defense = physics_defense;
	}
	public Integer getMagica_defense() {
		return magica_defense;
	}
	public void setMagica_defense(Integer magica_defense) {
		this.magica_defense = magica_defense;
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
