/*
 * Holds skill data (levels, costs, six stat values, names and an image path) as a payload that
 * also carries the inherited codes value. Apart from plain accessors, its only behaviour is
 * identity: equals and hashCode compare name alone, so instances that differ in every other field
 * still count as equal. A collection that removes duplicates, such as a HashSet, keeps one entry
 * per name.
 */
package com.cynelix.domain;

public class Studyskills extends RpcSerializable{
	private Integer GUID;
	private Integer ID;
	private Integer skillevel;
	private Integer level;
	private String name;
	private Integer catalog;
	private Integer consumption_mp;
	private String imgpath;
	private Integer type;
	private Integer gamepoint;
	private Integer magic_attack;
	private Integer physics_attack;
	private Integer physics_defense;
	private Integer magica_defense;
	private Integer hp;
	private Integer mp;
	/**
	 * skillname is a separate field from name, and only name takes part in equals and hashCode.
	 */
	private String skillname;
	private Integer game_skill_id;

	public Integer getID() {
		return ID;
	}
	public void setID(Integer iD) {
		ID = iD;
	}
	public Integer getSkillevel() {
		return skillevel;
	}
	public void setSkillevel(Integer skillevel) {
		this.skillevel = skillevel;
	}
	public Integer getLevel() {
		return level;
	}
	public void setLevel(Integer level) {
		this.level = level;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public Integer getCatalog() {
		return catalog;
	}
	public void setCatalog(Integer catalog) {
		this.catalog = catalog;
	}
	public Integer getConsumption_mp() {
		return consumption_mp;
	}
	public void setConsumption_mp(Integer consumption_mp) {
		this.consumption_mp = consumption_mp;
	}
	
	public Integer getGUID() {
		return GUID;
	}
	public void setGUID(Integer gUID) {
		GUID = gUID;
	}
	public Integer getGame_skill_id() {
		return game_skill_id;
	}
	public void setGame_skill_id(Integer game_skill_id) {
		this.game_skill_id = game_skill_id;
	}
	public String getImgpath() {
		return imgpath;
	}
	public void setImgpath(String imgpath) {
		this.imgpath = imgpath;
	}
	public Integer getType() {
		return type;
	}
	public void setType(Integer type) {
		this.type = type;
	}
	public Integer getGamepoint() {
		return gamepoint;
	}
	public void setGamepoint(Integer gamepoint) {
		this.gamepoint = gamepoint;
	}
	public String getSkillname() {
		return skillname;
	}
	public void setSkillname(String skillname) {
		this.skillname = skillname;
	}
	public Integer getMp() {
		return mp;
	}
	public void setMp(Integer mp) {
		this.mp = mp;
	}
	public Integer getHp() {
		return hp;
	}
	public void setHp(Integer hp) {
		this.hp = hp;
	}
	public Integer getMagica_defense() {
		return magica_defense;
	}
	public void setMagica_defense(Integer magica_defense) {
		this.magica_defense = magica_defense;
	}
	public Integer getPhysics_defense() {
		return physics_defense;
	}
	public void setPhysics_defense(Integer physics_defense) {
		this.physics_defense = physics_defense;
	}
	public Integer getPhysics_attack() {
		return physics_attack;
	}
	public void setPhysics_attack(Integer physics_attack) {
		this.physics_attack = physics_attack;
	}
	public Integer getMagic_attack() {
		return magic_attack;
	}
	public void setMagic_attack(Integer magic_attack) {
		this.magic_attack = magic_attack;
	}
	@Override
	public int hashCode() {
		// Computes 31 * 1 + name.hashCode(), or 31 when name is null, so equal objects hash alike.
		// Changing name while the object sits in a hash-based collection leaves it filed under the
		// old hash, where lookups miss it.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// The exact class comparison means a subclass instance never equals a Studyskills, even
		// with the same name.
		if (getClass() != obj.getClass())
			return false;
		Studyskills other = (Studyskills) obj;
		// Two null names compare equal; a null name never equals a non-null one.
		if (name == null) {
			if (other.name != null)
				return false;
		} else if (!name.equals(other.name))
			return false;
		return true;
	}
	
	
}
