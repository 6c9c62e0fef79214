/*
 * Declares ranking calls: reading rankings by type, reading YouCharactersAttribute and updating a
 * ranking.
 */
package com.aldaza.onepiece.api;

import com.cynelix.domain.ICanRanking;
import com.cynelix.domain.RpcSerializable;
import com.cynelix.domain.YouCharactersAttribute;

public interface PkDao {

	public ICanRanking getICanRanking(String account,String token,Integer accountId,Integer type);
	
	public YouCharactersAttribute getYouCharacter(String account,String token,Integer accountId);
	
	/**
	 * delRanking, type and ranking are consecutive Integers, so their order matters.
	 */
	public RpcSerializable updateRanking(String account,String token,Integer accountId,Integer delRanking,Integer type,Integer ranking);
}
