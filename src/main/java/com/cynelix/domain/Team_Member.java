/*
 * A plain bean for one member of a team room, pairing the player id and team id with name, level,
 * avatar type, fight order and ready state; unlike the reply classes, it does not implement
 * Serializable.
 */
package com.cynelix.domain;

/**
 * One member of a team room.
 */
public class Team_Member {
	private int guid;//玩家ID
	private int teamid;
	private String name;
	private int level;
	private int type;//头像 1-4
	/**
	 * No check keeps sequence values distinct or in range; setSequence stores any int.
	 */
	private int sequence;//战斗顺序
	/**
	 * The setter accepts any int, not only the two values named here.
	 */
	private int state;//0 未准备 1 准备

	public int getGuid() {
		return guid;
	}
	public void setGuid(int guid) {
		this.guid = guid;
	}
	public int getTeamid() {
		return teamid;
	}
	public void setTeamid(int teamid) {
		this.teamid = teamid;
	}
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
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public int getSequence() {
		return sequence;
	}
	public void setSequence(int sequence) {
		this.sequence = sequence;
	}
	public int getState() {
		return state;
	}
	public void setState(int state) {
		this.state = state;
	}
}
