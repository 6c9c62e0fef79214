// A plain stand-in for the game's server, for running and testing the client; not the game's own server.
package gameserver;

import java.util.ArrayList;
import java.util.Iterator;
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

	/** The caller's entrusts: codes 0, 1 no such character. */
	public ZoneEntrustUserRpc my(int accountId) {
		return mine(accountId, w.player(accountId) == null ? 1 : 0);
	}

	/**
	 * Collects the entrust record with that id (the parameter is the record's id): 0 collected (the
	 * rewards are given and the record goes), 1 its time is not over, 2 no such record, 3 bag full.
	 * Answers with the owner's records.
	 */
	public ZoneEntrustUserRpc obtain(long accountId) {
		for (Iterator<ZoneEntrustUser> it = records.iterator(); it.hasNext();) {
			ZoneEntrustUser u = it.next();
			if (u.getId() != accountId) {
				continue;
			}
			World.Player p = w.player(u.getGuid());
			if (u.getEndtime() > System.currentTimeMillis()) {
				return mine(u.getGuid(), 1);
			}
			int reward = Seed.ENTRUST_REWARD[u.getEntrustid()];
			if (p == null || w.addItem(p, reward, 2 * u.getSize()) == null) {
				return mine(u.getGuid(), 3);
			}
			w.earn(p, 0, Seed.ENTRUST_GAMEPOINT * u.getSize());
			w.addExp(p, Seed.ENTRUST_EXP * u.getSize());
			it.remove();
			return mine(u.getGuid(), 0);
		}
		ZoneEntrustUserRpc r = new ZoneEntrustUserRpc();
		r.setCodes(2);
		r.setDatas(new ArrayList<ZoneEntrustUser>());
		return r;
	}

	/**
	 * Entrusts companyId (a ZoneEntrust id) once, taking one of the entrust's item (itemId, as the
	 * caller sends it) from the bag: 0 entrusted, 1 no such entrust or character, 2 not enough of
	 * the item. Answers with the caller's records.
	 */
	public ZoneEntrustUserRpc entrust(int accountId, int companyId, int itemId) {
		World.Player p = w.player(accountId);
		ZoneEntrust z = null;
		for (ZoneEntrust e : Seed.entrusts()) {
			if (e.getId() == companyId) {
				z = e;
			}
		}
		if (p == null || z == null) {
			return mine(accountId, 1);
		}
		int size = 1;
		if (!w.removeItems(p, z.getItemid(), size)) {
			return mine(accountId, 2);
		}
		ZoneEntrustUser u = new ZoneEntrustUser();
		u.setId(w.nextId());
		u.setGuid(p.id);
		u.setAddtime(System.currentTimeMillis());
		u.setEndtime(u.getAddtime() + z.getTime());
		u.setEntrustid(z.getId());
		u.setSize(size);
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
