/*
 * Carries one character's status as a serializable record: level, hp and mp with their maxima, map
 * position, currencies, experience and text fields such as nickname. Fields mix boxed Integer,
 * which reads null until set, with primitive long and float, which read 0 until set, so callers
 * must handle null only from the Integer getters. No method relates fields to each other, so hp is
 * not capped at maxhp, nor is curexp checked against nextExp.
 */
package com.cynelix.domain;

public class CharactersInfo extends RpcSerializable {

	private static final long serialVersionUID = 1L;
	/** 用户GUID */
	private Integer guID;
	/** 用户类型 */
	private Integer type;
	/** 用户等级 */
	private Integer level;
	/** 用户HP */
	private Integer hp;
	/** 用户MP */
	private Integer mp;
	/** 用户最大HP */
	private Integer maxhp;
	/** 用户最大MP */
	private Integer maxmp;
	/** 用户x坐标 */
	private float position_x;
	/** 用户Y坐标 */
	private float position_y;
	/** 用户NPC坐标 */
	private Integer npcsid;
	/** 地图ID */
	private Integer map_id;
	/** 充值点数 */
	private long rmb;
	/** viptype */
	private Integer viptype;

	/** 天赋点数 */
	private Integer cusetalent;

	/** 当前经验 */
	private long curexp;
	/** 去升级经验 */
	private long nextExp;
	/** 游戏币 */
	private long gamepoint;
	/** 饥饿度 */
	private Integer hungry;
	/** 用户奖励 */
	private long reward;
	/** 用户昵称 */
	private String nickname;
	/** 留言 */
	private String messages;
	/** 出生地 */
	private String birthplace;
	/** 称号 */
	private Integer titledid;
	/** 离线时间 */
	private float offlnetime;
	/** VIP结束时间 */
	private float endviptime;
	
	/**
	 * Returns null when never set, since viptype is a boxed Integer; unboxing it directly would
	 * throw NullPointerException.
	 */
	public Integer getViptype() {
		return viptype;
	}

	public void setViptype(Integer viptype) {
		this.viptype = viptype;
	}

	/**
	 * Primitive long, so an unset value reads 0 rather than null, and a 0 here cannot be told
	 * apart from a value set to 0.
	 */
	public long getNextExp() {
		return nextExp;
	}

	public void setNextExp(long nextExp) {
		this.nextExp = nextExp;
	}

	/**
	 * The field is guID rather than GUID as in Character_Pack, so bean tools see this property as
	 * guID.
	 */
	public Integer getGuID() {
		return guID;
	}

	public void setGuID(Integer guID) {
		this.guID = guID;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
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

	public Integer getMaxhp() {
		return maxhp;
	}

	public void setMaxhp(Integer maxhp) {
		this.maxhp = maxhp;
	}

	public Integer getMaxmp() {
		return maxmp;
	}

	public void setMaxmp(Integer maxmp) {
		this.maxmp = maxmp;
	}

	/**
	 * Coordinates are float, giving about seven significant decimal digits, so large coordinates
	 * lose fractional precision.
	 */
	public float getPosition_x() {
		return position_x;
	}

	public void setPosition_x(float position_x) {
		this.position_x = position_x;
	}

	public float getPosition_y() {
		return position_y;
	}

	public void setPosition_y(float position_y) {
		this.position_y = position_y;
	}

	public Integer getMap_id() {
		return map_id;
	}

	public void setMap_id(Integer map_id) {
		this.map_id = map_id;
	}

	/**
	 * Stored as long, so values beyond the int range are kept without overflow.
	 */
	public long getRmb() {
		return rmb;
	}

	public void setRmb(long rmb) {
		this.rmb = rmb;
	}

	public Integer getCusetalent() {
		return cusetalent;
	}

	public void setCusetalent(Integer cusetalent) {
		this.cusetalent = cusetalent;
	}

	public long getCurexp() {
		return curexp;
	}

	public void setCurexp(long curexp) {
		this.curexp = curexp;
	}

	public long getGamepoint() {
		return gamepoint;
	}

	public void setGamepoint(long gamepoint) {
		this.gamepoint = gamepoint;
	}

	public Integer getHungry() {
		return hungry;
	}

	public void setHungry(Integer hungry) {
		this.hungry = hungry;
	}

	public long getReward() {
		return reward;
	}

	public void setReward(long reward) {
		this.reward = reward;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getMessages() {
		return messages;
	}

	public void setMessages(String messages) {
		this.messages = messages;
	}

	public String getBirthplace() {
		return birthplace;
	}

	public void setBirthplace(String birthplace) {
		this.birthplace = birthplace;
	}

	public Integer getTitledid() {
		return titledid;
	}

	public void setTitledid(Integer titledid) {
		this.titledid = titledid;
	}

	public Integer getNpcsid() {
		return npcsid;
	}

	public void setNpcsid(Integer npcsid) {
		this.npcsid = npcsid;
	}

	/**
	 * Stored as float; a float holds whole numbers exactly only up to 2^24, so larger values are
	 * rounded.
	 */
	public float getOfflnetime() {
		return offlnetime;
	}

	public void setOfflnetime(float offlnetime) {
		this.offlnetime = offlnetime;
	}

	public float getEndviptime() {
		return endviptime;
	}

	public void setEndviptime(float endviptime) {
		this.endviptime = endviptime;
	}

}
