// A plain stand-in for the game's server, for running and testing the client; not the game's own server.
package gameserver;

import com.aldaza.onepiece.api.CharactersDao;
import com.cynelix.domain.CharactersInfo;
import com.cynelix.domain.RpcSerializable;

/** Characters: one per account, created at level 1 with the defaults of its class. */
public class CharactersDaoImpl implements CharactersDao {

	static final int START_RMB = 100, START_GAMEPOINT = 2000, START_HUNGRY = 10;

	private final World w;

	public CharactersDaoImpl(World w) {
		this.w = w;
	}

	/** Remembers the NPC the player chose to fight (HuntDao reads Player.npcId). */
	public RpcSerializable addNpcsId(String account, String token, Integer accountId, Integer maxJzNumber) {
		World.Player p = w.caller(accountId, token);
		if (p == null || maxJzNumber == null) {
			return UserDaoImpl.codes(1);
		}
		p.npcId = maxJzNumber;
		return UserDaoImpl.codes(0);
	}

	/** codes = the NPC chosen last. */
	public RpcSerializable getNpcsId(String account, String token, Integer accountId, Integer mapId) {
		World.Player p = w.caller(accountId, token);
		return UserDaoImpl.codes(p == null ? 0 : p.npcId);
	}

	/** 0 when the account has a character, 1 when not. */
	public RpcSerializable getCharacters(Integer accountId) {
		return UserDaoImpl.codes(w.player(accountId) != null ? 0 : 1);
	}

	/** 0 created, 1 fail, 2 nickname taken. */
	public RpcSerializable AddCharactersInfo(String account, String token, Integer accountId, Integer type,
			String nickname, String camp) {
		Integer id = accountId;
		if (id == null || !w.accounts.containsKey(id)) {
			try {
				id = Integer.valueOf(token.trim());
			} catch (Exception e) {
				return UserDaoImpl.codes(1);
			}
			if (!w.accounts.containsKey(id)) {
				return UserDaoImpl.codes(1);
			}
		}
		if (w.players.containsKey(id) || type == null || type < 1 || type > 4 || nickname == null
				|| nickname.trim().length() == 0 || nickname.length() > 10) {
			return UserDaoImpl.codes(1);
		}
		if (w.playerByName(nickname) != null) {
			return UserDaoImpl.codes(2);
		}
		World.Player p = new World.Player();
		p.id = id;
		p.nickname = nickname;
		p.type = type;
		p.birthplace = camp;
		p.rmb = START_RMB;
		p.gamepoint = START_GAMEPOINT;
		p.hungry = START_HUNGRY;
		p.skills.put(w.classSkills(type).get(0).id, 1);
		p.pkRank = w.players.size() + 1;
		w.players.put(id, p);
		World.Stats s = w.stats(p);
		p.hp = s.maxHp;
		p.mp = s.maxMp;
		w.addItem(p, 7, 3);
		w.addItem(p, 100 + 40 * type, 1);
		return UserDaoImpl.codes(0);
	}

	public CharactersInfo getCharactersInfo(String account, String token, Integer accountId) {
		World.Player p = w.caller(accountId, token);
		if (p == null) {
			return null;
		}
		World.Stats s = w.stats(p);
		CharactersInfo c = new CharactersInfo();
		c.setGuID(p.id);
		c.setType(p.type);
		c.setLevel(p.level);
		c.setHp(p.hp);
		c.setMp(p.mp);
		c.setMaxhp(s.maxHp);
		c.setMaxmp(s.maxMp);
		c.setNpcsid(p.npcId);
		c.setMap_id(0);
		c.setRmb(p.rmb);
		c.setViptype(p.viptype);
		c.setCusetalent(World.allTalent(p.level) - sum(p.talents));
		c.setCurexp(p.curExp);
		c.setNextExp(World.nextExp(p.level));
		c.setGamepoint(p.gamepoint);
		c.setHungry(p.hungry);
		c.setReward(0);
		c.setNickname(p.nickname);
		c.setMessages("");
		c.setBirthplace(p.birthplace);
		c.setTitledid(0);
		c.setEndviptime(p.endviptime);
		return c;
	}

	static int sum(int[] a) {
		int s = 0;
		for (int i : a) {
			s += i;
		}
		return s;
	}
}
