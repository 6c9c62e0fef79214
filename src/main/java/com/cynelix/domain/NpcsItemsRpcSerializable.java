/*
 * Carries a list of Game_Npcs_Items as an RpcSerializable payload; the package-private field is
 * null until set.
 */
package com.cynelix.domain;

import java.util.List;

public class NpcsItemsRpcSerializable extends RpcSerializable{
	private static final long serialVersionUID = 1L;
	List<Game_Npcs_Items> NpcsItemsList=null;
	public List<Game_Npcs_Items> getNpcsItemsList() {
		return NpcsItemsList;
	}
	public void setNpcsItemsList(List<Game_Npcs_Items> npcsItemsList) {
		NpcsItemsList = npcsItemsList;
	}
	

}
