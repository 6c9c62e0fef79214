/*
 * Declares team NPC attack lookups for an account; Team_attack_npcinfo and Team_member_npcinfo
 * take the same arguments, but the second returns only a status RpcSerializable.
 */
package com.aldaza.onepiece.api;

import com.cynelix.domain.RpcSerializable;
import com.cynelix.domain.Team_attack_npcRpcSerializable;

public interface Team_attack_npcDao {

	public Team_attack_npcRpcSerializable serchtem(String account,String token,Integer accountId);
	
	public Team_attack_npcRpcSerializable Team_attack_npcinfo(String account,String token,Integer accountId,Integer flag);
	public RpcSerializable Team_member_npcinfo(String account,String token,Integer accountId,Integer flag);
}
