/*
 * Carries a list of mail messages as one RpcSerializable payload; the list is null until set, and
 * the setter stores the given list itself.
 */
package com.cynelix.domain;

import java.util.List;

public class Game_MailRpcSerializable extends RpcSerializable {

	private static final long serialVersionUID = 1L;
	private List<Game_Mail> game_MailList=null;
	public List<Game_Mail> getGame_MailList() {
		return game_MailList;
	}
	public void setGame_MailList(List<Game_Mail> game_MailList) {
		this.game_MailList = game_MailList;
	}


}
