// A plain stand-in for the game's server, for running and testing the client; not the game's own server.
package gameserver;

import java.util.ArrayList;
import java.util.List;

import com.aldaza.onepiece.api.ZoneDao;
import com.cynelix.domain.ZoneBean;
import com.cynelix.domain.ZoneRpcSerializable;

/** The zones of a zone type (type t holds zones 5t-4..5t). */
public class ZoneDaoImpl implements ZoneDao {

	public ZoneDaoImpl(World w) {
	}

	public ZoneRpcSerializable serchzone(String account, String token, int userId) {
		List<ZoneBean> list = new ArrayList<ZoneBean>();
		int per = Zones.ZONES / Zones.TYPES;
		for (int z = (userId - 1) * per + 1; z <= userId * per; z++) {
			ZoneBean b = new ZoneBean();
			b.setName(Zones.NAMES[z - 1]);
			b.setDetail("怪物等级：" + Zones.needLevel(z) + "-" + (Zones.needLevel(z) + 2));
			b.setNeedlevel(Zones.needLevel(z));
			list.add(b);
		}
		ZoneRpcSerializable r = new ZoneRpcSerializable();
		r.setZones(list);
		return r;
	}
}
