/*
 * Represents one chat message with its id, sender account id, sender name, text and publish time,
 * as a plain mutable bean. It does not extend RpcSerializable; it is carried in
 * GameChannelTalkRpc's list. Numeric fields are primitives, so unset values read 0.
 */
package com.cynelix.domain;

public class GameChannelTalk {

	private int id;
	private int fromaccid;
	private String fromname;
	private String message;
	/** 发布时间 */
	private long pubtime;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getFromaccid() {
		return fromaccid;
	}

	public String getFromname() {
		return fromname;
	}

	public String getMessage() {
		return message;
	}

	public long getPubtime() {
		return pubtime;
	}

	public void setFromaccid(int fromaccid) {
		this.fromaccid = fromaccid;
	}

	public void setFromname(String fromname) {
		this.fromname = fromname;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setPubtime(long pubtime) {
		this.pubtime = pubtime;
	}
}
