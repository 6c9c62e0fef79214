/*
 * Adds a captain id to an RpcSerializable reply, so one getCaptainTeam answer carries both its
 * code and that id.
 */
package com.cynelix.domain;

/**
 * The caller's team as getCaptainTeam answers it. codes: 0 the caller is the captain, 1 not,
 * 2 server error.
 */
public class Team extends RpcSerializable {
	private static final long serialVersionUID = 1L;
	private int captain;//队长ID

	public int getCaptain() {
		return captain;
	}
	public void setCaptain(int captain) {
		this.captain = captain;
	}
}
