// A plain stand-in for the game's server, for running and testing the client; not the game's own server.
package gameserver;

import com.aldaza.onepiece.api.UserDao;
import com.cynelix.domain.RpcSerializable;

/** Accounts: register, log in (codes = the account id), recover and change a password. */
public class UserDaoImpl implements UserDao {

	private final World w;

	public UserDaoImpl(World w) {
		this.w = w;
	}

	public RpcSerializable login(String account, String password, String serverName) {
		World.Account a = w.accountByName(account);
		return codes(a != null && a.password.equals(password) ? a.id : 0);
	}

	/** Changes the password of account userId when oldPassword is right: 1 ok, 0 old password wrong, -1 fail. */
	public RpcSerializable updatePassWord(String account, String token, String oldPassword, String newPassword,
			String userId) {
		World.Account a;
		try {
			a = w.accounts.get(Integer.valueOf(userId));
		} catch (NumberFormatException e) {
			a = null;
		}
		if (a == null || newPassword == null || newPassword.length() == 0) {
			return codes(-1);
		}
		if (!a.password.equals(oldPassword)) {
			return codes(0);
		}
		a.password = newPassword;
		return codes(1);
	}

	/** The callers pass username, password, QQ and e-mail in this order. */
	public RpcSerializable AddUsers(String user_Id, String iphone, String zhanghao, String mi) {
		if (user_Id == null || user_Id.length() == 0 || iphone == null || iphone.length() == 0) {
			return codes(1);
		}
		if (w.accountByName(user_Id) != null) {
			return codes(2);
		}
		World.Account a = new World.Account();
		a.id = w.accounts.size() + 1;
		a.username = user_Id;
		a.password = iphone;
		a.qq = zhanghao;
		a.email = mi;
		w.accounts.put(a.id, a);
		return codes(0);
	}

	/** 0 when the user exists (the password would go to its e-mail), 2 when not. */
	public RpcSerializable PasswordRecover(String iphone) {
		return codes(w.accountByName(iphone) != null ? 0 : 2);
	}

	static RpcSerializable codes(int codes) {
		RpcSerializable r = new RpcSerializable();
		r.setCodes(codes);
		return r;
	}
}
