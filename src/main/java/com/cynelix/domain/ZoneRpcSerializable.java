/*
 * Carries the ZoneBean entries of one zone type on an RpcSerializable reply, keeping the given
 * list reference as it is.
 */
package com.cynelix.domain;

import java.util.List;

/**
 * Carries the zones of one zone type. It is null until setZones is called.
 */
public class ZoneRpcSerializable extends RpcSerializable {
	private static final long serialVersionUID = 1L;
	private List<ZoneBean> zones;

	public List<ZoneBean> getZones() {
		return zones;
	}
	public void setZones(List<ZoneBean> zones) {
		this.zones = zones;
	}
}
