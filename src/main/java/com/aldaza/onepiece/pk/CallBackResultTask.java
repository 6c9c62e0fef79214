/*
 * Callback with no arguments and no result, invoked through call.
 */
package com.aldaza.onepiece.pk;

public interface CallBackResultTask {
	public void call();
}
