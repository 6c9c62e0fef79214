/*
 * Carries a UserBugItem list plus the inherited codes value; the list is null until set and is
 * kept by reference.
 */
package com.cynelix.domain;

import java.util.List;

public class UserBugRpcSerializable extends RpcSerializable {
	private static final long serialVersionUID = 1L;
	private List<UserBugItem> UserBugItemList;


	public List<UserBugItem> getUserBugItemList() {
		return UserBugItemList;
	}
	public void setUserBugItemList(List<UserBugItem> userBugItemList) {
		UserBugItemList = userBugItemList;
	}	
}
