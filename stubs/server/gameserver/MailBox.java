// A plain stand-in for the game's server, for running and testing the client; not the game's own server.
package gameserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The mail between characters (type 0) and from the game (type 1). Money and an attachment sent
 * with a mail are taken from the sender when it is sent and given to the recipient when it is
 * first read; each side deletes a mail for itself only.
 */
public class MailBox {

	public static class Mail {
		public int id, fromId, toId, type, rmb, gamepoint;
		public String fromName, toName, text, pubtime;
		/** The attached pack entry (held while the mail is unread), 0 for none, and the item's name. */
		public int annex;
		public String annexName;
		public boolean read, delivered, deletedByRecipient, deletedBySender;
	}

	final List<Mail> mails = new ArrayList<Mail>();
	private final World w;

	public MailBox(World w) {
		this.w = w;
	}

	/** Files a mail; an attachment given here is held out of its owner's bag until the mail is read. */
	Mail post(int fromId, String fromName, World.Player to, int type, String text, int rmb, int gamepoint,
			World.PackEntry annex) {
		Mail m = new Mail();
		m.id = w.nextId();
		m.fromId = fromId;
		m.fromName = fromName;
		m.toId = to.id;
		m.toName = to.nickname;
		m.type = type;
		m.text = text;
		m.rmb = rmb;
		m.gamepoint = gamepoint;
		m.pubtime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		if (annex != null) {
			annex.slot = World.HELD;
			m.annex = annex.id;
			m.annexName = w.item(annex.itemId).getName();
		}
		mails.add(0, m);
		return m;
	}

	/** A mail from the game (shown under 系统), with 金币 rmb and 贝利 gamepoint given when it is read. */
	public Mail system(World.Player to, String text, int rmb, int gamepoint) {
		return post(0, "系统", to, 1, text, rmb, gamepoint, null);
	}
}
