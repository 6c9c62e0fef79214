// A plain stand-in for the game's server, for running and testing the client; not the game's own server.
package gameserver;

import java.util.Iterator;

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
	 * table and kept until picked up: 0 the drops, 1 none.
	 */
	public NpcsItemsRpcSerializable NpcType(String account, String token, Integer accountId, Integer type) {
		World.Player p = w.player(accountId);
		if (type == p.beaten) {
			p.beaten = 0;
			p.drops = w.zones.roll(type);
		}
		NpcsItemsRpcSerializable r = new NpcsItemsRpcSerializable();
		r.setCodes(p.drops.isEmpty() ? 1 : 0);
		r.setNpcsItemsList(p.drops);
		return r;
	}

	public NpcsItemsRpcSerializable DropEquipment(String account, String token, Integer accountId, Integer id) {
		throw new UnsupportedOperationException();
	}

	public NpcsItemsRpcSerializable DropBossEquipment(String account, String token, Integer accountId,
			Integer bossNum, Integer fazhen, Integer type) {
		throw new UnsupportedOperationException();
	}

	/** Picks up a pending drop (itemId, type = its count) into the bag: 0 picked, 1 no such drop, 4 bag full. */
	public RpcSerializable PickEquipment(String account, String token, Integer accountId, Integer itemId,
			Integer type) {
		World.Player p = w.player(accountId);
		for (Iterator<Game_Npcs_Items> i = p.drops.iterator(); i.hasNext();) {
			Game_Npcs_Items g = i.next();
			if (g.getItem_id() == itemId && g.getSum_num() == type) {
				if (!w.addItem(p, itemId, type)) {
					return World.codes(4);
				}
				i.remove();
				return World.codes(0);
			}
		}
		return World.codes(1);
	}

	/**
	 * The result of a fight: hp and mp left (experience, typeId) are kept; a win (type = the NPC's
	 * id, 0 for a loss) over the NPC chosen with addNpcsId gives its exp (x1.1 or x1.2 while VIP)
	 * and 贝利. 0 done, 3 done with a level gained, 1 no chosen NPC.
	 */
	public RpcSerializable CharactersUpgrades(String account, String token, Integer accountId, Integer type,
			Integer experience, Integer typeId) {
		World.Player p = w.player(accountId);
		World.Stats s = w.stats(p);
		p.hp = Math.max(0, Math.min(experience, s.maxHp));
		p.mp = Math.max(0, Math.min(typeId, s.maxMp));
		if (type == 0) {
			return World.codes(0);
		}
		GameNpcInfo npc = w.zones.npcs.get(p.npcId);
		if (npc == null) {
			return World.codes(1);
		}
		double vip = p.endviptime <= System.currentTimeMillis() ? 1 : p.viptype >= 3 ? 1.2 : 1.1;
		w.earn(p, 0, npc.getGame_point());
		boolean up = w.addExp(p, (long) (npc.getExp() * vip));
		p.beaten = npc.getId();
		p.npcId = 0;
		return World.codes(up ? 3 : 0);
	}

	/** The skills the character accountId has learned (the caller's own, or a PK opponent's): 0 list, 1 none. */
	public Hunt_Skill getAccHunt_Skill(String account, String token, Integer accountId) {
		Hunt_Skill r = new Hunt_Skill();
		r.setList(w.learnedSkills(w.player(accountId)));
		r.setCodes(r.getList().isEmpty() ? 1 : 0);
		return r;
	}
}
