// A plain stand-in for the game's server, for running and testing the client; not the game's own server.
package gameserver;

import com.aldaza.onepiece.api.Team_MemberDao;
import com.cynelix.domain.RpcSerializable;
import com.cynelix.domain.Team_Member_List;

/** The members of a team: joining, leaving, fight order and ready flags. */
public class Team_MemberDaoImpl implements Team_MemberDao {

	private final World w;

	public Team_MemberDaoImpl(World w) {
		this.w = w;
	}

	/** The caller's team with its members in fight order: 0 in a team, 1 in none, 2 no character. */
	public Team_Member_List getTeam_MemberAll(String account, String token, Integer accountId) {
		World.Player p = w.caller(accountId, token);
		if (p == null) {
			Team_Member_List r = new Team_Member_List();
			r.setCodes(2);
			return r;
		}
		Teams teams = w.part(Teams.class);
		Teams.Team t = teams.of(p.id);
		if (t == null) {
			Team_Member_List r = new Team_Member_List();
			r.setCodes(1);
			r.setStartHunt(-1);
			return r;
		}
		return teams.list(t);
	}

	/**
	 * The captain takes the character teamId into the team, not ready: 10 taken in, 0 it is in a
	 * team, 2 no such character, 11 the caller captains no team or it is full, 12 no character.
	 */
	public RpcSerializable addTeam_Member(String account, String token, Integer accountId, Integer teamId,
			Integer flag) {
		World.Player p = w.caller(accountId, token);
		World.Player target = w.player(teamId);
		RpcSerializable r = new RpcSerializable();
		Teams teams = w.part(Teams.class);
		Teams.Team t = p == null ? null : teams.of(p.id);
		if (p == null) {
			r.setCodes(12);
		} else if (t == null || t.captain != p.id || t.members.size() >= t.max) {
			r.setCodes(11);
		} else if (target == null) {
			r.setCodes(2);
		} else if (teams.of(target.id) != null) {
			r.setCodes(0);
		} else {
			teams.add(t, target.id, 0);
			r.setCodes(10);
		}
		return r;
	}

	/** The captain removes a member (id) of team teamId, or a member leaves (id = the caller): 0 done, 1 failed, 2 no character. */
	public RpcSerializable delTeam_Member(String account, String token, Integer accountId, Integer teamId,
			Integer id) {
		World.Player p = w.caller(accountId, token);
		RpcSerializable r = new RpcSerializable();
		if (p == null) {
			r.setCodes(2);
			return r;
		}
		Teams.Team t = w.part(Teams.class).team(teamId);
		Teams.Member m = t == null ? null : Teams.member(t, World.n(id));
		if (m == null || m.guid == t.captain || (p.id != t.captain && p.id != m.guid)) {
			r.setCodes(1);
			return r;
		}
		t.members.remove(m);
		return r;
	}

	public Team_Member_List getTeam_Member_State(String account, String token, Integer accountId, Integer teamId,
			Integer npcId) {
		throw new UnsupportedOperationException();
	}

	/** The captain of team captainId moves member memberId to place sequence (1 = first): 0 done, 1 failed, 2 no character. */
	public RpcSerializable upTeam_Member_Sequence(String account, String token, Integer userId, Integer captainId,
			Integer memberId, Integer sequence) {
		World.Player p = w.caller(userId, token);
		RpcSerializable r = new RpcSerializable();
		if (p == null) {
			r.setCodes(2);
			return r;
		}
		Teams.Team t = w.part(Teams.class).team(captainId);
		Teams.Member m = t == null ? null : Teams.member(t, World.n(memberId));
		if (m == null || t.captain != p.id) {
			r.setCodes(1);
			return r;
		}
		t.members.remove(m);
		t.members.add(Math.max(0, Math.min(t.members.size(), World.n(sequence) - 1)), m);
		return r;
	}

	/** Member userId (the caller) of team captainId sets its ready flag to prepare (1 ready, 0 not): 0 done, 1 failed, 2 no character. */
	public RpcSerializable upTeam_Member_State(String account, String token, Integer accountId, Integer captainId,
			Integer userId, Integer prepare) {
		World.Player p = w.caller(accountId, token);
		RpcSerializable r = new RpcSerializable();
		if (p == null) {
			r.setCodes(2);
			return r;
		}
		Teams.Team t = w.part(Teams.class).team(captainId);
		Teams.Member m = t == null ? null : Teams.member(t, World.n(userId));
		if (m == null || m.guid != p.id) {
			r.setCodes(1);
			return r;
		}
		m.state = World.n(prepare) == 1 ? 1 : 0;
		return r;
	}

	public RpcSerializable getTeam_Member_Ready(String account, String token, Integer memberId, Integer accountId) {
		throw new UnsupportedOperationException();
	}

	/**
	 * The caller joins the team of the character memberId, not ready: 0 joined, 1 that character
	 * is in no team, 2 the team is full, 3 the caller is in it already, 4 the caller is in another
	 * team, 5 no character.
	 */
	public RpcSerializable JoinTeam(String account, String token, Integer accountId, Integer memberId, Integer id) {
		World.Player p = w.caller(accountId, token);
		RpcSerializable r = new RpcSerializable();
		Teams teams = w.part(Teams.class);
		Teams.Team t = teams.of(World.n(memberId));
		if (p == null) {
			r.setCodes(5);
		} else if (t == null) {
			r.setCodes(1);
		} else if (Teams.member(t, p.id) != null) {
			r.setCodes(3);
		} else if (teams.of(p.id) != null) {
			r.setCodes(4);
		} else if (t.members.size() >= t.max) {
			r.setCodes(2);
		} else {
			teams.add(t, p.id, 0);
		}
		return r;
	}
}
