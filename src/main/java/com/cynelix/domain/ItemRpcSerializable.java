/*
 * Reply wrapper pairing RpcSerializable's codes with a list of Item; getItems returns the stored
 * list itself.
 */
package com.cynelix.domain;

import java.util.List;

/**
 * Carries a shop's item list. It is null until setItems is called.
 */
public class ItemRpcSerializable extends RpcSerializable {
	private static final long serialVersionUID = 1L;
	private List<Item> items;

	public List<Item> getItems() {
		return items;
	}
	public void setItems(List<Item> items) {
		this.items = items;
	}
}
