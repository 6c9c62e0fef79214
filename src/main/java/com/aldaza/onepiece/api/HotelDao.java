package com.aldaza.onepiece.api;

import com.cynelix.domain.RpcSerializable;

/**
 * hp and mp are boxed Integers, so the interface itself lets a caller pass null.
 */
public interface HotelDao {

	/**
	 * 使用客栈
	 * @param account
	 * @param token
	 * @param accountId
	 * @param hp
	 * @param mp
	 * @return  0 成功 -1,未找到角色数据
	 */
	public RpcSerializable ReplyCharactersHpMp(String account,String token,Integer accountId,Integer hp,Integer mp);
}
