// A plain stand-in for the game's server, for running and testing the client; not the game's own server.
package gameserver;

import java.util.ArrayList;
import java.util.List;

import com.aldaza.onepiece.api.ZoneEntrustUserDao;
import com.cynelix.domain.ZoneEntrust;
import com.cynelix.domain.ZoneEntrustUser;
import com.cynelix.domain.ZoneEntrustUserRpc;

/** A player's entrusts: entrusting one (its item leaves the bag) and collecting it when its time is over. */
public class ZoneEntrustUserDaoImpl implements ZoneEntrustUserDao {

	private final World w;
	private final List<ZoneEntrustUser> records = new ArrayList<ZoneEntrustUser>();

	public ZoneEntrustUserDaoImpl(World w) {
		this.w = w;
	}

	/** The caller's entrusts: codes 0. */
	public ZoneEntrustUserRpc my(int accountId) {
		return mine(accountId, 0);
	}

	/**
	 * Collects the entrust record with that id (the parameter is the record's id): 0 collected (the
	 * rewards are given and the record goes), 1 its time is not over, 2 no such record, 3 bag full.
	 * Answers with the owner's records.
	 */
	public ZoneEntrustUserRpc obtain(long accountId) {
		for (ZoneEntrustUser u : records) {
			if (u.getId() != accountId) {
				continue;
			}
			World.Player p = w.player(u.getGuid());
			if (u.getEndtime() > System.currentTimeMillis()) {
				return mine(p.id, 1);
			}
			if (!w.addItem(p, Seed.ENTRUST_REWARD[u.getEntrustid()], 2 * u.getSize())) {
				return mine(p.id, 3);
			}
			w.earn(p, 0, Seed.ENTRUST_GAMEPOINT * u.getSize());
			w.addExp(p, Seed.ENTRUST_EXP * u.getSize());
			records.remove(u);
			return mine(p.id, 0);
		}
		return mine(0, 2);
	}

	/**
	 * Entrusts companyId (a ZoneEntrust id) once, taking one of the entrust's item (itemId, as the
	 * caller sends it) from the bag: 0 entrusted, 2 not enough of the item. Answers with the
	 * caller's records.
	 */
	public ZoneEntrustUserRpc entrust(int accountId, int companyId, int itemId) {
		ZoneEntrust z = Seed.entrusts().get(companyId - 1);
		if (!w.removeItems(w.player(accountId), z.getItemid(), 1)) {
			return mine(accountId, 2);
		}
		ZoneEntrustUser u = new ZoneEntrustUser();
		u.setId(w.nextId());
		u.setGuid(accountId);
		u.setEndtime(System.currentTimeMillis() + z.getTime());
		u.setEntrustid(z.getId());
		u.setSize(1);
		records.add(u);
		return mine(accountId, 0);
	}

	private ZoneEntrustUserRpc mine(int guid, int codes) {
		List<ZoneEntrustUser> list = new ArrayList<ZoneEntrustUser>();
		for (ZoneEntrustUser u : records) {
			if (u.getGuid() == guid) {
				list.add(u);
			}
		}
		ZoneEntrustUserRpc r = new ZoneEntrustUserRpc();
		r.setDatas(list);
		r.setCodes(codes);
		return r;
	}
}
