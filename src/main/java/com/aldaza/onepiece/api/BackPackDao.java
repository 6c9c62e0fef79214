/*
 * Declares the backpack operations for one account: adding, listing all items or by type, using,
 * mounting, deleting and adding item counts. Most calls take account and token before the account
 * id; AddBackPack, getCharacter_Pack_Item_Info and DelBackPack take only the ids.
 */
package com.aldaza.onepiece.api;

import com.cynelix.domain.Character_Pack_All;
import com.cynelix.domain.Character_Pack_Item_Info;
import com.cynelix.domain.RpcSerializable;

public interface BackPackDao {

	public RpcSerializable AddBackPack(Integer accountId);
	
	public Character_Pack_Item_Info getCharacter_Pack_Item_Info(Integer accountId,Integer itemsId);
	
	public Character_Pack_All getBackPackAll(String account,String token,Integer accountId);
	
	public Character_Pack_All getBackPackAllType(String account,String token,Integer accountId,Integer type);
	
	public RpcSerializable UseBackPackItems(String account,String token,Integer accountId,String costume);
	
	/**
	 * Six Integer arguments follow the token. A swapped pair still compiles, so keep this exact
	 * order.
	 */
	public RpcSerializable MountBackPackItems(String account,String token,Integer accountId,Integer characterType,Integer type,Integer equipmentType,Integer position,Integer packId);
	
	public RpcSerializable MountJzAndEh(String account,String token,Integer accountId,Integer equipmentType);
	
	public RpcSerializable DelAllBackPack(String account,String token,Integer accountId,Integer z);
	
	public RpcSerializable DelBackPack(Integer accountId,Integer packId);

	/**
	 * count and type are both Integer after itemId, so swapping them still compiles.
	 */
	public RpcSerializable AddBackPackNumber(String account,String token,Integer accountId,Integer itemId,Integer count,Integer type);
}
