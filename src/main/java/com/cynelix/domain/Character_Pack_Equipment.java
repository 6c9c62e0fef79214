/*
 * Carries a list of Character_Pack records as one serializable unit; the list starts null and the
 * getter returns the stored reference, so callers must set it before iterating.
 */
package com.cynelix.domain;

import java.util.List;

public class Character_Pack_Equipment extends RpcSerializable {

	private static final long serialVersionUID = 1L;
	private List<Character_Pack> list_Pack_Equipment = null;

	public Character_Pack_Equipment() {
		super();
	}

	public List<Character_Pack> getList_Pack_Equipment() {
		return list_Pack_Equipment;
	}

	public void setList_Pack_Equipment(List<Character_Pack> list_Pack_Equipment) {
		this.list_Pack_Equipment = list_Pack_Equipment;
	}
}
