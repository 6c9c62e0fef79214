/*
 * Carries a list of GameRanking entries as one RpcSerializable payload; the list is null until
 * set, and the setter keeps the caller's reference.
 */
package com.cynelix.domain;

import java.util.List;

// 用户信息列表
public class GameRanking_npcRpcSerializable extends RpcSerializable{

	private static final long serialVersionUID = 1L;
	private List<GameRanking> gameRankings=null;
	public List<GameRanking> getGameRankings() {
		return gameRankings;
	}
	public void setGameRankings(List<GameRanking> gameRankings) {
		this.gameRankings = gameRankings;
	}

}
