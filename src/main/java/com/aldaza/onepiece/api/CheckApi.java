package com.aldaza.onepiece.api;

import com.cynelix.domain.RpcSerializable;

/**
 * The outcome comes back wrapped in an RpcSerializable, not as a bare int.
 */
public interface CheckApi {

	/**
	 * 登录验证
	 * @param guid
	 * @param token
	 * @return  0 成功 1 账号验证失败
	 */
	RpcSerializable checkLogin(String guid, String token);
}
