/*
 * Answers which team room the caller is in: the room id and name, its members and the hunt-start
 * marker, next to the codes inherited from RpcSerializable.
 */
package com.cynelix.domain;

import java.util.List;

/**
 * The team room the caller is in. codes: 0 in a team, 1 no team, 2 server error.
 * startHunt is -1 until the captain starts the hunt.
 */
public class Team_Member_List extends RpcSerializable {
	private static final long serialVersionUID = 1L;
	private int teamid;
	private String teamName;//房名
	/**
	 * Members in the order the reply gives them; null until setList is called.
	 */
	private List<Team_Member> list;
	private int startHunt;

	public int getTeamid() {
		return teamid;
	}
	public void setTeamid(int teamid) {
		this.teamid = teamid;
	}
	public String getTeamName() {
		return teamName;
	}
	public void setTeamName(String teamName) {
		this.teamName = teamName;
	}
	public List<Team_Member> getList() {
		return list;
	}
	public void setList(List<Team_Member> list) {
		this.list = list;
	}
	public int getStartHunt() {
		return startHunt;
	}
	public void setStartHunt(int startHunt) {
		this.startHunt = startHunt;
	}
}
