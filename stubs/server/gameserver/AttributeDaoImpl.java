// A plain stand-in for the game's server, for running and testing the client; not the game's own server.
package gameserver;

import com.aldaza.onepiece.api.AttributeDao;
import com.cynelix.domain.Role_Attribute;
import com.cynelix.domain.RpcSerializable;

/** The character's figures, computed from class, level, equipment and talents, with its hp, mp and money. */
public class AttributeDaoImpl implements AttributeDao {

	private final World w;

	public AttributeDaoImpl(World w) {
		this.w = w;
	}

	public RpcSerializable updateCharacterattributes(String account, String token, Integer accountId) {
		throw new UnsupportedOperationException();
	}

	public Role_Attribute getCharacterInfo(String account, String token, Integer accountId) {
		return attribute(w, w.player(accountId));
	}

	public Role_Attribute getCharacterAttributes(String account, String token, Integer accountId) {
		throw new UnsupportedOperationException();
	}

	static Role_Attribute attribute(World w, World.Player p) {
		Role_Attribute r = new Role_Attribute();
		World.Stats s = w.stats(p);
		r.setName(p.nickname);
		r.setLevel(p.level);
		r.setHp(p.hp);
		r.setMp(p.mp);
		r.setMaxHp(s.maxHp);
		r.setMaxMp(s.maxMp);
		r.setCurExp(p.curExp);
		r.setExp(World.nextExp(p.level));
		r.setRmb(p.rmb);
		r.setGamepoint(p.gamepoint);
		r.setHungry(p.hungry);
		r.setEndviptime(p.endviptime);
		r.setViptype(p.viptype);
		r.setMin_physics_attack(s.minPa);
		r.setMax_physics_attack(s.maxPa);
		r.setMin_magic_attack(s.minMa);
		r.setMax_magic_attack(s.maxMa);
		r.setMin_physics_defense(s.minPd);
		r.setMax_physics_defense(s.maxPd);
		r.setMin_magic_defense(s.minMd);
		r.setMax_magic_defense(s.maxMd);
		return r;
	}
}
