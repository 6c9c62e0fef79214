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
	public RpcSerializable addNpcsId(String account, String token, Integer accountId, Integer npcId) {
		w.player(accountId).npcId = npcId;
		return World.codes(0);
	}

	public RpcSerializable getNpcsId(String account, String token, Integer accountId, Integer mapId) {
		throw new UnsupportedOperationException();
	}

	/** 0 when the account has a character, 1 when not. */
	public RpcSerializable getCharacters(Integer accountId) {
		return World.codes(w.player(accountId) != null ? 0 : 1);
	}

	/** 0 created, 2 nickname taken. */
	public RpcSerializable AddCharactersInfo(String account, String token, Integer accountId, Integer type,
			String nickname, String camp) {
		if (w.playerByName(nickname) != null) {
			return World.codes(2);
		}
		World.Player p = new World.Player();
		p.id = accountId;
		p.nickname = nickname;
		p.type = type;
		p.rmb = START_RMB;
		p.gamepoint = START_GAMEPOINT;
		p.hungry = START_HUNGRY;
		p.skills.put(w.classSkills(type).get(0).id, 1);
		p.pkRank = w.players.size() + 1;
		w.players.put(p.id, p);
		World.Stats s = w.stats(p);
		p.hp = s.maxHp;
		p.mp = s.maxMp;
		w.addItem(p, 7, 3);
		w.addItem(p, 100 + 40 * type, 1);
		return World.codes(0);
	}

	public CharactersInfo getCharactersInfo(String account, String token, Integer accountId) {
		World.Player p = w.player(accountId);
		CharactersInfo c = new CharactersInfo();
		c.setType(p.type);
		c.setLevel(p.level);
		c.setNickname(p.nickname);
		c.setRmb(p.rmb);
		c.setGamepoint(p.gamepoint);
		return c;
	}
}
