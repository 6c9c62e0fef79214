// A plain stand-in for the game's server, for running and testing the client; not the game's own server.
package gameserver;

import com.aldaza.onepiece.api.HotelDao;
import com.cynelix.domain.RpcSerializable;

/** The inn: sets hp and mp, up to the character's maxima. */
public class HotelDaoImpl implements HotelDao {

	private final World w;

	public HotelDaoImpl(World w) {
		this.w = w;
	}

	public RpcSerializable ReplyCharactersHpMp(String account, String token, Integer accountId, Integer hp,
			Integer mp) {
		World.Player p = w.player(accountId);
		World.Stats s = w.stats(p);
		p.hp = Math.min(hp, s.maxHp);
		p.mp = Math.min(mp, s.maxMp);
		return World.codes(0);
	}
}
