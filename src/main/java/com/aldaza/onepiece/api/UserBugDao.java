package com.aldaza.onepiece.api;

import com.cynelix.domain.RpcSerializable;
import com.cynelix.domain.UserBugItems;
import com.cynelix.domain.UserBugRpcSerializable;

/**
 * delMessage takes two Integer account ids in a row, so their order matters.
 */
public interface UserBugDao {

	public UserBugRpcSerializable getUserBug(String account,String token,Integer accountId);
	
	/**
	 * itemId comes before content.
	 */
	public RpcSerializable addUserBug(String account,String token,Integer accountId,Integer itemId,String content);
	
	public RpcSerializable delMessage(String account,String token,Integer accountId,Integer accountId2);

	public UserBugItems getUserBugInfo(String account,String token,Integer accountId,Integer type);
}
