/*
 * Declares two item lookups by int item id, each returning ItemInfoRpc.
 */
package com.aldaza.onepiece.api;

import com.cynelix.domain.ItemInfoRpc;

public interface CommonDao {

	
	public ItemInfoRpc getIteminfo(int itemId);
	
	public ItemInfoRpc getIteminsfo(int itemId);
}
