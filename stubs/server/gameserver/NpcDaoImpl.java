// A plain stand-in for the game's server, for running and testing the client; not the game's own server.
package gameserver;

import java.util.List;

import com.aldaza.onepiece.api.NpcDao;
import com.cynelix.domain.GameNpcInfo;
import com.cynelix.domain.GameNpcInfoRpcSerializable;

/** The NPCs of a zone (the argument is the zone id 1..25 of the map button). */
public class NpcDaoImpl implements NpcDao {

	private final World w;

	public NpcDaoImpl(World w) {
		this.w = w;
	}

	/** 0 the zone's NPCs, 1 no such zone. */
	public GameNpcInfoRpcSerializable getGameNpcList(Integer accountId) {
		List<GameNpcInfo> list = w.zones.zoneNpcs(accountId);
		GameNpcInfoRpcSerializable r = new GameNpcInfoRpcSerializable();
		r.setCodes(list.isEmpty() ? 1 : 0);
		r.setGameNpcInfoList(list);
		return r;
	}
}
