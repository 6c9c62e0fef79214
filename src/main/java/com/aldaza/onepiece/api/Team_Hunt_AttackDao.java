/*
 * Declares one void call of six primitive ints, without account or token.
 */
package com.aldaza.onepiece.api;

public interface Team_Hunt_AttackDao {

	public void execute(int teamId, int itemId, int guid, int bossA, int bossD, int count);
}
