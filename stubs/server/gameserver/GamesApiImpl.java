// A plain stand-in for the game's server, for running and testing the client; not the game's own server.
package gameserver;

import com.aldaza.onepiece.api.GamesApi;
import com.cynelix.domain.GamesRpcSerializable;

/** Version check: this server knows one version only, so there is never an update (1). */
public class GamesApiImpl implements GamesApi {

	static final String VERSION = "1.0";

	public GamesApiImpl(World w) {
	}

	public int checkVersion() {
		return 1;
	}

	public GamesRpcSerializable getVersionInfo() {
		GamesRpcSerializable g = new GamesRpcSerializable();
		g.setVersion(VERSION);
		g.setUrl("");
		return g;
	}
}
