// A plain stand-in for the game's server, for running and testing the client; not the game's own server.
package gameserver;

import com.aldaza.onepiece.api.GamesApi;
import com.cynelix.domain.GamesRpcSerializable;

/** Version check: this server knows one version only, so there is never an update (1). */
public class GamesApiImpl implements GamesApi {

	public GamesApiImpl(World w) {
	}

	public int checkVersion() {
		return 1;
	}

	public GamesRpcSerializable getVersionInfo() {
		throw new UnsupportedOperationException();
	}
}
