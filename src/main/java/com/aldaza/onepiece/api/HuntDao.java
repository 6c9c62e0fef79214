/*
 * Declares hunting calls for one account: listing NPCs by type, dropping normal or boss equipment,
 * picking items up, applying experience and reading hunt skills. Each call takes account, token
 * and account id first.
 */
package com.aldaza.onepiece.api;

import com.cynelix.domain.Hunt_Skill;
import com.cynelix.domain.NpcsItemsRpcSerializable;
import com.cynelix.domain.RpcSerializable;

public interface HuntDao {

	public NpcsItemsRpcSerializable NpcType(String account,String token,Integer accountId,Integer type);
	
	public NpcsItemsRpcSerializable DropEquipment(String account,String token,Integer accountId,Integer id);
	
	public NpcsItemsRpcSerializable DropBossEquipment(String account,String token,Integer accountId,Integer bossNum,Integer fazhen,Integer type);
	
	public RpcSerializable PickEquipment(String account,String token,Integer accountId,Integer itemId,Integer type);
	
	/**
	 * type, experience and typeId are all Integer, so their order must be kept.
	 */
	public RpcSerializable CharactersUpgrades(String account,String token,Integer accountId,Integer type,Integer experience,Integer typeId);
	
	public Hunt_Skill getAccHunt_Skill(String account,String token,Integer accountId);

}
