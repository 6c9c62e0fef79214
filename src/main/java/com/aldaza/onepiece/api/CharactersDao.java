package com.aldaza.onepiece.api;

import com.cynelix.domain.CharactersInfo;
import com.cynelix.domain.RpcSerializable;

/**
 * Only getCharacters omits account and token; the others take them before accountId.
 */
public interface CharactersDao {

	
	public RpcSerializable addNpcsId(String account,String token,Integer accountId,Integer npcId);
	
	public RpcSerializable getNpcsId(String account,String token,Integer accountId,Integer mapId);
	
	
	/**
	 * 获取玩家角色
	 * @param accountId
	 * @return
	 */
	public RpcSerializable getCharacters(Integer accountId);
	
	/**
	 * 创建角色
	 * @param accountId
	 * @param type
	 * @param nickname
	 * @param camp
	 * @return
	 */
	public RpcSerializable AddCharactersInfo(String account,String token,Integer accountId,Integer type,String nickname,String camp);
	
	/**
	 * 获取当前登录角色
	 * @param accountId
	 * @return
	 */
	public CharactersInfo getCharactersInfo(String account,String token,Integer accountId);
}
