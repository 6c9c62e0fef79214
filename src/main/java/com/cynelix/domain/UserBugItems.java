/*
 * Holds one report's submission time and body text, both as plain strings, for showing a single
 * report's content.
 */
package com.cynelix.domain;

/**
 * The content of one submitted report.
 */
public class UserBugItems {
	private String bugTime;//提交时间
	private String message;//内容

	public String getBugTime() {
		return bugTime;
	}
	public void setBugTime(String bugTime) {
		this.bugTime = bugTime;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
}
