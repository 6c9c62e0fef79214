/*
 * Declares one zone lookup by account, token and int user id.
 */
package com.aldaza.onepiece.api;

import com.cynelix.domain.ZoneRpcSerializable;

public interface ZoneDao {

	public ZoneRpcSerializable serchzone(String account,String token,int userId);
}
