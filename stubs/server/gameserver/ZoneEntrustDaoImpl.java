// A plain stand-in for the game's server, for running and testing the client; not the game's own server.
package gameserver;

import com.aldaza.onepiece.api.ZoneEntrustDao;
import com.cynelix.domain.ZoneEntrustRpc;

/** The zone entrusts on offer. */
public class ZoneEntrustDaoImpl implements ZoneEntrustDao {

	public ZoneEntrustDaoImpl(World w) {
	}

	public ZoneEntrustRpc findAll() {
		ZoneEntrustRpc r = new ZoneEntrustRpc();
		r.setDatas(Seed.entrusts());
		return r;
	}
}
