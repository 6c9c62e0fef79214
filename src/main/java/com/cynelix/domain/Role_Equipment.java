/*
 * Carries a list of Role_Equipement_Item entries as one RpcSerializable payload; the list is null
 * until set.
 */
package com.cynelix.domain;

import java.util.List;

public class Role_Equipment extends RpcSerializable {
	private static final long serialVersionUID = 1L;
	private List<Role_Equipement_Item> listItem;

	public List<Role_Equipement_Item> getListItem() {
		return listItem;
	}

	public void setListItem(List<Role_Equipement_Item> listItem) {
		this.listItem = listItem;
	}

	
	

	
}
