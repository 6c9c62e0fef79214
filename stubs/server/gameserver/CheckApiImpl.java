// A plain stand-in for the game's server, for running and testing the client; not the game's own server.
package gameserver;

import com.aldaza.onepiece.api.CheckApi;
import com.cynelix.domain.RpcSerializable;

/** 0 when guid names an account and the token is that account's id, else 1. */
public class CheckApiImpl implements CheckApi {

	private final World w;

	public CheckApiImpl(World w) {
		this.w = w;
	}

	public RpcSerializable checkLogin(String guid, String token) {
		try {
			int id = Integer.parseInt(guid.trim());
			boolean ok = w.accounts.containsKey(id) && token != null && Integer.parseInt(token.trim()) == id;
			return UserDaoImpl.codes(ok ? 0 : 1);
		} catch (Exception e) {
			return UserDaoImpl.codes(1);
		}
	}
}
