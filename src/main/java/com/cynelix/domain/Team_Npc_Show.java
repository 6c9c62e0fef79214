/*
 * A serializable description of one NPC shown in a team fight: its id, display name and image
 * path, each set and read through plain accessors.
 */
package com.cynelix.domain;

import java.io.Serializable;

/**
 * One NPC in a team fight.
 */
public class Team_Npc_Show implements Serializable {
	private static final long serialVersionUID = 1L;
	private int id;
	private String name;
	private String imagepath;

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getImagepath() {
		return imagepath;
	}
	public void setImagepath(String imagepath) {
		this.imagepath = imagepath;
	}
}
