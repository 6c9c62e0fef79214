/*
 * Declares one NPC list lookup keyed only by account id.
 */
package com.aldaza.onepiece.api;

import com.cynelix.domain.GameNpcInfoRpcSerializable;

public interface NpcDao {

	
	public GameNpcInfoRpcSerializable getGameNpcList(Integer accountId);
}
