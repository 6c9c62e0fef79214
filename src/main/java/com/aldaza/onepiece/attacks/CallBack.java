/*
 * Single-method callback contract that hands an arbitrary message object to its implementer.
 */
package com.aldaza.onepiece.attacks;

public interface CallBack {
	public void call(Object msg);
	
}
