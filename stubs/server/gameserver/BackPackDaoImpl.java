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

	public RpcSerializable AddBackPack(Integer accountId) {
		throw new UnsupportedOperationException();
	}

	public Character_Pack_Item_Info getCharacter_Pack_Item_Info(Integer accountId, Integer itemsId) {
		throw new UnsupportedOperationException();
	}

	public Character_Pack_All getBackPackAll(String account, String token, Integer accountId) {
		return list(w.player(accountId), null);
	}

	public Character_Pack_All getBackPackAllType(String account, String token, Integer accountId, Integer type) {
		return list(w.player(accountId), type);
	}

	/** The bag's entries (of one category when category is set), their count and the capacity. */
	private Character_Pack_All list(World.Player p, Integer category) {
		Character_Pack_All r = new Character_Pack_All();
		List<Character_Pack> list = new ArrayList<Character_Pack>();
		for (World.PackEntry e : w.bag(p)) {
			Character_Pack c = w.pack(e);
			if (category == null || category.equals(c.getCategory())) {
				list.add(c);
			}
		}
		r.setBackPackList(list);
		r.setCou(list.size());
		r.setMax(World.BAG_MAX);
		return r;
	}

	public RpcSerializable UseBackPackItems(String account, String token, Integer accountId, String costume) {
		throw new UnsupportedOperationException();
	}

	/**
	 * The callers pass (class of the character, class the item is for, equipment type, position from
	 * MountJzAndEh, pack entry id). 0 worn (an item in that slot goes back to the bag), 1 wrong
	 * class, 4 no such item or level too low.
	 */
	public RpcSerializable MountBackPackItems(String account, String token, Integer accountId, Integer characterType,
			Integer type, Integer equipmentType, Integer position, Integer packId) {
		World.Player p = w.player(accountId);
		World.PackEntry e = w.bagEntry(p, packId);
		if (e == null) {
			return World.codes(4);
		}
		Item i = w.item(e.itemId);
		int et = i.getEquipmenttype();
		if (i.getType() != 0 && i.getType() != p.type) {
			return World.codes(1);
		}
		if (i.getLevel() > p.level) {
			return World.codes(4);
		}
		int slot = Seed.SLOT[et] + (isPair(et) && position == 2 ? 1 : 0);
		World.PackEntry old = w.inSlot(p, slot);
		if (old != null) {
			old.slot = World.BAG;
		}
		e.slot = slot;
		w.capHpMp(p);
		return World.codes(0);
	}

	/** Earrings and rings have two slots: 1 or 2, the first free one (1 when both are taken); other types 0. */
	public RpcSerializable MountJzAndEh(String account, String token, Integer accountId, Integer equipmentType) {
		World.Player p = w.player(accountId);
		if (!isPair(equipmentType)) {
			return World.codes(0);
		}
		int first = Seed.SLOT[equipmentType];
		return World.codes(w.inSlot(p, first) != null && w.inSlot(p, first + 1) == null ? 2 : 1);
	}

	private static boolean isPair(int equipmenttype) {
		return equipmenttype == 7 || equipmenttype == 8;
	}

	public RpcSerializable DelAllBackPack(String account, String token, Integer accountId, Integer z) {
		throw new UnsupportedOperationException();
	}

	public RpcSerializable DelBackPack(Integer accountId, Integer packId) {
		World.PackEntry e = w.bagEntry(w.player(accountId), packId);
		if (e == null) {
			return World.codes(1);
		}
		w.packs.remove(e.id);
		return World.codes(0);
	}

	/** Puts count of itemId into the bag: 0, or 1 when there is no room. */
	public RpcSerializable AddBackPackNumber(String account, String token, Integer accountId, Integer itemId,
			Integer count, Integer type) {
		return World.codes(w.addItem(w.player(accountId), itemId, count) ? 0 : 1);
	}
}
