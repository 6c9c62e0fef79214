// A plain stand-in for the game's server, for running and testing the client; not the game's own server.
package gameserver;

import java.util.Map;

import com.aldaza.onepiece.api.Team_Hunt_AttackDao;
import com.cynelix.domain.GameNpcInfo;
import com.cynelix.domain.Role_Skill;
import com.cynelix.domain.Team_AttackInfo;

/** A turn of a team's fight. */
public class Team_Hunt_AttackDaoImpl implements Team_Hunt_AttackDao {

	/** itemId of a plain attack; any other value attacks with the fighter's strongest skill. */
	static final int ATTACK = 2403;

	private final World w;

	public Team_Hunt_AttackDaoImpl(World w) {
		this.w = w;
	}

	/**
	 * When it is guid's turn in team teamId's fight: hits the first NPC still standing for
	 * (attack - defence) x 2, at least 2, records it and passes the turn to the next fighter.
	 * When the last NPC falls the fight ends: each fighter gets the NPCs' exp and 贝利, and the
	 * team is back to not hunting.
	 */
	public void execute(int teamId, int itemId, int guid, int bossA, int bossD, int count) {
		Teams.Team t = w.teams.team(teamId);
		Teams.Battle b = t.battle;
		if (b.curguid != guid) {
			return;
		}
		World.Player p = w.player(guid);
		Zones z = w.zones;
		GameNpcInfo npc = null;
		for (Map.Entry<Integer, Integer> e : b.hp.entrySet()) {
			if (npc == null && e.getValue() > 0) {
				npc = z.npcs.get(e.getKey());
			}
		}
		World.Stats s = w.stats(p);
		boolean physics = p.type == 1 || p.type == 4;
		int attack = physics ? z.random(s.minPa, s.maxPa) : z.random(s.minMa, s.maxMa);
		int defense = physics ? z.random(npc.getMin_physics_defense(), npc.getMax_physics_defense())
				: z.random(npc.getMin_magic_defense(), npc.getMax_magic_defense());
		if (itemId != ATTACK) {
			int best = 0;
			for (Role_Skill k : w.learnedSkills(p)) {
				best = Math.max(best, physics ? k.getPhysics_attack() : k.getMagic_attack());
			}
			attack += best;
		}
		int damage = Math.max(attack - defense, 1) * 2;
		b.hp.put(npc.getId(), Math.max(0, b.hp.get(npc.getId()) - damage));

		Team_AttackInfo info = new Team_AttackInfo();
		info.setId(w.nextId());
		info.setTeamid(t.id);
		info.setGuid(guid);
		info.setAttacktype(itemId == ATTACK ? 1 : 2);
		info.setNpcid(npc.getId());
		info.setFriendid(0);
		info.setHp(damage);
		b.last = info;

		boolean standing = false;
		for (int hp : b.hp.values()) {
			standing |= hp > 0;
		}
		if (standing) {
			b.curguid = b.order.get((b.order.indexOf(guid) + 1) % b.order.size());
			return;
		}
		b.curguid = 0;
		t.startHunt = -1;
		int exp = 0, gamepoint = 0;
		for (int id : b.hp.keySet()) {
			exp += z.npcs.get(id).getExp();
			gamepoint += z.npcs.get(id).getGame_point();
		}
		for (int id : b.order) {
			World.Player m = w.player(id);
			w.earn(m, 0, gamepoint);
			w.addExp(m, exp);
		}
	}
}
