/*
 * Server reply bean for one character. Besides RpcSerializable's codes, it holds name and level,
 * hp and mp with their maxima, and experience. It also holds two currencies, VIP state and min/max
 * pairs for physical and magic attack and defence. Every accessor just reads or writes its field:
 * none clamps hp to maxHp, keeps a min below its max or checks a range.
 */
package com.cynelix.domain;

/**
 * A character's name, progress, money and battle attributes, as utils.RoleAttribute copies
 * them into AppsConfig. codes: 0 ok, 1 read failed, 2 server error.
 */
public class Role_Attribute extends RpcSerializable {
	/**
	 * Fixed at 1L; changing it makes previously serialized forms unreadable by this class.
	 */
	private static final long serialVersionUID = 1L;
	private String name;//昵称
	private int level;//等级
	/**
	 * hp and mp are current values, with maxHp and maxMp stored apart, so hp 80 with maxHp 100
	 * means 80% health.
	 */
	private int hp;
	private int mp;
	private int maxHp;
	private int maxMp;
	/**
	 * The experience fields are long. With curExp 300 and exp 1000, the character is 700 short of
	 * the next level.
	 */
	private long curExp;//当前经验
	private long exp;//升级所需经验
	/**
	 * rmb and gamepoint are the same two currencies as Auction's rmb and game_point prices.
	 */
	private int rmb;//金币
	private int gamepoint;//贝利
	private int hungry;//罗盘次数
	private long endviptime;//VIP结束时间 毫秒 -1没有VIP
	private int viptype;//VIP类型
	/**
	 * Each attack and defence stat is a min/max pair, so a range of 10 to 15 is stored as min 10
	 * and max 15. The setters do not check that min ≤ max.
	 */
	private int min_physics_attack;
	private int max_physics_attack;
	private int min_magic_attack;
	private int max_magic_attack;
	private int min_physics_defense;
	private int max_physics_defense;
	private int min_magic_defense;
	private int max_magic_defense;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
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
		return maxHp;
	}
	public void setMaxHp(int maxHp) {
		this.maxHp = maxHp;
	}
	public int getMaxMp() {
		return maxMp;
	}
	public void setMaxMp(int maxMp) {
		this.maxMp = maxMp;
	}
	public long getCurExp() {
		return curExp;
	}
	public void setCurExp(long curExp) {
		this.curExp = curExp;
	}
	public long getExp() {
		return exp;
	}
	public void setExp(long exp) {
		this.exp = exp;
	}
	public int getRmb() {
		return rmb;
	}
	public void setRmb(int rmb) {
		this.rmb = rmb;
	}
	public int getGamepoint() {
		return gamepoint;
	}
	public void setGamepoint(int gamepoint) {
		this.gamepoint = gamepoint;
	}
	public int getHungry() {
		return hungry;
	}
	public void setHungry(int hungry) {
		this.hungry = hungry;
	}
	public long getEndviptime() {
		return endviptime;
	}
	public void setEndviptime(long endviptime) {
		this.endviptime = endviptime;
	}
	public int getViptype() {
		return viptype;
	}
	public void setViptype(int viptype) {
		this.viptype = viptype;
	}
	public int getMin_physics_attack() {
		return min_physics_attack;
	}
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
}
