// A plain stand-in for the game's server, for running and testing the client; not the game's own server.
package gameserver;

import java.util.Iterator;
import java.util.List;

import com.aldaza.onepiece.api.HuntDao;
import com.cynelix.domain.GameNpcInfo;
import com.cynelix.domain.Game_Npcs_Items;
import com.cynelix.domain.Hunt_Skill;
import com.cynelix.domain.NpcsItemsRpcSerializable;
import com.cynelix.domain.RpcSerializable;

/**
 * The end of a fight with an NPC: rewards, the drops of the beaten NPC and picking them up, and
 * the skills a character fights with.
 */
public class HuntDaoImpl implements HuntDao {

	private final World w;

	public HuntDaoImpl(World w) {
		this.w = w;
	}

	/**
	 * The drops of the NPC the caller has just beaten (type = its id), rolled once from its drop
	 * table and kept until picked up: 0 the drops, 1 none, 2 no character.
	 */
	public NpcsItemsRpcSerializable NpcType(String account, String token, Integer accountId, Integer type) {
		World.Player p = w.caller(accountId, token);
		NpcsItemsRpcSerializable r = new NpcsItemsRpcSerializable();
		if (p == null) {
			r.setCodes(2);
			return r;
		}
		Zones z = w.part(Zones.class);
		if (type != null && type.equals(z.beaten.get(p.id))) {
			z.beaten.remove(p.id);
			z.pending.put(p.id, z.roll(type));
		}
		List<Game_Npcs_Items> list = z.pending.get(p.id);
		r.setCodes(list == null || list.isEmpty() ? 1 : 0);
		r.setNpcsItemsList(list);
		return r;
	}

	public NpcsItemsRpcSerializable DropEquipment(String account, String token, Integer accountId, Integer id) {
		throw new UnsupportedOperationException();
	}

	public NpcsItemsRpcSerializable DropBossEquipment(String account, String token, Integer accountId,
			Integer bossNum, Integer fazhen, Integer type) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Picks up a pending drop (itemId, type = its count) into the bag: 0 picked, 1 no such drop,
	 * 2 no character, 4 bag full.
	 */
	public RpcSerializable PickEquipment(String account, String token, Integer accountId, Integer itemId,
			Integer type) {
		World.Player p = w.caller(accountId, token);
		RpcSerializable r = new RpcSerializable();
		if (p == null) {
			r.setCodes(2);
			return r;
		}
		List<Game_Npcs_Items> list = w.part(Zones.class).pending.get(p.id);
		r.setCodes(1);
		if (list != null) {
			for (Iterator<Game_Npcs_Items> i = list.iterator(); i.hasNext();) {
				Game_Npcs_Items g = i.next();
				if (g.getItem_id() == World.n(itemId) && g.getSum_num() == World.n(type)) {
					if (w.addItem(p, g.getItem_id(), g.getSum_num()) == null) {
						r.setCodes(4);
					} else {
						i.remove();
						r.setCodes(0);
					}
					break;
				}
			}
		}
		return r;
	}

	/**
	 * The result of a fight: hp and mp left (experience, typeId) are kept; a win (type = the NPC's
	 * id, 0 for a loss) over the NPC chosen with addNpcsId gives its exp (x1.1 or x1.2 while VIP)
	 * and 贝利. 0 done, 3 done with a level gained, 1 no chosen NPC, 2 no character.
	 */
	public RpcSerializable CharactersUpgrades(String account, String token, Integer accountId, Integer type,
			Integer experience, Integer typeId) {
		World.Player p = w.caller(accountId, token);
		RpcSerializable r = new RpcSerializable();
		if (p == null) {
			r.setCodes(2);
			return r;
		}
		World.Stats s = w.stats(p);
		p.hp = Math.max(0, Math.min(World.n(experience), s.maxHp));
		p.mp = Math.max(0, Math.min(World.n(typeId), s.maxMp));
		r.setCodes(0);
		if (World.n(type) != 0) {
			Zones z = w.part(Zones.class);
			GameNpcInfo npc = z.npcs.get(p.npcId);
			if (npc == null) {
				r.setCodes(1);
				return r;
			}
			double vip = p.endviptime <= System.currentTimeMillis() ? 1 : p.viptype >= 3 ? 1.2 : p.viptype >= 1 ? 1.1 : 1;
			w.earn(p, 0, npc.getGame_point());
			if (w.addExp(p, (long) (npc.getExp() * vip))) {
				r.setCodes(3);
			}
			z.beaten.put(p.id, npc.getId());
			p.npcId = 0;
		}
		return r;
	}

	/** The skills the character accountId has learned (the caller's own, or a PK opponent's): 0 list, 1 none, 2 no character. */
	public Hunt_Skill getAccHunt_Skill(String account, String token, Integer accountId) {
		World.Player p = w.player(accountId);
		Hunt_Skill r = new Hunt_Skill();
		if (p == null) {
			r.setCodes(2);
			return r;
		}
		r.setList(w.learnedSkills(p));
		r.setCodes(r.getList().isEmpty() ? 1 : 0);
		return r;
	}
}
