/*
 * Base for the payload types here, adding one int codes field that is 0 until set.
 */
package com.cynelix.domain;

import java.io.Serializable;

public class RpcSerializable implements Serializable {
	private int codes;

	public int getCodes() {
		return codes;
	}

	public void setCodes(int codes) {
		this.codes = codes;
	}	
}
