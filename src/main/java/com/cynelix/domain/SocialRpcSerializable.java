/*
 * Carries a list of Social entries on an RpcSerializable reply; the getter and setter pass the
 * same list reference through.
 */
package com.cynelix.domain;

import java.util.List;

/**
 * Carries a relationship list. It is null until setSocials is called.
 */
public class SocialRpcSerializable extends RpcSerializable {
	private static final long serialVersionUID = 1L;
	private List<Social> socials;

	public List<Social> getSocials() {
		return socials;
	}
	public void setSocials(List<Social> socials) {
		this.socials = socials;
	}
}
