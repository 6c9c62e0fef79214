/*
 * Declares equipment forging calls keyed by character id: fetching pack equipment, then forge and
 * Sophistication, which each name a pack slot by packId plus one more Integer.
 */
package com.aldaza.onepiece.api;

import com.cynelix.domain.Character_Pack_Equipment;
import com.cynelix.domain.ForgeRpcSerializable;
import com.cynelix.domain.RpcSerializable;

public interface ForgeDao {

	
	public Character_Pack_Equipment get_Pack_Equipment(String account,String token,Integer characterId);
	
	public ForgeRpcSerializable forge(String account,String token,Integer characterId,Integer packId,Integer forge);
	
	public RpcSerializable Sophistication(String account,String token,Integer characterId,Integer packId,Integer sophistication);
}
