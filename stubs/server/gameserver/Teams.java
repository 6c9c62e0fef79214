// A plain stand-in for the game's server, for running and testing the client; not the game's own server.
package gameserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.cynelix.domain.Team_AttackInfo;
import com.cynelix.domain.Team_Member;
import com.cynelix.domain.Team_Member_List;

/** The teams: name, captain, zone, members in fight order with their ready flags, and the team's fight. */
public class Teams {

	public static class Member {
		public int guid, state;
	}

	public static class Team {
		public int id, captain, zone, max;
		public String name;
		/** In fight order: the first fights first. */
		public List<Member> members = new ArrayList<Member>();
		public int startHunt = -1;
		public Battle battle;
	}

	/** A team's fight: the NPCs of the team's zone and their hp, the fighters in order, whose turn it is, the last attack. */
	public static class Battle {
		public Map<Integer, Integer> hp = new LinkedHashMap<Integer, Integer>();
		public List<Integer> order = new ArrayList<Integer>();
		public int curguid;
		public Team_AttackInfo last;
	}

	final Map<Integer, Team> teams = new LinkedHashMap<Integer, Team>();
	private final World w;

	public Teams(World w) {
		this.w = w;
	}

	Team team(Integer id) {
		return teams.get(id);
	}

	/** The team a character is in, or null. */
	Team of(int guid) {
		for (Team t : teams.values()) {
			if (member(t, guid) != null) {
				return t;
			}
		}
		return null;
	}

	static Member member(Team t, int guid) {
		for (Member m : t.members) {
			if (m.guid == guid) {
				return m;
			}
		}
		return null;
	}

	void add(Team t, int guid, int state) {
		Member m = new Member();
		m.guid = guid;
		m.state = state;
		t.members.add(m);
	}

	Team_Member_List list(Team t) {
		Team_Member_List l = new Team_Member_List();
		l.setTeamid(t.id);
		l.setTeamName(t.name);
		l.setStartHunt(t.startHunt);
		List<Team_Member> list = new ArrayList<Team_Member>();
		for (Member m : t.members) {
			World.Player p = w.player(m.guid);
			Team_Member b = new Team_Member();
			b.setGuid(m.guid);
			b.setTeamid(t.id);
			b.setName(p.nickname);
			b.setLevel(p.level);
			b.setType(p.type);
			b.setSequence(list.size() + 1);
			b.setState(m.state);
			list.add(b);
		}
		l.setList(list);
		return l;
	}
}
