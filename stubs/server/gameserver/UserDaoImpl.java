// A plain stand-in for the game's server, for running and testing the client; not the game's own server.
package gameserver;

import com.aldaza.onepiece.api.UserDao;
import com.cynelix.domain.RpcSerializable;

/** Accounts: register, log in (codes = the account id), recover a password. */
public class UserDaoImpl implements UserDao {

	private final World w;

	public UserDaoImpl(World w) {
		this.w = w;
	}

	public RpcSerializable login(String account, String password, String serverName) {
		World.Account a = w.accountByName(account);
		return World.codes(a != null && a.password.equals(password) ? a.id : 0);
	}

	public RpcSerializable updatePassWord(String account, String token, String oldPassword, String newPassword,
			String userId) {
		throw new UnsupportedOperationException();
	}

	/** 0 registered, 2 the name is taken. */
	public RpcSerializable AddUsers(String userName, String password, String qq, String email) {
		if (w.accountByName(userName) != null) {
			return World.codes(2);
		}
		World.Account a = new World.Account();
		a.id = w.accounts.size() + 1;
		a.username = userName;
		a.password = password;
		w.accounts.put(a.id, a);
		return World.codes(0);
	}

	/** 0 when the user exists (the password would go to its e-mail), 2 when not. */
	public RpcSerializable PasswordRecover(String iphone) {
		return World.codes(w.accountByName(iphone) != null ? 0 : 2);
	}
}
