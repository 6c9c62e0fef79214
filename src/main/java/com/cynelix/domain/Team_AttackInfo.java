/*
 * Stores eight Integer values about one attack: id, team id, guid, attack type, NPC id, friend id,
 * hp and skill id, all starting null. It implements Serializable directly rather than extending
 * RpcSerializable, so it has no codes field, and Team_Attack holds one of these.
 */
package com.cynelix.domain;

import java.io.Serializable;

public class Team_AttackInfo implements Serializable {
    private Integer id =null;
    private Integer teamid =null;
    private Integer guid =null;
    private Integer attacktype =null;
    private Integer npcid =null;
    private Integer friendid =null;
    /**
     * hp is a plain value here; nothing relates it to any maximum.
     */
    private Integer hp =null;
    private Integer skillid =null;
    
    public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Integer getTeamid() {
		return teamid;
	}
	public void setTeamid(Integer teamid) {
		this.teamid = teamid;
	}
	public Integer getGuid() {
		return guid;
	}
	public void setGuid(Integer guid) {
		this.guid = guid;
	}
	public Integer getAttacktype() {
		return attacktype;
	}
	public void setAttacktype(Integer attacktype) {
		this.attacktype = attacktype;
	}
	public Integer getNpcid() {
		return npcid;
	}
	public void setNpcid(Integer npcid) {
		this.npcid = npcid;
	}
	public Integer getFriendid() {
		return friendid;
	}
	public void setFriendid(Integer friendid) {
		this.friendid = friendid;
	}
	public Integer getHp() {
		return hp;
	}
	public void setHp(Integer hp) {
		this.hp = hp;
	}
	public Integer getSkillid() {
		return skillid;
	}
	public void setSkillid(Integer skillid) {
		this.skillid = skillid;
	}
}
