// A plain stand-in for the game's server, for running and testing the client; not the game's own server.
package gameserver;

import com.aldaza.onepiece.api.TalentDao;
import com.cynelix.domain.RpcSerializable;
import com.cynelix.domain.TalentRpcSerializable;

/** Talent points: 5 per level, spread over six figures. */
public class TalentDaoImpl implements TalentDao {

	private final World w;

	public TalentDaoImpl(World w) {
		this.w = w;
	}

	public TalentRpcSerializable find_By_GUID(String account, String token, Integer accountId) {
		World.Player p = w.player(accountId);
		TalentRpcSerializable r = new TalentRpcSerializable();
		r.setMagica_attack(p.talents[0]);
		r.setPhysics_attack(p.talents[1]);
		r.setPhysics_defense(p.talents[2]);
		r.setMagica_defense(p.talents[3]);
		r.setHp(p.talents[4]);
		r.setMp(p.talents[5]);
		r.setAlltalent(World.allTalent(p.level));
		return r;
	}

	/** Stores the six points (magica_attack, physics_attack, physics_defense, magica_defense, hp, mp): 0, or 1 when over the total. */
	public RpcSerializable updateTalent(String account, String token, Integer accountId, int talent1, int talent2,
			int talent3, int talent4, int talent5, int talent6) {
		World.Player p = w.player(accountId);
		if (talent1 + talent2 + talent3 + talent4 + talent5 + talent6 > World.allTalent(p.level)) {
			return World.codes(1);
		}
		p.talents = new int[] { talent1, talent2, talent3, talent4, talent5, talent6 };
		w.capHpMp(p);
		return World.codes(0);
	}
}
