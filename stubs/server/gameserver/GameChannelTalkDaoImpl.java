// A plain stand-in for the game's server, for running and testing the client; not the game's own server.
package gameserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.aldaza.onepiece.api.GameChannelTalkDao;
import com.cynelix.domain.GameChannelTalk;
import com.cynelix.domain.GameChannelTalkRpc;

/** Chat channels ("-1" the world, "team<id>" a team's), their lines with ids increasing over all channels. */
public class GameChannelTalkDaoImpl implements GameChannelTalkDao {

	/** Lines finTop answers with. */
	static final int TOP = 20;

	private final World w;
	private final Map<String, List<GameChannelTalk>> channels = new HashMap<String, List<GameChannelTalk>>();

	public GameChannelTalkDaoImpl(World w) {
		this.w = w;
	}

	private List<GameChannelTalk> channel(String id) {
		return channels.computeIfAbsent(id, k -> new ArrayList<GameChannelTalk>());
	}

	private static GameChannelTalkRpc answer(List<GameChannelTalk> list) {
		GameChannelTalkRpc r = new GameChannelTalkRpc();
		r.setTalks(list);
		return r;
	}

	/** The lines of channel id after the line type, oldest first. */
	public GameChannelTalkRpc finNew(String account, String token, String id, int type) {
		List<GameChannelTalk> list = new ArrayList<GameChannelTalk>();
		for (GameChannelTalk t : channel(id)) {
			if (t.getId() > type) {
				list.add(t);
			}
		}
		return answer(list);
	}

	/** The last lines of channel id, oldest first. */
	public GameChannelTalkRpc finTop(String account, String token, String id) {
		List<GameChannelTalk> list = channel(id);
		return answer(new ArrayList<GameChannelTalk>(list.subList(Math.max(0, list.size() - TOP), list.size())));
	}

	/** Adds the line message of the character channel named what to channel targetService. */
	public GameChannelTalkRpc talk(String account, String token, String targetService, int channel, String message,
			String what) {
		GameChannelTalk t = new GameChannelTalk();
		t.setId(w.nextId());
		t.setFromaccid(channel);
		t.setFromname(what);
		t.setMessage(message);
		t.setPubtime(System.currentTimeMillis());
		channel(targetService).add(t);
		return new GameChannelTalkRpc();
	}
}
