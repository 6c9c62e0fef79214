// A plain stand-in for the game's server, for running and testing the client; not the game's own server.
package gameserver;

import com.aldaza.onepiece.api.UseItemDao;
import com.cynelix.domain.Item;
import com.cynelix.domain.UseRpcSerializable;

/** Using a drug or a prop from the bag: the count drops and the item's effect is applied. */
public class UseItemDaoImpl implements UseItemDao {

	static final long DAY = 24L * 3600 * 1000;

	private final World w;

	public UseItemDaoImpl(World w) {
		this.w = w;
	}

	/**
	 * The callers pass (user id, item id, pack entry id, number): 0 used (message tells what
	 * changed), 1 no such entry in the bag.
	 */
	public UseRpcSerializable use(String account, String token, int userId, int characterId, int type, int number) {
		World.Player p = w.player(userId);
		UseRpcSerializable r = new UseRpcSerializable();
		World.PackEntry e = w.bagEntry(p, type);
		if (e == null) {
			r.setCodes(1);
			r.setMessage("物品不存在");
			return r;
		}
		w.removeItem(e, number);
		Item i = w.item(e.itemId);
		StringBuilder m = new StringBuilder("使用成功");
		World.Stats s = w.stats(p);
		int hp = i.getHp() * number, mp = i.getMp() * number;
		if (hp > 0) {
			int before = p.hp;
			p.hp = Math.min(s.maxHp, p.hp + hp);
			m.append(",血量+").append(p.hp - before);
		}
		if (mp > 0) {
			int before = p.mp;
			p.mp = Math.min(s.maxMp, p.mp + mp);
			m.append(",魔法+").append(p.mp - before);
		}
		if ("compass".equals(i.getScript_name())) {
			p.hungry += 5 * number;
			m.append(",指南针次数+").append(5 * number);
		}
		if ("vip".equals(i.getScript_name())) {
			long now = System.currentTimeMillis();
			p.viptype = 1;
			p.endviptime = Math.max(now, p.endviptime) + 30 * DAY * number;
			m.append(",VIP延长").append(30 * number).append("天");
		}
		r.setMessage(m.toString());
		return r;
	}
}
