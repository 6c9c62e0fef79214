// A plain stand-in for the game's server, for running and testing the client; not the game's own server.
package gameserver;

import com.aldaza.onepiece.api.ForgeDao;
import com.cynelix.domain.Character_Pack_Equipment;
import com.cynelix.domain.ForgeRpcSerializable;
import com.cynelix.domain.RpcSerializable;

/** The forge screen's copy of the blacksmith, with its own codes. */
public class ForgeDaoImpl implements ForgeDao {

	private final World w;

	public ForgeDaoImpl(World w) {
		this.w = w;
	}

	public Character_Pack_Equipment get_Pack_Equipment(String account, String token, Integer characterId) {
		throw new UnsupportedOperationException();
	}

	/** 0 done, 2 not enough 贝利, 3 not enough materials, 6 already the top quality, 7 no such equipment. */
	public ForgeRpcSerializable forge(String account, String token, Integer characterId, Integer packId,
			Integer forge) {
		int c = Smithy.strengthen(w, w.player(characterId), packId);
		int[] codes = { 0, 7, 6, 3, 2 };
		ForgeRpcSerializable r = new ForgeRpcSerializable();
		r.setCodes(codes[c]);
		return r;
	}

	public RpcSerializable Sophistication(String account, String token, Integer characterId, Integer packId,
			Integer sophistication) {
		throw new UnsupportedOperationException();
	}
}
