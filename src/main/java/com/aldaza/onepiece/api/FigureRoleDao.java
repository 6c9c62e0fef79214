/*
 * Declares calls for one character: unwield takes an account id and a pack id, while the four
 * lookups take a character id and return attributes, skills or equipment.
 */
package com.aldaza.onepiece.api;

import com.cynelix.domain.Role_Attribute;
import com.cynelix.domain.Role_Equipment;
import com.cynelix.domain.Role_SkillRpcSerializable;
import com.cynelix.domain.RpcSerializable;

public interface FigureRoleDao {
	
	public RpcSerializable unwield(String account,String token,Integer accountId,Integer packId);
	
	public Role_Attribute serch_FigureRole_Attribute(String account,String token,Integer characterId);
	
	public Role_SkillRpcSerializable serch_FigureRole_skill(String account,String token,Integer characterId);
	
	public Role_SkillRpcSerializable serch_FigureRole_type(String account,String token,Integer characterId);
	
	/**
	 * Takes characterId as a primitive int, unlike the Integer ids of the other lookups.
	 */
	public Role_Equipment serch_FigureRole_Equipment(String account,String token,int characterId);
}
