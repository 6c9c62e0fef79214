// A plain stand-in for the game's server, for running and testing the client; not the game's own server.
package gameserver;

import com.aldaza.onepiece.api.TeamDao;
import com.cynelix.domain.RpcSerializable;
import com.cynelix.domain.Team;

/** Creating and disbanding a team, and whether the caller captains one. */
public class TeamDaoImpl implements TeamDao {

	private final World w;

	public TeamDaoImpl(World w) {
		this.w = w;
	}

	/** 0 the caller captains a team, 1 not (captain = the captain of the caller's team, 0 without one). */
	public Team getCaptainTeam(String account, String pwd, Integer userId) {
		Teams.Team t = w.teams.of(userId);
		Team r = new Team();
		r.setCaptain(t == null ? 0 : t.captain);
		r.setCodes(t != null && t.captain == userId ? 0 : 1);
		return r;
	}

	/** Disbands the caller's team: 0 done, 1 the caller captains none. */
	public RpcSerializable delCaptainTeam(String account, String pwd, Integer userId) {
		Teams.Team t = w.teams.of(userId);
		if (t == null || t.captain != userId) {
			return World.codes(1);
		}
		w.teams.teams.remove(t.id);
		return World.codes(0);
	}

	/**
	 * A new team named name for zone state (1..25) of at most type members, with the caller as its
	 * captain, first and ready: 0 created, 2 the caller is in a team already.
	 */
	public RpcSerializable addCaptainTeam(String account, String pwd, Integer characterId, String name,
			Integer state, Integer type) {
		if (w.teams.of(characterId) != null) {
			return World.codes(2);
		}
		Teams.Team t = new Teams.Team();
		t.id = w.nextId();
		t.name = name;
		t.captain = characterId;
		t.zone = state;
		t.max = type;
		w.teams.add(t, characterId, 1);
		w.teams.teams.put(t.id, t);
		return World.codes(0);
	}

	/** The fight screen's heartbeat. */
	public RpcSerializable update(Integer accountId) {
		return World.codes(0);
	}
}
