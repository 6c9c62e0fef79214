/*
 * One entrust offer: its id, its name, the item it takes and its duration in milliseconds, kept as
 * a long so durations beyond the int range fit.
 */
package com.cynelix.domain;

/**
 * One entrust offered: it takes the item itemid, and what is entrusted can be collected time
 * milliseconds after it was added.
 */
public class ZoneEntrust {
	private int id;//委托ID
	private String name;
	private int itemid;//委托的道具ID
	/**
	 * For example, 3600000 makes what was entrusted collectable one hour after it was added.
	 */
	private long time;//委托时长 毫秒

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
	public int getItemid() {
		return itemid;
	}
	public void setItemid(int itemid) {
		this.itemid = itemid;
	}
	public long getTime() {
		return time;
	}
	public void setTime(long time) {
		this.time = time;
	}
}
