/*
 * Wraps a list of NPC stat sheets in an RpcSerializable payload; the list is null until set and is
 * stored by reference.
 */
package com.cynelix.domain;

import java.util.List;

//NPC脚本
public class GameNpcInfoRpcSerializable extends RpcSerializable{
private static final long serialVersionUID = 1L;
private List<GameNpcInfo> GameNpcInfoList=null;
public List<GameNpcInfo> getGameNpcInfoList() {
	return GameNpcInfoList;
}
public void setGameNpcInfoList(List<GameNpcInfo> gameNpcInfoList) {
	GameNpcInfoList = gameNpcInfoList;
}

}
