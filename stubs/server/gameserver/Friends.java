// A plain stand-in for the game's server, for running and testing the client; not the game's own server.
package gameserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Each character's friends (ids, in the order added). */
public class Friends {

	private final Map<Integer, List<Integer>> friends = new HashMap<Integer, List<Integer>>();

	public Friends(World w) {
	}

	/** The friends of a character (a live list). */
	List<Integer> of(int guid) {
		List<Integer> list = friends.get(guid);
		if (list == null) {
			list = new ArrayList<Integer>();
			friends.put(guid, list);
		}
		return list;
	}
}
