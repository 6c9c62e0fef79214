/*
 * Carries a Role_Skill list plus the inherited codes value; the list is null until set and is kept
 * by reference.
 */
package com.cynelix.domain;

import java.util.List;

public class Role_SkillRpcSerializable extends RpcSerializable{
	private static final long serialVersionUID = 1L;
	private List<Role_Skill> role_SkillList;

	public List<Role_Skill> getRole_SkillList() {
		return role_SkillList;
	}

	public void setRole_SkillList(List<Role_Skill> role_SkillList) {
		this.role_SkillList = role_SkillList;
	}	
	
}
