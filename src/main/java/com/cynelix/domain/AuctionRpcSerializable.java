/*
 * Reply wrapper pairing RpcSerializable's codes with a list of Auction rows; the getter returns
 * the stored list itself.
 */
package com.cynelix.domain;

import java.util.List;

/**
 * Carries a page of the auction list. It is null until setAuctions is called.
 */
public class AuctionRpcSerializable extends RpcSerializable {
	private static final long serialVersionUID = 1L;
	private List<Auction> auctions;

	public List<Auction> getAuctions() {
		return auctions;
	}
	public void setAuctions(List<Auction> auctions) {
		this.auctions = auctions;
	}
}
