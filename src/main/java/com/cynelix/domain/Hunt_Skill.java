/*
 * Carries a list of Role_Skill entries as an RpcSerializable payload; the list starts null.
 */
package com.cynelix.domain;

import java.util.List;

public class Hunt_Skill extends RpcSerializable {
	private static final long serialVersionUID = 1L;
	private List<Role_Skill> list;

	public List<Role_Skill> getList() {
		return list;
	}

	public void setList(List<Role_Skill> list) {
		this.list = list;
	}

	
	
}
