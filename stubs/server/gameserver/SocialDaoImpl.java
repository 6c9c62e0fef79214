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

	/** 0 the friends, 1 none, 2 no character. */
	public SocialRpcSerializable Serch_Social(String account, String token, Integer accountId, int type) {
		World.Player p = w.caller(accountId, token);
		SocialRpcSerializable r = new SocialRpcSerializable();
		if (p == null) {
			r.setCodes(2);
			return r;
		}
		List<Social> list = new ArrayList<Social>();
		for (int id : w.part(Friends.class).of(p.id)) {
			Social s = new Social();
			s.setGUID(p.id);
			s.setPlayerguid(p.id);
			s.setFriendguid(id);
			s.setType(1);
			s.setNickname(w.player(id).nickname);
			list.add(s);
		}
		r.setCodes(list.isEmpty() ? 1 : 0);
		r.setSocials(list);
		return r;
	}

	/** Adds the character named character_Info: 0 added, 1 no such character, 2 a friend already, 3 no character, 5 oneself. */
	public RpcSerializable add_Social(String account, String token, Integer accountId, String character_Info,
			Integer Categories) {
		World.Player p = w.caller(accountId, token);
		World.Player f = character_Info == null ? null : w.playerByName(character_Info.trim());
		RpcSerializable r = new RpcSerializable();
		if (p == null) {
			r.setCodes(3);
		} else if (f == null) {
			r.setCodes(1);
		} else if (f == p) {
			r.setCodes(5);
		} else if (w.part(Friends.class).of(p.id).contains(f.id)) {
			r.setCodes(2);
		} else {
			w.part(Friends.class).of(p.id).add(f.id);
		}
		return r;
	}

	/** Removes the friend character_List_2: 0 removed, 1 not a friend, 2 no character. */
	public RpcSerializable delete_Social(String account, String token, Integer accountId, Integer character_List_2,
			int type) {
		World.Player p = w.caller(accountId, token);
		RpcSerializable r = new RpcSerializable();
		if (p == null) {
			r.setCodes(2);
		} else if (!w.part(Friends.class).of(p.id).remove(character_List_2)) {
			r.setCodes(1);
		}
		return r;
	}
}
