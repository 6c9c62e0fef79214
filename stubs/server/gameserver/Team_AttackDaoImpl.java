// A plain stand-in for the game's server, for running and testing the client; not the game's own server.
package gameserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.aldaza.onepiece.api.Team_AttackDao;
import com.cynelix.domain.GameNpcInfo;
import com.cynelix.domain.RpcSerializable;
import com.cynelix.domain.Team_Attack;
import com.cynelix.domain.Team_Characters;
import com.cynelix.domain.Team_Npc_Show;

/** Starting a team's fight and its state as the members' screens poll it. */
public class Team_AttackDaoImpl implements Team_AttackDao {

	private final World w;

	public Team_AttackDaoImpl(World w) {
		this.w = w;
	}

	/**
	 * The captain starts the fight of team type against the NPCs of its zone, the members fighting
	 * in their order; the members' polls then follow (startHunt 1). 0 started.
	 */
	public RpcSerializable addTeam_attack_bar(String account, String token, Integer accountId, Integer type) {
		Teams.Team t = w.teams.team(type);
		Teams.Battle b = new Teams.Battle();
		for (GameNpcInfo n : w.zones.zoneNpcs(t.zone)) {
			b.hp.put(n.getId(), n.getHp());
		}
		for (Teams.Member m : t.members) {
			b.order.add(m.guid);
		}
		b.curguid = b.order.get(0);
		t.battle = b;
		t.startHunt = 1;
		return World.codes(0);
	}

	/** The fight of team flag: the NPCs still standing, the fighters in order, whose turn it is, the last attack. 0, or 1 without a fight. */
	public Team_Attack getTeam_attack(String account, String token, Integer accountId, Integer flag) {
		Teams.Team t = w.teams.team(flag);
		Team_Attack r = new Team_Attack();
		if (t == null || t.battle == null) {
			r.setCodes(1);
			return r;
		}
		List<Team_Npc_Show> npcs = new ArrayList<Team_Npc_Show>();
		for (Map.Entry<Integer, Integer> e : t.battle.hp.entrySet()) {
			if (e.getValue() > 0) {
				GameNpcInfo n = w.zones.npcs.get(e.getKey());
				Team_Npc_Show s = new Team_Npc_Show();
				s.setId(n.getId());
				s.setName(n.getName());
				s.setImagepath(n.getImagepath());
				npcs.add(s);
			}
		}
		List<Team_Characters> characters = new ArrayList<Team_Characters>();
		for (int guid : t.battle.order) {
			World.Player p = w.player(guid);
			Team_Characters c = new Team_Characters();
			c.setName(p.nickname);
			c.setType(p.type);
			characters.add(c);
		}
		r.setTeam_Npc_List(npcs);
		r.setTeam_Characters_List(characters);
		r.setCurguid(t.battle.curguid);
		r.setTeam_AttackInfo(t.battle.last);
		return r;
	}
}
