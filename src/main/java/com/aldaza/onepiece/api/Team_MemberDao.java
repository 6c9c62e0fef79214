package com.aldaza.onepiece.api;

import com.cynelix.domain.RpcSerializable;
import com.cynelix.domain.Team_Member_List;

/**
 * Most methods take account, token and then an accountId-style Integer. Argument order differs
 * between methods, so check each signature.
 */
public interface Team_MemberDao {


	/**
	 * 14. 获取队伍列表
	 * @param account
	 * @param token
	 * @param accountId
	 * @return
	 */
	public Team_Member_List getTeam_MemberAll(String account, String token, Integer accountId);

	/**
	 * @return
	 */
	public RpcSerializable addTeam_Member(String account, String token, Integer accountId, Integer teamId,
			Integer flag);

	/**
	 * 
	 * @param accountId
	 * @return
	 */
	public RpcSerializable delTeam_Member(String account, String token, Integer accountId, Integer teamId,
			Integer id);
	
	/**
	 * 获取队伍内队员状态是否可以出征
	 * @param account
	 * @param token
	 * @param accountId
	 * @param teamId
	 * @param npcId
	 * @return
	 */
	public Team_Member_List getTeam_Member_State(String account, String token, Integer accountId, Integer teamId,Integer npcId);
	
	/**
	 * 更新战斗命令队列
	 * @param account
	 * @param token
	 * @param userId
	 * @param captainId
	 * @param memberId
	 * @param sequence
	 * @return
	 */
	public RpcSerializable upTeam_Member_Sequence(String account, String token, Integer userId, Integer captainId, Integer memberId , Integer sequence);
	
	/**
	 * 更新队伍内用户状态
	 * @param account
	 * @param token
	 * @param accountId
	 * @param captainId
	 * @param userId
	 * @param prepare
	 * @return
	 */
	public RpcSerializable upTeam_Member_State(String account, String token, Integer accountId , Integer captainId, Integer userId,Integer prepare);
	
	/**
	 * 更新队伍全队状态
	 * @param account
	 * @param token
	 * @param memberId
	 * @param accountId
	 * @return
	 */
	public RpcSerializable getTeam_Member_Ready(String account, String token, Integer memberId ,Integer accountId);
	
	/**
	 * 接受组队(要判断队伍 等级)
	 * @param account
	 * @param token
	 * @param accountId
	 * @param memberId
	 * @return
	 */
	public RpcSerializable JoinTeam(String account, String token, Integer accountId, Integer memberId, Integer id);
}
