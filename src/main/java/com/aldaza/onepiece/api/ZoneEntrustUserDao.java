/*
 * Declares three per-account entrust calls; obtain takes the account id as a long, while my and
 * entrust take an int.
 */
package com.aldaza.onepiece.api;

import com.cynelix.domain.ZoneEntrustUserRpc;

public interface ZoneEntrustUserDao {

	public ZoneEntrustUserRpc my(int accountId);
	
	public ZoneEntrustUserRpc obtain(long accountId);
	
	public ZoneEntrustUserRpc entrust(int accountId,int companyId,int itemId);
}
