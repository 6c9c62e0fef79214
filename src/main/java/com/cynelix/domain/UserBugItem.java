/*
 * One row of the player's report list: the report id, its submission time kept as text rather than
 * as a date, and its title.
 */
package com.cynelix.domain;

/**
 * One submitted report in the player's report list.
 */
public class UserBugItem {
	private int id;
	private String bugTime;//提交时间
	private String titleStr;

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getBugTime() {
		return bugTime;
	}
	public void setBugTime(String bugTime) {
		this.bugTime = bugTime;
	}
	public String getTitleStr() {
		return titleStr;
	}
	public void setTitleStr(String titleStr) {
		this.titleStr = titleStr;
	}
}
