package com.aldaza.onepiece.api;

import com.cynelix.domain.RpcSerializable;
import com.cynelix.domain.Team;

/**
 * The second parameter is named pwd here, while the other interfaces call it token.
 */
public interface TeamDao {

	/**
	 * 3. 搜索队伍列表 已完成 本接口仅给队伍等级小于或等于当前角色4级 的活动区域通关数大于当前角色2关的队伍
	 * 
	 * @param account
	 * @param pwd
	 * @param userId
	 *            提交id
	 * @return
	 */
	public Team getCaptainTeam(String account, String pwd, Integer userId);

	/**
	 * 4. 删除队伍
	 * @param account
	 * @param pwd
	 * @param userId
	 * @return
	 */
	public RpcSerializable delCaptainTeam(String account, String pwd, Integer userId);

	/**
	 * 1. 创建队伍
	 * @param account
	 * @param pwd
	 * @param characterId
	 * @param name
	 * @param state
	 * @param type
	 * @return
	 */
	public RpcSerializable addCaptainTeam(String account, String pwd, Integer characterId, String name, Integer state,
			Integer type);

	/**
	 * 
	 * @param accountId
	 * @return
	 */
	public RpcSerializable update(Integer accountId);
}
