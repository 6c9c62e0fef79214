/*
 * Carries a ZoneTypeBean list plus the inherited codes value; the list starts null and the setter
 * keeps the given reference.
 */
package com.cynelix.domain;

import java.util.List;

public class ZoneTypeRpcSerializable extends RpcSerializable{
	private static final long serialVersionUID = 1L;
	private List<ZoneTypeBean> zoneTypes = null;

	public List<ZoneTypeBean> getZoneTypes() {
		return zoneTypes;
	}

	public void setZoneTypes(List<ZoneTypeBean> zoneTypes) {
		this.zoneTypes = zoneTypes;
	}
	
}
