/*
 * Declares three character-attribute calls, each keyed by account, token and account id; two
 * return Role_Attribute and the update returns RpcSerializable.
 */
package com.aldaza.onepiece.api;

import com.cynelix.domain.Role_Attribute;
import com.cynelix.domain.RpcSerializable;

public interface AttributeDao {

	public RpcSerializable updateCharacterattributes(String account,String token,Integer accountId);

	public Role_Attribute getCharacterInfo(String account,String token,Integer accountId);
	
	public Role_Attribute getCharacterAttributes(String account,String token,Integer accountId);
}
