// A plain stand-in for the game's server, for running and testing the client; not the game's own server.
package gameserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.aldaza.onepiece.api.GameRankingDao;
import com.cynelix.domain.GameRanking;
import com.cynelix.domain.GameRanking_npcRpcSerializable;

/** Rankings of every character the server holds: by level (then exp) and by 贝利. */
public class GameRankingDaoImpl implements GameRankingDao {

	static final int TOP = 20;

	private final World w;

	public GameRankingDaoImpl(World w) {
		this.w = w;
	}

	public GameRanking_npcRpcSerializable serchtoplevel(String account, String token) {
		return top(new Comparator<World.Player>() {
			public int compare(World.Player a, World.Player b) {
				return a.level != b.level ? b.level - a.level : Long.compare(b.curExp, a.curExp);
			}
		});
	}

	public GameRanking_npcRpcSerializable serchtopmoney(String account, String token) {
		return top(new Comparator<World.Player>() {
			public int compare(World.Player a, World.Player b) {
				return Integer.compare(b.gamepoint, a.gamepoint);
			}
		});
	}

	private GameRanking_npcRpcSerializable top(Comparator<World.Player> order) {
		List<World.Player> players = new ArrayList<World.Player>(w.players.values());
		Collections.sort(players, order);
		List<GameRanking> list = new ArrayList<GameRanking>();
		for (World.Player p : players.subList(0, Math.min(TOP, players.size()))) {
			GameRanking g = new GameRanking();
			g.setNickname(p.nickname);
			g.setLevel(p.level);
			g.setGamepoint(p.gamepoint);
			list.add(g);
		}
		GameRanking_npcRpcSerializable r = new GameRanking_npcRpcSerializable();
		r.setGameRankings(list);
		r.setCodes(list.isEmpty() ? 1 : 0);
		return r;
	}
}
