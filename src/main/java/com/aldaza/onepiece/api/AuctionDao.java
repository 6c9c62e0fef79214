package com.aldaza.onepiece.api;

import com.cynelix.domain.AuctionRpcSerializable;
import com.cynelix.domain.RpcSerializable;

/**
 * userId is a primitive int here, so callers holding a boxed id are unboxed and must not pass
 * null.
 */
public interface AuctionDao {

	
	/**
	 * 最新
	 * @param account
	 * @param token
	 * @param userId
	 * @return
	 */
	public AuctionRpcSerializable findAllNew(String account,String token,int userId);
	
	/**
	 * 置顶
	 * @param account
	 * @param token
	 * @param userId
	 * @return
	 */
	public AuctionRpcSerializable findTop(String account,String token,int userId);
	
	/**
	 * 上架
	 * @param account
	 * @param token
	 * @param userId
	 * @return
	 */
	public RpcSerializable sell(String account,String token,int userId,int itemId,int count,int price,String name);
	
	
	/**
	 * 个人
	 * @param account
	 * @param token
	 * @param userId
	 * @return
	 */
	public AuctionRpcSerializable findOld(String account,String token,int userId);
	
	/**
	 * 购买物品
	 * @param account
	 * @param token
	 * @param userId
	 * @param auctionId
	 * @return
	 */
	public RpcSerializable buy(String account,String token,int userId,int auctionId);
}
