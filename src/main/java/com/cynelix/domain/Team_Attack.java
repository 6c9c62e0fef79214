/*
 * Bundles a Team_Npc_Show list, a Team_Characters list, one Team_AttackInfo and a curguid into one
 * payload with the inherited codes value. Every field starts null and each setter stores the given
 * reference as is. Callers must set the parts they need, and readers must expect null for any part
 * left unset.
 */
package com.cynelix.domain;

import java.util.List;

public class Team_Attack extends RpcSerializable {
	private static final long serialVersionUID = 1L;
	private List<Team_Npc_Show> Team_Npc_List = null;
	private List<Team_Characters> Team_Characters_List = null;
	private Team_AttackInfo team_AttackInfo = null;
	private Integer curguid =null;
	
	public Integer getCurguid() {
		return curguid;
	}
	public void setCurguid(Integer curguid) {
		this.curguid = curguid;
	}
	public List<Team_Npc_Show> getTeam_Npc_List() {
		return Team_Npc_List;
	}
	public void setTeam_Npc_List(List<Team_Npc_Show> team_Npc_List) {
		Team_Npc_List = team_Npc_List;
	}
	public List<Team_Characters> getTeam_Characters_List() {
		return Team_Characters_List;
	}
	public void setTeam_Characters_List(
			List<Team_Characters> team_Characters_List) {
		Team_Characters_List = team_Characters_List;
	}
	public Team_AttackInfo getTeam_AttackInfo() {
		return team_AttackInfo;
	}
	public void setTeam_AttackInfo(Team_AttackInfo team_AttackInfo) {
		this.team_AttackInfo = team_AttackInfo;
	}
	
	
}
