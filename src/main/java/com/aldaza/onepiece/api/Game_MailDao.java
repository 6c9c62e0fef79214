/*
 * Declares the in-game mail calls: sending with currency amounts, listing mail, read and unread
 * state, deleting all or one, attachments, sent goods and mail, system messages and id-to-name
 * lookup. Every call takes account, token and account id; queries return Game_MailRpcSerializable
 * and changes return RpcSerializable.
 */
package com.aldaza.onepiece.api;

import com.cynelix.domain.Game_MailRpcSerializable;
import com.cynelix.domain.RpcSerializable;

public interface Game_MailDao {

	/**
	 * Gold, Silver, Copper and Coin are four consecutive Integer amounts between payee_ID and
	 * subject, so a swapped pair still compiles.
	 */
	public RpcSerializable Send_Game_Mail(String account,String token,Integer accountId,Integer payee_ID,Integer Gold,Integer Silver,Integer Copper,Integer Coin,String subject,String content);
	
	public Game_MailRpcSerializable Serch_Game_Mail(String account,String token,Integer accountId);
	public Game_MailRpcSerializable Serch_Game_Mail_Read_Unread(String account,String token,Integer accountId,Integer flag);
	/**
	 * Takes the same four arguments as Serch_Game_Mail_Read_Unread but returns only a status.
	 */
	public RpcSerializable Update_Game_Mail_Read_Unread(String account,String token,Integer accountId,Integer flag);
	public RpcSerializable delete_game_mail(String account,String token,Integer accountId);
	/**
	 * Differs from delete_game_mail only by the extra mailId argument.
	 */
	public RpcSerializable delete_game_mail_one(String account,String token,Integer accountId,Integer mailId);
	/**
	 * 附件相关
	 */
	public Game_MailRpcSerializable serch_Gamemail_Fujian(String account,String token,Integer accountId);
	/**
	 * 发送物品相关
	 */
	public Game_MailRpcSerializable Serch_sent_goods(String account,String token,Integer accountId);
	public Game_MailRpcSerializable Serch_sent_Mail(String account,String token,Integer accountId);

	/**
	 * 系统消息
	 * @param account
	 * @param token
	 * @param accountId
	 * @param flag
	 * @return
	 */
	public Game_MailRpcSerializable Serch_Game_Mail_personal_GM(String account,String token,Integer accountId,Integer flag);
	/**
	 * 查询玩家ID和名字
	 * @param account
	 * @param token
	 * @param accountId
	 * @return
	 */
	public Game_MailRpcSerializable Serch_ID_Name(String account,String token,Integer accountId);
}
