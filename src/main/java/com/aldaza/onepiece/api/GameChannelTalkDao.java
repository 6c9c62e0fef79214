package com.aldaza.onepiece.api;

import com.cynelix.domain.GameChannelTalkRpc;

/**
 * Here id is a String, unlike the Integer ids elsewhere.
 */
public interface GameChannelTalkDao {

	public GameChannelTalkRpc finNew(String account,String token,String id,int type);
	
	public GameChannelTalkRpc finTop(String account,String token,String id);
	
	/**
	 * Five String arguments sit around the int channel, so their order is easy to break.
	 */
	public GameChannelTalkRpc talk(String account,String token,String targetService,int channel,String message,String what);
}
