/*
 * Declares two ranking queries that take only account and token, with no player id.
 */
package com.aldaza.onepiece.api;

import com.cynelix.domain.GameRanking_npcRpcSerializable;

public interface GameRankingDao {

	
	public GameRanking_npcRpcSerializable serchtoplevel(String account,String token);
	
	public GameRanking_npcRpcSerializable serchtopmoney(String account,String token);
}
