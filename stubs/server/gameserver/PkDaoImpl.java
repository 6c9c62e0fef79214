// A plain stand-in for the game's server, for running and testing the client; not the game's own server.
package gameserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.aldaza.onepiece.api.PkDao;
import com.cynelix.domain.ICanRanking;
import com.cynelix.domain.Ranking;
import com.cynelix.domain.RpcSerializable;
import com.cynelix.domain.YouCharactersAttribute;

/**
 * The PK ladder: every character holds a place (1 = top, given in order of creation), a record
 * and the PK tries left.
 */
public class PkDaoImpl implements PkDao {

	/** Rows of the top list, and of the opponents list. */
	static final int TOP = 10;
	/** Opponents are at most this many levels away. */
	static final int NEAR = 5;

	private final World w;

	public PkDaoImpl(World w) {
		this.w = w;
	}

	/** The ladder in order of place. */
	private List<World.Player> ladder() {
		List<World.Player> list = new ArrayList<World.Player>(w.players.values());
		Collections.sort(list, new Comparator<World.Player>() {
			public int compare(World.Player a, World.Player b) {
				return a.pkRank - b.pkRank;
			}
		});
		return list;
	}

	private static Ranking ranking(World.Player p) {
		Ranking r = new Ranking();
		r.setGUID(p.id);
		r.setName(p.nickname);
		r.setLevel(p.level);
		r.setType(p.type);
		r.setScore(p.pkScore);
		r.setWin(p.pkWin);
		r.setFail(p.pkFail);
		r.setRanking(p.pkRank);
		r.setLeft(p.pkLeft);
		return r;
	}

	/** The caller's own row, the top of the ladder, and the others near the level (type). */
	public ICanRanking getICanRanking(String account, String token, Integer accountId, Integer type) {
		World.Player me = w.player(accountId);
		List<Ranking> top = new ArrayList<Ranking>();
		List<Ranking> near = new ArrayList<Ranking>();
		for (World.Player p : ladder()) {
			if (top.size() < TOP) {
				top.add(ranking(p));
			}
			if (p != me && near.size() < TOP && Math.abs(p.level - type) <= NEAR) {
				near.add(ranking(p));
			}
		}
		ICanRanking r = new ICanRanking();
		r.setRanking(ranking(me));
		r.setRankingTopList(top);
		r.setRankingList(near);
		return r;
	}

	/** The fighting figures of a character (the opponent), at full hp and mp. */
	public YouCharactersAttribute getYouCharacter(String account, String token, Integer accountId) {
		World.Stats s = w.stats(w.player(accountId));
		YouCharactersAttribute a = new YouCharactersAttribute();
		a.setMaxHp(s.maxHp);
		a.setMaxMp(s.maxMp);
		a.setHp(s.maxHp);
		a.setMp(s.maxMp);
		a.setMin_physics_attack(s.minPa);
		a.setMax_physics_attack(s.maxPa);
		a.setMin_magic_attack(s.minMa);
		a.setMax_magic_attack(s.maxMa);
		a.setMin_physics_defense(s.minPd);
		a.setMax_physics_defense(s.maxPd);
		a.setMin_magic_defense(s.minMd);
		a.setMax_magic_defense(s.maxMd);
		return a;
	}

	/**
	 * The caller's PK against delRanking: type 1 a win (+10 honour, and the better place of the
	 * two), 2 a loss (-5 honour); either uses a try. 0 recorded.
	 */
	public RpcSerializable updateRanking(String account, String token, Integer accountId, Integer delRanking,
			Integer type, Integer ranking) {
		World.Player me = w.player(accountId);
		World.Player other = w.player(delRanking);
		if (type == 1) {
			me.pkWin++;
			me.pkScore += 10;
			if (other.pkRank < me.pkRank) {
				int k = other.pkRank;
				other.pkRank = me.pkRank;
				me.pkRank = k;
			}
		} else {
			me.pkFail++;
			me.pkScore = Math.max(0, me.pkScore - 5);
		}
		me.pkLeft--;
		return World.codes(0);
	}
}
