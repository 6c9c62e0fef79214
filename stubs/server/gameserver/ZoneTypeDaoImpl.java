// A plain stand-in for the game's server, for running and testing the client; not the game's own server.
package gameserver;

import java.util.ArrayList;
import java.util.List;

import com.aldaza.onepiece.api.ZoneTypeDao;
import com.cynelix.domain.RpcSerializable;
import com.cynelix.domain.ZoneTypeBean;
import com.cynelix.domain.ZoneTypeRpcSerializable;

/** The zone types of the world map and the compass a map button uses. */
public class ZoneTypeDaoImpl implements ZoneTypeDao {

	private final World w;

	public ZoneTypeDaoImpl(World w) {
		this.w = w;
	}

	public ZoneTypeRpcSerializable serchzonetype(String account, String token) {
		List<ZoneTypeBean> list = new ArrayList<ZoneTypeBean>();
		for (int t = 1; t <= Zones.TYPES; t++) {
			list.add(new ZoneTypeBean());
		}
		ZoneTypeRpcSerializable r = new ZoneTypeRpcSerializable();
		r.setZoneTypes(list);
		return r;
	}

	/** 0 a compass charge used, 2 none left. */
	public RpcSerializable serchCompass(String account, String token, Integer accountId) {
		World.Player p = w.player(accountId);
		if (p.hungry == 0) {
			return World.codes(2);
		}
		p.hungry--;
		return World.codes(0);
	}
}
