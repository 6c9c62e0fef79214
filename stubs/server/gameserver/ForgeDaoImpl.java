// A plain stand-in for the game's server, for running and testing the client; not the game's own server.
package gameserver;

import java.util.ArrayList;
import java.util.List;

import com.aldaza.onepiece.api.ForgeDao;
import com.cynelix.domain.Character_Pack;
import com.cynelix.domain.Character_Pack_Equipment;
import com.cynelix.domain.ForgeRpcSerializable;
import com.cynelix.domain.RpcSerializable;

/** The forge screen's copy of the blacksmith, with its own codes. */
public class ForgeDaoImpl implements ForgeDao {

	private final World w;

	public ForgeDaoImpl(World w) {
		this.w = w;
	}

	/** The bag's equipment. */
	public Character_Pack_Equipment get_Pack_Equipment(String account, String token, Integer characterId) {
		World.Player p = w.caller(characterId, token);
		Character_Pack_Equipment r = new Character_Pack_Equipment();
		List<Character_Pack> list = new ArrayList<Character_Pack>();
		if (p == null) {
			r.setCodes(5);
		} else {
			for (World.PackEntry e : w.bag(p)) {
				if (World.n(w.item(e.itemId).getCategory()) == 1) {
					list.add(w.pack(e));
				}
			}
		}
		r.setList_Pack_Equipment(list);
		return r;
	}

	/** 0 done, 2 not enough 贝利, 3 not enough materials, 6 already the top quality, 7 no such equipment. */
	public ForgeRpcSerializable forge(String account, String token, Integer characterId, Integer packId,
			Integer forge) {
		int c = Smithy.strengthen(w, w.caller(characterId, token), packId);
		int[] codes = { 0, 7, 6, 3, 2 };
		ForgeRpcSerializable r = new ForgeRpcSerializable();
		r.setCodes(codes[c]);
		return r;
	}

	public RpcSerializable Sophistication(String account, String token, Integer characterId, Integer packId,
			Integer sophistication) {
		throw new UnsupportedOperationException("Sophistication");
	}
}
