// A plain stand-in for the game's server, for running and testing the client; not the game's own server.
package gameserver;

import java.util.ArrayList;
import java.util.List;

import com.cynelix.domain.Item;

/**
 * Strengthening shared by QianghuaDao and ForgeDao: an item of quality Q (below 5) needs Q pieces
 * of each material of its equipment type and 100×Q 贝利, and becomes the item of the same base name
 * one quality up.
 */
class Smithy {

	static final int OK = 0, NO_EQUIPMENT = 1, TOP = 2, MATERIALS = 3, MONEY = 4;

	/** The material ids the client shows for an equipment type at a quality. */
	static List<Integer> materials(int equipmenttype, int quality) {
		List<Integer> m = new ArrayList<Integer>();
		boolean low = equipmenttype <= 4;
		m.add(low ? 1 : 4);
		m.add(low ? 5 : 6);
		if (quality >= 2) {
			m.add(low ? 2 : 32);
		}
		if (quality >= 3) {
			m.add(low ? 3 : 33);
		}
		if (quality >= 4) {
			m.add(low ? 17 : 34);
		}
		return m;
	}

	/** The base name: the name without its last two characters (<colour>色). */
	static String base(Item i) {
		String n = i.getName();
		return n.substring(0, n.length() - 2);
	}

	/** The equipment item of a base name at a quality, or null. */
	static Item find(World w, String base, int quality) {
		for (Item i : w.items.values()) {
			if (i.getCategory() == 1 && i.getQuality() == quality && base(i).equals(base)) {
				return i;
			}
		}
		return null;
	}

	/** Strengthens the bag entry packId of p by one quality; returns one of the codes above. */
	static int strengthen(World w, World.Player p, Integer packId) {
		World.PackEntry e = w.bagEntry(p, packId);
		Item i = e == null ? null : w.item(e.itemId);
		if (i == null || i.getCategory() != 1) {
			return NO_EQUIPMENT;
		}
		int q = i.getQuality();
		Item next = find(w, base(i), q + 1);
		if (next == null) {
			return TOP;
		}
		List<Integer> need = materials(i.getEquipmenttype(), q);
		for (int m : need) {
			if (w.count(p, m) < q) {
				return MATERIALS;
			}
		}
		if (!w.pay(p, 0, 100 * q)) {
			return MONEY;
		}
		for (int m : need) {
			w.removeItems(p, m, q);
		}
		e.itemId = next.getId();
		return OK;
	}
}
