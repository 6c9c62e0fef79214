// A plain stand-in for the game's server, for running and testing the client; not the game's own server.
package gameserver;

import com.aldaza.onepiece.api.CommonDao;
import com.cynelix.domain.ItemInfoRpc;

/** Item details: of a pack entry (wherever it lies, an auction included) or of a catalog item. */
public class CommonDaoImpl implements CommonDao {

	private final World w;

	public CommonDaoImpl(World w) {
		this.w = w;
	}

	/** itemId is a pack entry id; null when there is no such entry. */
	public ItemInfoRpc getIteminfo(int itemId) {
		World.PackEntry e = w.entry(itemId);
		return e == null ? null : getIteminsfo(e.itemId);
	}

	/** itemId is a catalog item id. */
	public ItemInfoRpc getIteminsfo(int itemId) {
		ItemInfoRpc r = new ItemInfoRpc();
		r.setItem(w.item(itemId));
		return r;
	}
}
