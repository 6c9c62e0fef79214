/*
 * Adds no fields: a forge reply carries only the codes inherited from RpcSerializable.
 */
package com.cynelix.domain;

/**
 * Result of a forge. Only codes is read: 0 ok, 1 not strengthened, 2 failed, 3 not enough
 * materials, 4 using materials failed, 5 server error, 6 already top, 7 no such equipment.
 */
public class ForgeRpcSerializable extends RpcSerializable {
	private static final long serialVersionUID = 1L;
}
