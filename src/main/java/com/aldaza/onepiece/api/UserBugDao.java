package com.aldaza.onepiece.api;

import com.cynelix.domain.RpcSerializable;
import com.cynelix.domain.UserBugItems;
import com.cynelix.domain.UserBugRpcSerializable;

/**
 * delMessage takes the account id and then the message id, both Integer, so their order matters.
 */
public interface UserBugDao {

	public UserBugRpcSerializable getUserBug(String account,String token,Integer accountId);
	
	/**
	 * itemId comes before content.
	 */
	public RpcSerializable addUserBug(String account,String token,Integer accountId,Integer itemId,String content);
	
	public RpcSerializable delMessage(String account,String token,Integer accountId,Integer messageId);

	public UserBugItems getUserBugInfo(String account,String token,Integer accountId,Integer messageId);
}
