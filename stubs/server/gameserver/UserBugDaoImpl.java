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
		int id, guid;
		String content, time;
	}

	/** Characters of a report's text shown in the list. */
	static final int TITLE = 20;

	private final World w;
	private final List<Report> reports = new ArrayList<Report>();

	public UserBugDaoImpl(World w) {
		this.w = w;
	}

	/** The report id of the account guid, or null. */
	private Report report(int guid, int id) {
		for (Report b : reports) {
			if (b.id == id && b.guid == guid) {
				return b;
			}
		}
		return null;
	}

	/** The caller's reports, newest first: 0, 1 none. */
	public UserBugRpcSerializable getUserBug(String account, String token, Integer accountId) {
		List<UserBugItem> list = new ArrayList<UserBugItem>();
		for (Report b : reports) {
			if (b.guid == accountId) {
				UserBugItem i = new UserBugItem();
				i.setId(b.id);
				i.setBugTime(b.time);
				i.setTitleStr(b.content.length() > TITLE ? b.content.substring(0, TITLE) + "…" : b.content);
				list.add(0, i);
			}
		}
		UserBugRpcSerializable r = new UserBugRpcSerializable();
		r.setCodes(list.isEmpty() ? 1 : 0);
		r.setUserBugItemList(list);
		return r;
	}

	/** Stores a report (itemId 1 a bug, 2 a suggestion, -100 a crash): 0. */
	public RpcSerializable addUserBug(String account, String token, Integer accountId, Integer itemId, String content) {
		Report b = new Report();
		b.id = w.nextId();
		b.guid = accountId;
		b.content = content;
		b.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		reports.add(b);
		return World.codes(0);
	}

	/** Deletes the caller's report messageId: 0 deleted, 1 no such report. */
	public RpcSerializable delMessage(String account, String token, Integer accountId, Integer messageId) {
		return World.codes(reports.remove(report(accountId, messageId)) ? 0 : 1);
	}

	/** The caller's report messageId in full, or null. */
	public UserBugItems getUserBugInfo(String account, String token, Integer accountId, Integer messageId) {
		Report b = report(accountId, messageId);
		if (b == null) {
			return null;
		}
		UserBugItems i = new UserBugItems();
		i.setBugTime(b.time);
		i.setMessage(b.content);
		return i;
	}
}
