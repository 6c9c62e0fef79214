/*
 * Carries a ZoneEntrust list plus the inherited codes value; the list starts null until set.
 */
package com.cynelix.domain;

import java.util.List;

public class ZoneEntrustRpc extends RpcSerializable{
	private List<ZoneEntrust> datas;

	public List<ZoneEntrust> getDatas() {
		return datas;
	}

	public void setDatas(List<ZoneEntrust> datas) {
		this.datas = datas;
	}
	
}
