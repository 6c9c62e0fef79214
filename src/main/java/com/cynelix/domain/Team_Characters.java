/*
 * A serializable pair of name and avatar type for one team member in a fight, so it can travel
 * inside a reply.
 */
package com.cynelix.domain;

import java.io.Serializable;

/**
 * One team member in a team fight.
 */
public class Team_Characters implements Serializable {
	private static final long serialVersionUID = 1L;
	private String name;
	private int type;//头像 1-4

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
}
