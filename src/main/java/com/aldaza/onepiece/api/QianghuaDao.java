/*
 * Declares equipment strengthening calls keyed by character id: listing pack equipment, forge and
 * Sophistication on a pack slot, and two material lookups.
 */
package com.aldaza.onepiece.api;

import com.cynelix.domain.QianghuaRpcSerializable;
import com.cynelix.domain.RpcSerializable;

public interface QianghuaDao {

	
	public QianghuaRpcSerializable get_Pack_Equipment(String account,String token,Integer characterId);
	
	public QianghuaRpcSerializable forge(String account,String token,Integer characterId,Integer packId,Integer forge);
	
	public RpcSerializable Sophistication(String account,String token,Integer characterId,Integer packId,Integer sophistication);
	
	public QianghuaRpcSerializable serchpakcailiao_Sql(String account,String token,Integer characterId,Integer packId);
	
	/**
	 * Unlike the others, looks up by material name and item id instead of character id.
	 */
	public QianghuaRpcSerializable serch_qianghuahou(String account,String token,String materialName,Integer itemId);
}
