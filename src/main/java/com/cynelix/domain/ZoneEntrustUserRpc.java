/*
 * Carries a ZoneEntrustUser list plus the inherited codes value; the list is null until set.
 */
package com.cynelix.domain;

import java.util.List;

public class ZoneEntrustUserRpc  extends RpcSerializable{
	private List<ZoneEntrustUser> datas;

	public List<ZoneEntrustUser> getDatas() {
		return datas;
	}

	public void setDatas(List<ZoneEntrustUser> datas) {
		this.datas = datas;
	}
	
	
}
