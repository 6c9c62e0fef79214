/*
 * Declares an item listing by type and a purchase of count items, all with primitive int
 * arguments.
 */
package com.aldaza.onepiece.api;

import com.cynelix.domain.ItemRpcSerializable;
import com.cynelix.domain.RpcSerializable;

public interface ItemDao {

	public ItemRpcSerializable find_by_type(String account,String token,int type);
	
	public RpcSerializable buyUseRmb(String account,String token,int userId,int itemId,int count);
}
