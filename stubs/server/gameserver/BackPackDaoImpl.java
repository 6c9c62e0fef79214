// A plain stand-in for the game's server, for running and testing the client; not the game's own server.
package gameserver;

import java.util.ArrayList;
import java.util.List;

import com.aldaza.onepiece.api.BackPackDao;
import com.cynelix.domain.Character_Pack;
import com.cynelix.domain.Character_Pack_All;
import com.cynelix.domain.Character_Pack_Item_Info;
import com.cynelix.domain.Item;
import com.cynelix.domain.RpcSerializable;

/** The bag: list it, wear an item from it, destroy or add entries. */
public class BackPackDaoImpl implements BackPackDao {

	private final World w;

	public BackPackDaoImpl(World w) {
		this.w = w;
	}

	/** Nothing to prepare: every character has its bag from the start. */
	public RpcSerializable AddBackPack(Integer accountId) {
		return UserDaoImpl.codes(w.player(accountId) != null ? 0 : 1);
	}

	/** The figures of one of the character's entries (itemsId = the pack entry id). */
	public Character_Pack_Item_Info getCharacter_Pack_Item_Info(Integer accountId, Integer itemsId) {
		World.Player p = w.player(accountId);
		World.PackEntry e = w.entry(itemsId);
		Character_Pack_Item_Info r = new Character_Pack_Item_Info();
		if (p == null || e == null || e.owner != p.id) {
			r.setCodes(1);
			return r;
		}
		Item i = w.item(e.itemId);
		r.setId(e.id);
		r.setPhysics_attack(World.n(i.getMax_physics_attack()));
		r.setMagic_attack(World.n(i.getMax_magic_attack()));
		r.setPhysics_defense(World.n(i.getMax_physics_defense()));
		r.setMagic_defense(World.n(i.getMax_magic_defense()));
		r.setHp(World.n(i.getHp()));
		r.setMp(World.n(i.getMp()));
		return r;
	}

	public Character_Pack_All getBackPackAll(String account, String token, Integer accountId) {
		return list(w.caller(accountId, token), null);
	}

	public Character_Pack_All getBackPackAllType(String account, String token, Integer accountId, Integer type) {
		return list(w.caller(accountId, token), type);
	}

	/** The bag's entries (of one category when category is set), their count and the capacity. */
	private Character_Pack_All list(World.Player p, Integer category) {
		Character_Pack_All r = new Character_Pack_All();
		List<Character_Pack> list = new ArrayList<Character_Pack>();
		if (p == null) {
			r.setCodes(1);
		} else {
			for (World.PackEntry e : w.bag(p)) {
				Character_Pack c = w.pack(e);
				if (category == null || category.equals(c.getCategory())) {
					list.add(c);
				}
			}
		}
		r.setBackPackList(list);
		r.setCou(list.size());
		r.setMax(World.BAG_MAX);
		return r;
	}

	/** Uses one of an item of the bag (costume = the pack entry id), as UseItemDao.use does. */
	public RpcSerializable UseBackPackItems(String account, String token, Integer accountId, String costume) {
		World.PackEntry e;
		try {
			e = w.entry(Integer.valueOf(costume.trim()));
		} catch (Exception x) {
			return UserDaoImpl.codes(1);
		}
		if (e == null) {
			return UserDaoImpl.codes(1);
		}
		return UseItemDaoImpl.use(w, w.caller(accountId, token), e.itemId, e.id, 1);
	}

	/**
	 * The callers pass (class of the character, class the item is for, equipment type, position from
	 * MountJzAndEh, pack entry id). 0 worn (an item in that slot goes back to the bag), 1 wrong
	 * class, 2 not equipment, 4 no such item or level too low.
	 */
	public RpcSerializable MountBackPackItems(String account, String token, Integer accountId, Integer packItemId,
			Integer type, Integer z, Integer position, Integer characterSlot) {
		World.Player p = w.caller(accountId, token);
		World.PackEntry e = p == null ? null : w.bagEntry(p, characterSlot);
		if (e == null) {
			return UserDaoImpl.codes(4);
		}
		Item i = w.item(e.itemId);
		int et = World.n(i.getEquipmenttype());
		if (World.n(i.getCategory()) != 1 || et < 1 || et >= Seed.SLOT.length) {
			return UserDaoImpl.codes(2);
		}
		if (World.n(i.getType()) != 0 && World.n(i.getType()) != p.type) {
			return UserDaoImpl.codes(1);
		}
		if (World.n(i.getLevel()) > p.level) {
			return UserDaoImpl.codes(4);
		}
		int slot = Seed.SLOT[et] + (isPair(et) && position != null && position == 2 ? 1 : 0);
		World.PackEntry old = w.inSlot(p, slot);
		if (old != null) {
			old.slot = World.BAG;
		}
		e.slot = slot;
		w.capHpMp(p);
		return UserDaoImpl.codes(0);
	}

	/** Earrings and rings have two slots: 1 or 2, the first free one (1 when both are taken); other types 0. */
	public RpcSerializable MountJzAndEh(String account, String token, Integer accountId, Integer teamId) {
		World.Player p = w.caller(accountId, token);
		if (p == null || teamId == null) {
			return UserDaoImpl.codes(-1);
		}
		if (!isPair(teamId)) {
			return UserDaoImpl.codes(0);
		}
		int first = Seed.SLOT[teamId];
		return UserDaoImpl.codes(w.inSlot(p, first) != null && w.inSlot(p, first + 1) == null ? 2 : 1);
	}

	private static boolean isPair(int equipmenttype) {
		return equipmenttype == 7 || equipmenttype == 8;
	}

	/** Empties the bag of one category (z), or all of it when z is null or 0. */
	public RpcSerializable DelAllBackPack(String account, String token, Integer accountId, Integer z) {
		World.Player p = w.caller(accountId, token);
		if (p == null) {
			return UserDaoImpl.codes(1);
		}
		for (World.PackEntry e : w.bag(p)) {
			if (z == null || z == 0 || z.equals(w.item(e.itemId).getCategory())) {
				w.packs.remove(e.id);
			}
		}
		return UserDaoImpl.codes(0);
	}

	public RpcSerializable DelBackPack(Integer accountId, Integer packId) {
		World.Player p = w.player(accountId);
		World.PackEntry e = p == null ? null : w.bagEntry(p, packId);
		if (e == null) {
			return UserDaoImpl.codes(1);
		}
		w.packs.remove(e.id);
		return UserDaoImpl.codes(0);
	}

	/** Puts count of itemId into the bag: 0, or 1 when there is no such item or no room. */
	public RpcSerializable AddBackPackNumber(String account, String token, Integer accountId, Integer itemId,
			Integer count, Integer type) {
		World.Player p = w.caller(accountId, token);
		if (p == null || count == null || w.addItem(p, World.n(itemId), count) == null) {
			return UserDaoImpl.codes(1);
		}
		return UserDaoImpl.codes(0);
	}
}
