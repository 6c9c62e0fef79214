/*
 * Declares one call, taking no arguments, that returns a ZoneEntrustRpc.
 */
package com.aldaza.onepiece.api;

import com.cynelix.domain.ZoneEntrustRpc;

public interface ZoneEntrustDao {

	public ZoneEntrustRpc findAll();
}
