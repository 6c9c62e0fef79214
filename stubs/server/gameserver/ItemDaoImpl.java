// A plain stand-in for the game's server, for running and testing the client; not the game's own server.
package gameserver;

import java.util.ArrayList;
import java.util.List;

import com.aldaza.onepiece.api.ItemDao;
import com.cynelix.domain.Item;
import com.cynelix.domain.ItemRpcSerializable;
import com.cynelix.domain.RpcSerializable;

/** The shop: the items of a shop list, and buying them for 金币 or 贝利. */
public class ItemDaoImpl implements ItemDao {

	private final World w;

	public ItemDaoImpl(World w) {
		this.w = w;
	}

	/** The catalog items whose selltype is the shop list asked for. */
	public ItemRpcSerializable find_by_type(String account, String token, int type) {
		List<Item> list = new ArrayList<Item>();
		for (Item i : w.items.values()) {
			if (World.n(i.getSelltype()) == type && type != 0) {
				list.add(i);
			}
		}
		ItemRpcSerializable r = new ItemRpcSerializable();
		r.setItems(list);
		r.setCodes(list.isEmpty() ? 1 : 0);
		return r;
	}

	/** 0 bought, 1 no such item for sale, 2 not enough money, 4 bag full, 5 bad count; priced in 金币 when rmbPrice > 0, else in 贝利. */
	public RpcSerializable buyUseRmb(String account, String token, int userId, int itemId, int count) {
		World.Player p = w.caller(userId, token);
		Item i = w.item(itemId);
		if (p == null) {
			return UserDaoImpl.codes(3);
		}
		if (i == null || World.n(i.getSelltype()) == 0) {
			return UserDaoImpl.codes(1);
		}
		if (count < 1) {
			return UserDaoImpl.codes(5);
		}
		int rmb = World.n(i.getRmbPrice()) * count;
		int gamepoint = rmb > 0 ? 0 : World.n(i.getGamePrice()) * count;
		if (!w.fits(p, itemId, count)) {
			return UserDaoImpl.codes(4);
		}
		if (!w.pay(p, rmb, gamepoint)) {
			return UserDaoImpl.codes(2);
		}
		w.addItem(p, itemId, count);
		return UserDaoImpl.codes(0);
	}
}
