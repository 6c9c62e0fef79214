// A plain stand-in for the game's server, for running and testing the client; not the game's own server.
package gameserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.aldaza.onepiece.api.UserBugDao;
import com.cynelix.domain.RpcSerializable;
import com.cynelix.domain.UserBugItem;
import com.cynelix.domain.UserBugItems;
import com.cynelix.domain.UserBugRpcSerializable;

/** The bug reports and suggestions each account sends to the game's staff. */
public class UserBugDaoImpl implements UserBugDao {

	static class Report {
		int id, guid, type;
		String content, time;
	}

	/** Characters of a report's text shown in the list. */
	static final int TITLE = 20;

	private final World w;
	private final List<Report> reports = new ArrayList<Report>();

	public UserBugDaoImpl(World w) {
		this.w = w;
	}

	private Report report(World.Player p, Integer id) {
		for (Report b : reports) {
			if (b.id == World.n(id) && b.guid == p.id) {
				return b;
			}
		}
		return null;
	}

	/** The caller's reports, newest first: 0, 1 none, 2 no character. */
	public UserBugRpcSerializable getUserBug(String account, String token, Integer accountId) {
		World.Player p = w.caller(accountId, token);
		UserBugRpcSerializable r = new UserBugRpcSerializable();
		if (p == null) {
			r.setCodes(2);
			return r;
		}
		List<UserBugItem> list = new ArrayList<UserBugItem>();
		for (Report b : reports) {
			if (b.guid == p.id) {
				UserBugItem i = new UserBugItem();
				i.setId(b.id);
				i.setBugTime(b.time);
				i.setTitleStr(b.content.length() > TITLE ? b.content.substring(0, TITLE) + "…" : b.content);
				list.add(0, i);
			}
		}
		r.setCodes(list.isEmpty() ? 1 : 0);
		r.setUserBugItemList(list);
		return r;
	}

	/** Stores a report (itemId 1 a bug, 2 a suggestion, -100 a crash): 0 stored, 1 no text, 2 no character. */
	public RpcSerializable addUserBug(String account, String token, Integer accountId, Integer itemId, String content) {
		World.Player p = w.caller(accountId, token);
		RpcSerializable r = new RpcSerializable();
		if (p == null) {
			r.setCodes(2);
		} else if (content == null) {
			r.setCodes(1);
		} else {
			Report b = new Report();
			b.id = w.nextId();
			b.guid = p.id;
			b.type = World.n(itemId);
			b.content = content;
			b.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
			reports.add(b);
		}
		return r;
	}

	/** Deletes the caller's report accountId2: 0 deleted, 1 no such report, 2 no character. */
	public RpcSerializable delMessage(String account, String token, Integer accountId, Integer accountId2) {
		World.Player p = w.caller(accountId, token);
		RpcSerializable r = new RpcSerializable();
		if (p == null) {
			r.setCodes(2);
		} else if (!reports.remove(report(p, accountId2))) {
			r.setCodes(1);
		}
		return r;
	}

	/** The caller's report type (its id) in full, or null. */
	public UserBugItems getUserBugInfo(String account, String token, Integer accountId, Integer type) {
		World.Player p = w.caller(accountId, token);
		Report b = p == null ? null : report(p, type);
		if (b == null) {
			return null;
		}
		UserBugItems i = new UserBugItems();
		i.setBugTime(b.time);
		i.setMessage(b.content);
		return i;
	}
}
