package com.aldaza.onepiece.api;

import com.cynelix.domain.UseRpcSerializable;

/**
 * The four int arguments are primitive, so their order must be kept.
 */
public interface UseItemDao {

	public UseRpcSerializable use(String account,String token,int userId,int characterId,int type,int number);
}
