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

	/** 0 a compass charge used, 2 none left, 5 no character. */
	public RpcSerializable serchCompass(String account, String token, Integer accountId) {
		World.Player p = w.caller(accountId, token);
		RpcSerializable r = new RpcSerializable();
		if (p == null) {
			r.setCodes(5);
		} else if (p.hungry > 0) {
			p.hungry--;
			r.setCodes(0);
		} else {
			r.setCodes(2);
		}
		return r;
	}
}
