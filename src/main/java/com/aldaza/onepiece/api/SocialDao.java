/*
 * Declares listing, adding and deleting social entries for an account; list and delete take a
 * primitive int type, while add takes an Integer Categories.
 */
package com.aldaza.onepiece.api;

import com.cynelix.domain.RpcSerializable;
import com.cynelix.domain.SocialRpcSerializable;

public interface SocialDao {

	
	public SocialRpcSerializable Serch_Social(String account,String token,Integer accountId, int type);
	
	public RpcSerializable add_Social(String account,String token,Integer accountId,String character_Info,Integer Categories);
	
	public RpcSerializable delete_Social(String account,String token,Integer accountId,Integer friendGuid,int type);
}
