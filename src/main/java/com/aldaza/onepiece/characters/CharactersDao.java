/*
 * Remote character operations that return RpcSerializable results or a CharactersInfo, identified
 * by appid, GUID and numeric user id, plus the role, name, birthplace or NPC id where needed.
 */
package com.aldaza.onepiece.characters;

import com.cynelix.domain.CharactersInfo;
import com.cynelix.domain.RpcSerializable;

public interface CharactersDao {
	RpcSerializable getCharacters(Integer userid);
	RpcSerializable AddCharactersInfo(String appid,String GUID,Integer userid,Integer rolename,String charactersname,String born_place);
	CharactersInfo getCharactersInfo(String appid,String GUID,Integer userid);
	
	RpcSerializable getNpcsId(String appid,String GUID,Integer userid,Integer npcid);
	RpcSerializable addNpcsId(String appid,String GUID,Integer userid,Integer npcid);
}
