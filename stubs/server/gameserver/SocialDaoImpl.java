// A plain stand-in for the game's server, for running and testing the client; not the game's own server.
package gameserver;

import java.util.ArrayList;
import java.util.List;

import com.aldaza.onepiece.api.SocialDao;
import com.cynelix.domain.RpcSerializable;
import com.cynelix.domain.Social;
import com.cynelix.domain.SocialRpcSerializable;

/** The caller's friends: the list, adding one by nickname, deleting one. */
public class SocialDaoImpl implements SocialDao {

	private final World w;

	public SocialDaoImpl(World w) {
		this.w = w;
	}

	/** 0 the friends, 1 none. */
	public SocialRpcSerializable Serch_Social(String account, String token, Integer accountId, int type) {
		List<Social> list = new ArrayList<Social>();
		for (int id : w.friends(accountId)) {
			Social s = new Social();
			s.setFriendguid(id);
			s.setNickname(w.player(id).nickname);
			list.add(s);
		}
		SocialRpcSerializable r = new SocialRpcSerializable();
		r.setCodes(list.isEmpty() ? 1 : 0);
		r.setSocials(list);
		return r;
	}

	/** Adds the character named character_Info: 0 added, 1 no such character, 2 a friend already, 5 oneself. */
	public RpcSerializable add_Social(String account, String token, Integer accountId, String character_Info,
			Integer Categories) {
		World.Player f = w.playerByName(character_Info);
		List<Integer> friends = w.friends(accountId);
		if (f == null) {
			return World.codes(1);
		} else if (f.id == accountId) {
			return World.codes(5);
		} else if (friends.contains(f.id)) {
			return World.codes(2);
		}
		friends.add(f.id);
		return World.codes(0);
	}

	/** Removes the friend friendGuid: 0 removed, 1 not a friend. */
	public RpcSerializable delete_Social(String account, String token, Integer accountId, Integer friendGuid,
			int type) {
		return World.codes(w.friends(accountId).remove(friendGuid) ? 0 : 1);
	}
}
