package com.aldaza.onepiece.api;

import com.cynelix.domain.RpcSerializable;

/**
 * login, AddUsers and PasswordRecover take no token.
 */
public interface UserDao {

	public RpcSerializable login(String account, String password,String serverName);

	/**
	 * 修改密码
	 * 
	 * @param oldPassword
	 *            旧密码
	 * @param newPassword
	 *            新密码
	 * @param userId
	 *            用户ID
	 * @return -1 更改失败 0 旧密码错误 1 更改成功
	 */
	public RpcSerializable updatePassWord(String account, String token, String oldPassword, String newPassword,
			String userId);

	/**
	 * All four arguments are Strings, so a swap still compiles.
	 */
	public RpcSerializable AddUsers(String userName, String password,String qq,String email);

	/**
	 * 密码找回
	 * 
	 * @param iphone
	 *            手机号码
	 * @return -1 手机号码错误
	 */
	public RpcSerializable PasswordRecover(String iphone);
}
