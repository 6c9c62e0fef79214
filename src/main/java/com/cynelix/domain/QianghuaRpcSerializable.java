/*
 * Returns a list of Qianghua rows plus a message string in one RpcSerializable payload; the two
 * are null until set and independent, so a reply may carry text without rows.
 */
package com.cynelix.domain;

import java.util.List;

public class QianghuaRpcSerializable extends RpcSerializable{
	private static final long serialVersionUID = 1L;
	List<Qianghua> qianghuas=null;

	public List<Qianghua> getQianghuas() {
		return qianghuas;
	}

	public void setQianghuas(List<Qianghua> qianghuas) {
		this.qianghuas = qianghuas;
	}

	private String message;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
	
}
