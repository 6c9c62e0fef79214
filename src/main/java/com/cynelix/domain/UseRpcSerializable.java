/*
 * Adds a player-facing message to the code-bearing RpcSerializable reply returned after an item is
 * used.
 */
package com.cynelix.domain;

/**
 * Result of using an item. codes: 0 ok, 1 no such item, 3 server error; message is shown
 * to the player.
 */
public class UseRpcSerializable extends RpcSerializable {
	private static final long serialVersionUID = 1L;
	private String message;

	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
}
