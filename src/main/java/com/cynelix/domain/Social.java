/*
 * Stores one relationship entry between a player and another player, with the inherited codes
 * value. Every method is a plain get/set pair with no checks, and the Integer fields start null.
 */
package com.cynelix.domain;

public class Social extends RpcSerializable {
	
	private static final long serialVersionUID = 1L;
	private Integer playerguid; //玩家的ID
	private Integer GUID; //ID ID就是任意关系列表表示一个玩家
	private Integer friendguid; //好友的玩家ID 如果是对方的惩罚列表，那么这个就是对方那边的惩罚列表中的这个对手的ID
	private Integer type;//关系类型 1 好友 2 黑名单 3 惩罚列表
	private String nickname;//好友的昵称
	
	public Integer getPlayerguid() {
		return playerguid;
	}
	public void setPlayerguid(Integer playerguid) {
		this.playerguid = playerguid;
	}
	public Integer getGUID() {
		return GUID;
	}
	public void setGUID(Integer gUID) {
		// GUID = gUID works only because Java names are case-sensitive; a parameter named GUID
		// would shadow the field and assign it to itself.
		GUID = gUID;
	}
	public Integer getFriendguid() {
		return friendguid;
	}
	public void setFriendguid(Integer friendguid) {
		this.friendguid = friendguid;
	}
	public Integer getType() {
		return type;
	}
	public void setType(Integer type) {
		this.type = type;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	
	

}
