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

	/** 0 the caller captains a team, 1 not (captain = the captain of the caller's team, 0 without one), 2 no character. */
	public Team getCaptainTeam(String account, String pwd, Integer userId) {
		World.Player p = w.caller(userId, pwd);
		Team r = new Team();
		if (p == null) {
			r.setCodes(2);
			return r;
		}
		Teams.Team t = w.part(Teams.class).of(p.id);
		r.setCaptain(t == null ? 0 : t.captain);
		r.setCodes(t != null && t.captain == p.id ? 0 : 1);
		return r;
	}

	/** Disbands the caller's team: 0 done, 1 the caller captains none, 2 no character. */
	public RpcSerializable delCaptainTeam(String account, String pwd, Integer userId) {
		World.Player p = w.caller(userId, pwd);
		RpcSerializable r = new RpcSerializable();
		if (p == null) {
			r.setCodes(2);
			return r;
		}
		Teams teams = w.part(Teams.class);
		Teams.Team t = teams.of(p.id);
		if (t == null || t.captain != p.id) {
			r.setCodes(1);
			return r;
		}
		teams.teams.remove(t.id);
		return r;
	}

	/**
	 * A new team named name for zone state (1..25) of at most type members, with the caller as its
	 * captain, first and ready: 0 created, 1 failed, 2 the caller is in a team already.
	 */
	public RpcSerializable addCaptainTeam(String account, String pwd, Integer characterId, String name,
			Integer state, Integer type) {
		World.Player p = w.caller(characterId, pwd);
		RpcSerializable r = new RpcSerializable();
		Teams teams = w.part(Teams.class);
		if (p == null || name == null || name.trim().length() == 0) {
			r.setCodes(1);
		} else if (teams.of(p.id) != null) {
			r.setCodes(2);
		} else {
			Teams.Team t = new Teams.Team();
			t.id = w.nextId();
			t.name = name;
			t.captain = p.id;
			t.zone = World.n(state);
			t.max = World.n(type) > 0 ? type : 4;
			teams.add(t, p.id, 1);
			teams.teams.put(t.id, t);
		}
		return r;
	}

	/** The fight screen's heartbeat. */
	public RpcSerializable update(Integer accountId) {
		return new RpcSerializable();
	}
}
