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

	/** The caller's team with its members in fight order: 0 in a team, 1 in none. */
	public Team_Member_List getTeam_MemberAll(String account, String token, Integer accountId) {
		Teams.Team t = w.teams.of(accountId);
		if (t == null) {
			Team_Member_List r = new Team_Member_List();
			r.setCodes(1);
			r.setStartHunt(-1);
			return r;
		}
		return w.teams.list(t);
	}

	/**
	 * The captain takes the character teamId into the team, not ready: 10 taken in, 0 it is in a
	 * team, 11 the caller captains no team or it is full.
	 */
	public RpcSerializable addTeam_Member(String account, String token, Integer accountId, Integer teamId,
			Integer flag) {
		Teams.Team t = w.teams.of(accountId);
		if (t == null || t.captain != accountId || t.members.size() >= t.max) {
			return World.codes(11);
		} else if (w.teams.of(teamId) != null) {
			return World.codes(0);
		}
		w.teams.add(t, teamId, 0);
		return World.codes(10);
	}

	/** The captain removes a member (id) of team teamId, or a member leaves (id = the caller): 0 done, 1 failed. */
	public RpcSerializable delTeam_Member(String account, String token, Integer accountId, Integer teamId,
			Integer id) {
		Teams.Team t = w.teams.team(teamId);
		Teams.Member m = t == null ? null : Teams.member(t, id);
		if (m == null || m.guid == t.captain || (accountId != t.captain && accountId != m.guid)) {
			return World.codes(1);
		}
		t.members.remove(m);
		return World.codes(0);
	}

	public Team_Member_List getTeam_Member_State(String account, String token, Integer accountId, Integer teamId,
			Integer npcId) {
		throw new UnsupportedOperationException();
	}

	/** The captain of team captainId moves member memberId to place sequence (1 = first): 0 done, 1 failed. */
	public RpcSerializable upTeam_Member_Sequence(String account, String token, Integer userId, Integer captainId,
			Integer memberId, Integer sequence) {
		Teams.Team t = w.teams.team(captainId);
		Teams.Member m = t == null ? null : Teams.member(t, memberId);
		if (m == null || t.captain != userId) {
			return World.codes(1);
		}
		t.members.remove(m);
		t.members.add(sequence - 1, m);
		return World.codes(0);
	}

	/** Member userId (the caller) of team captainId sets its ready flag to prepare (1 ready, 0 not): 0 done, 1 failed. */
	public RpcSerializable upTeam_Member_State(String account, String token, Integer accountId, Integer captainId,
			Integer userId, Integer prepare) {
		Teams.Team t = w.teams.team(captainId);
		Teams.Member m = t == null ? null : Teams.member(t, userId);
		if (m == null) {
			return World.codes(1);
		}
		m.state = prepare;
		return World.codes(0);
	}

	public RpcSerializable getTeam_Member_Ready(String account, String token, Integer memberId, Integer accountId) {
		throw new UnsupportedOperationException();
	}

	/**
	 * The caller joins the team of the character memberId, not ready: 0 joined, 1 that character
	 * is in no team, 2 the team is full, 3 the caller is in it already, 4 the caller is in another
	 * team.
	 */
	public RpcSerializable JoinTeam(String account, String token, Integer accountId, Integer memberId, Integer id) {
		Teams.Team t = w.teams.of(memberId);
		if (t == null) {
			return World.codes(1);
		} else if (Teams.member(t, accountId) != null) {
			return World.codes(3);
		} else if (w.teams.of(accountId) != null) {
			return World.codes(4);
		} else if (t.members.size() >= t.max) {
			return World.codes(2);
		}
		w.teams.add(t, accountId, 0);
		return World.codes(0);
	}
}
