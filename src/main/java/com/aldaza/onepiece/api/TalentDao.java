/*
 * Declares reading an account's talents and updating them through six positional int values,
 * talent1 to talent6.
 */
package com.aldaza.onepiece.api;

import com.cynelix.domain.RpcSerializable;
import com.cynelix.domain.TalentRpcSerializable;

public interface TalentDao {

	public TalentRpcSerializable find_By_GUID(String account,String token,Integer accountId);
	
	public RpcSerializable updateTalent(String account,String token,Integer accountId,int talent1,int talent2,int talent3,int talent4,int talent5,int talent6);
}
