/*
 * Describes one zone for the zone list: its name, its detail text and its recommended level, which
 * is kept as an int.
 */
package com.cynelix.domain;

/**
 * One zone of a zone type.
 */
public class ZoneBean {
	private String name;
	private String detail;
	private int needlevel;//推荐等级

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getDetail() {
		return detail;
	}
	public void setDetail(String detail) {
		this.detail = detail;
	}
	public int getNeedlevel() {
		return needlevel;
	}
	public void setNeedlevel(int needlevel) {
		this.needlevel = needlevel;
	}
}
