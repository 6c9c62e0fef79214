/*
 * Declares a zone type lookup by account and token, and a compass lookup that also takes the
 * account id.
 */
package com.aldaza.onepiece.api;

import com.cynelix.domain.RpcSerializable;
import com.cynelix.domain.ZoneTypeRpcSerializable;

public interface ZoneTypeDao {

	public ZoneTypeRpcSerializable serchzonetype(String account,String token);
	public RpcSerializable serchCompass(String account,String token,Integer accountId);
	
}
