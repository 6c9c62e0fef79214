/*
 * Records one player's entrust entry: ids, add and end times as longs, and a count, all primitives
 * that default to 0. Methods only store and return values, and nothing checks that endtime comes
 * after addtime.
 */
package com.cynelix.domain;

public class ZoneEntrustUser {
	private long id;
	private int guid;//玩家ID
	/**
	 * addtime and endtime hold whatever unit callers store; this class does no conversion.
	 */
	private long addtime;//添加时间 
	private long endtime;//结束时间
	private int entrustid;//委托ID
	private int size;//委托的个数
	
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public int getGuid() {
		return guid;
	}
	public void setGuid(int guid) {
		this.guid = guid;
	}
	public long getAddtime() {
		return addtime;
	}
	public long getEndtime() {
		return endtime;
	}
	public int getEntrustid() {
		return entrustid;
	}
	public int getSize() {
		return size;
	}
	public void setAddtime(long addtime) {
		this.addtime = addtime;
	}
	public void setEndtime(long endtime) {
		this.endtime = endtime;
	}
	public void setEntrustid(int entrustid) {
		this.entrustid = entrustid;
	}
	public void setSize(int size) {
		this.size = size;
	}
	 
	
}
