/*
 * Bundles a list of GameChannelTalk messages into one serializable unit; the list is null until
 * setTalks is called.
 */
package com.cynelix.domain;

import java.util.List;

public class GameChannelTalkRpc extends RpcSerializable {
	private static final long serialVersionUID = 1L;
	private List<GameChannelTalk> talks;

	public List<GameChannelTalk> getTalks() {
		return talks;
	}

	public void setTalks(List<GameChannelTalk> talks) {
		this.talks = talks;
	}
}
