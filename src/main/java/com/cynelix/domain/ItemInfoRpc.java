/*
 * Pairs an Item definition with a Character_Pack record in one RpcSerializable payload; both start
 * null.
 */
package com.cynelix.domain;

//道具信息及其背包格
public class ItemInfoRpc extends RpcSerializable{
	private Item item;
	private Character_Pack pack;
	
	public Item getItem() {
		return item;
	}
	public void setItem(Item item) {
		this.item = item;
	}
	public Character_Pack getPack() {
		return pack;
	}
	public void setPack(Character_Pack pack) {
		this.pack = pack;
	}

	
}
