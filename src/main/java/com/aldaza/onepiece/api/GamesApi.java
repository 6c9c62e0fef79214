package com.aldaza.onepiece.api;

import com.cynelix.domain.GamesRpcSerializable;

/**
 * Returns a bare int, so callers must compare against the three codes listed below.
 */
public interface GamesApi {

	/**
	 * 检查版本信息
	 * @return 0 数据读取失败 1 无更新 2有更新
	 */
	int checkVersion();
	
	/**
	 * 获取游戏版本信息
	 * @return
	 */
	GamesRpcSerializable getVersionInfo();
}
