/*
 * Carries a Team_attack_npc list plus the inherited codes value; the list starts null and the
 * setter keeps the given reference.
 */
package com.cynelix.domain;

import java.util.List;

public class Team_attack_npcRpcSerializable extends RpcSerializable{
	private static final long serialVersionUID = 1L;

	private List<Team_attack_npc> Team_attack_npcs = null;

	public List<Team_attack_npc> getTeam_attack_npcs() {
		return Team_attack_npcs;
	}

	public void setTeam_attack_npcs(List<Team_attack_npc> team_attack_npcs) {
		Team_attack_npcs = team_attack_npcs;
	}
	
}
