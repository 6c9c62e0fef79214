/*
 * Serializable drop record with getters and setters. Identity rests on id alone, while item_id
 * names the item kind, so two drops of the same item with different ids stay distinct.
 */
package com.cynelix.domain;

import java.io.Serializable;

/**
 * One item dropped by a beaten NPC. Only id drives equals and hashCode, so a probe holding
 * just the id removes the item from a list.
 */
public class Game_Npcs_Items implements Serializable {
	private static final long serialVersionUID = 1L;
	private int id;
	private int item_id;//道具ID
	private int sum_num;//数量
	private String name;
	private String imagepath;

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getItem_id() {
		return item_id;
	}
	public void setItem_id(int item_id) {
		this.item_id = item_id;
	}
	public int getSum_num() {
		return sum_num;
	}
	public void setSum_num(int sum_num) {
		this.sum_num = sum_num;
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
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// The hash is 31 + id, so id 5 hashes to 36, and equal ids always give equal hashes, as
		// equals requires.
		result = prime * result + id;
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// getClass rather than instanceof, so a subclass instance never equals a Game_Npcs_Items,
		// even with the same id.
		if (getClass() != obj.getClass())
			return false;
		Game_Npcs_Items other = (Game_Npcs_Items) obj;
		if (id != other.id)
			return false;
		return true;
	}
}
