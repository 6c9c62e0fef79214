/*
 * Serializable PK ladder entry with getters and setters and no checks. Place, honour score and
 * win/fail counts are stored independently, and nothing here derives one from another. So 7 wins
 * and 3 losses leave no stored total or rate.
 */
package com.cynelix.domain;

import java.io.Serializable;

/**
 * One player on the PK ladder.
 */
public class Ranking implements Serializable {
	private static final long serialVersionUID = 1L;
	private int GUID;//玩家ID
	private String name;
	private int level;
	private int type;//职业 1 剑士 2 航海士 3 船医 4 武斗家
	private int score;//荣誉
	private int win;
	private int fail;
	private int ranking;//名次
	/**
	 * A plain int; nothing here resets it or stops it going negative.
	 */
	private int left;//当日PK剩余次数

	public int getGUID() {
		return GUID;
	}
	/**
	 * The parameter is named gUID so it does not shadow the field, which is why no "this." is
	 * needed.
	 */
	public void setGUID(int gUID) {
		GUID = gUID;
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
	public int getScore() {
		return score;
	}
	public void setScore(int score) {
		this.score = score;
	}
	public int getWin() {
		return win;
	}
	public void setWin(int win) {
		this.win = win;
	}
	public int getFail() {
		return fail;
	}
	public void setFail(int fail) {
		this.fail = fail;
	}
	public int getRanking() {
		return ranking;
	}
	public void setRanking(int ranking) {
		this.ranking = ranking;
	}
	public int getLeft() {
		return left;
	}
	public void setLeft(int left) {
		this.left = left;
	}
}
