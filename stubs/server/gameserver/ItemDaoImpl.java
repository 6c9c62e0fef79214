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
			if (i.getSelltype() == type) {
				list.add(i);
			}
		}
		ItemRpcSerializable r = new ItemRpcSerializable();
		r.setItems(list);
		return r;
	}

	/** 0 bought, 2 not enough money, 4 bag full; priced in 金币 when rmbPrice > 0, else in 贝利. */
	public RpcSerializable buyUseRmb(String account, String token, int userId, int itemId, int count) {
		World.Player p = w.player(userId);
		Item i = w.item(itemId);
		int rmb = i.getRmbPrice() * count;
		int gamepoint = rmb > 0 ? 0 : i.getGamePrice() * count;
		if (!w.fits(p, itemId, count)) {
			return World.codes(4);
		}
		if (!w.pay(p, rmb, gamepoint)) {
			return World.codes(2);
		}
		w.addItem(p, itemId, count);
		return World.codes(0);
	}
}
