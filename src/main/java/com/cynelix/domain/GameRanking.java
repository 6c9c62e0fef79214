/*
 * Plain ranking row with getters and setters. Level and gamepoint are the values the two lists
 * show, and the class is not Serializable.
 */
package com.cynelix.domain;

/**
 * One row of the level and money ranking lists.
 */
public class GameRanking {
	private String nickname;
	private int level;//等级
	private int gamepoint;//贝利

	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public int getGamepoint() {
		return gamepoint;
	}
	public void setGamepoint(int gamepoint) {
		this.gamepoint = gamepoint;
	}
}
