/*
 * Holds one combatant's battle state: name and display data, current and maximum hp and mp,
 * min/max ranges for attack and defense, exp and point rewards, round and sequence values, and
 * team linkage. It is a plain bean whose methods only store and return fields. Nothing checks that
 * hp stays within maxhp or that each min is at most its max. Team_attack_npcRpcSerializable
 * carries a list of these.
 */
package com.cynelix.domain;

public class Team_attack_npc {

	private String name;
	private String nickname; // 组队怪物的昵称
	/**
	 * attack_type is an Integer kept apart from the int type below; the field comments give each
	 * one its own codes.
	 */
	private Integer attack_type;// 类型:1,主角,2,玩家,3,怪物

	private Integer level;
	private Integer hp;
	private Integer maxhp;
	private Integer mp;
	private Integer maxmp;
	private Integer round; // 轮次
	/**
	 * Each stat is a min/max pair of Integer fields; a caller that picks a value between them must
	 * handle null bounds, since unboxing null throws NullPointerException.
	 */
	private Integer min_physics_attack;
	private Integer max_physics_attack;
	private Integer min_magic_attack;
	private Integer max_magic_attack;
	private Integer min_physics_defense;
	private Integer max_physics_defense;
	private Integer min_magic_defense;
	private Integer max_magic_defense;
	private Integer ID;
	private Integer teamid;
	/**
	 * Primitive int, so an unset type reads 0, which is neither value its comment lists, while the
	 * Integer fields read null.
	 */
	private int type; // 类型1表示，表示队伍中的角色，类型2表示的是飞艇的中角色
	/**
	 * curguid and nextguid are stored independently; nothing here keeps them consistent with each
	 * other or with sequence.
	 */
	private Integer curguid;
	private Integer nextguid;
	/**
	 * game_point and gamepoint are two distinct fields with their own accessors, getGame_point and
	 * getGamepoint; setting one leaves the other untouched.
	 */
	private Integer exp;
	private Integer game_point;
	private Integer sequence; // 排序 
	private String imagepath; // 角色的显示路径 

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public Integer getGamepoint() {
		return gamepoint;
	}

	public void setGamepoint(Integer gamepoint) {
		this.gamepoint = gamepoint;
	}

	/**
	 * Declared after its accessors, which Java allows because the position of a field in the class
	 * does not affect methods that use it.
	 */
	private Integer gamepoint; // 攻击该角色可以得到的rmb

	public Integer getCurguid() {
		return curguid;
	}

	public void setCurguid(Integer curguid) {
		this.curguid = curguid;
	}

	public Integer getNextguid() {
		return nextguid;
	}

	public void setNextguid(Integer nextguid) {
		this.nextguid = nextguid;
	}

	public Integer getTeamid() {
		return teamid;
	}

	public void setTeamid(Integer teamid) {
		this.teamid = teamid;
	}

	public Integer getRound() {
		return round;
	}

	public void setRound(Integer round) {
		this.round = round;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getAttack_type() {
		return attack_type;
	}

	public void setAttack_type(Integer attack_type) {
		this.attack_type = attack_type;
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

	public Integer getMaxhp() {
		return maxhp;
	}

	public void setMaxhp(Integer maxhp) {
		this.maxhp = maxhp;
	}

	public Integer getMp() {
		return mp;
	}

	public void setMp(Integer mp) {
		this.mp = mp;
	}

	public Integer getMaxmp() {
		return maxmp;
	}

	public void setMaxmp(Integer maxmp) {
		this.maxmp = maxmp;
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

	public Integer getID() {
		return ID;
	}

	/**
	 * Returns the primitive int directly, so unlike getID just above it never yields null.
	 */
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setID(Integer iD) {
		// ID = iD reaches the field only because Java names are case-sensitive.
		ID = iD;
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
