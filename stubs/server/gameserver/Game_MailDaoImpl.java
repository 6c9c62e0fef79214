// A plain stand-in for the game's server, for running and testing the client; not the game's own server.
package gameserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.aldaza.onepiece.api.Game_MailDao;
import com.cynelix.domain.Game_Mail;
import com.cynelix.domain.Game_MailRpcSerializable;
import com.cynelix.domain.RpcSerializable;

/**
 * Mail between characters: sending, the mailbox views, reading and deleting. Money and an
 * attachment sent with a mail are taken from the sender when it is sent and given to the
 * recipient when it is first read; each side deletes a mail for itself only.
 */
public class Game_MailDaoImpl implements Game_MailDao {

	/** 贝利 taken for each mail sent. */
	static final int POSTAGE = 5;

	static class Mail {
		int id, fromId, toId, rmb, gamepoint;
		String fromName, toName, text, pubtime;
		/** The attached pack entry (held while the mail is unread), 0 for none, and the item's name. */
		int annex;
		String annexName;
		boolean read, delivered, deletedByRecipient, deletedBySender;
	}

	private final World w;
	/** Newest first. */
	private final List<Mail> mails = new ArrayList<Mail>();

	public Game_MailDaoImpl(World w) {
		this.w = w;
	}

	/** A received mail as its row: GUID and fromid are the sender (the one a reply goes to). */
	private static Game_Mail inbox(Mail m) {
		Game_Mail g = row(m);
		g.setGUID(m.fromId);
		g.setFromname(m.fromName);
		return g;
	}

	/** A sent mail as its row: GUID and fromname are the recipient's. */
	private static Game_Mail sent(Mail m) {
		Game_Mail g = row(m);
		g.setGUID(m.toId);
		g.setFromname(m.toName);
		return g;
	}

	private static Game_Mail row(Mail m) {
		Game_Mail g = new Game_Mail();
		g.setID(m.id);
		g.setFromid(m.fromId);
		g.setNickname(m.fromName);
		g.setSentname(m.toName);
		g.setAnnex(m.annex);
		g.setRmb(m.rmb);
		g.setGamepoint(m.gamepoint);
		g.setMessage(m.text);
		g.setPubtime(m.pubtime);
		return g;
	}

	/** 0 with the rows, 1 when there are none. */
	private static Game_MailRpcSerializable answer(List<Game_Mail> list) {
		Game_MailRpcSerializable r = new Game_MailRpcSerializable();
		r.setCodes(list.isEmpty() ? 1 : 0);
		r.setGame_MailList(list);
		return r;
	}

	/** Inbox rows of p: read -1 any, 0 unread, 1 read. */
	private Game_MailRpcSerializable inbox(World.Player p, int read) {
		List<Game_Mail> list = new ArrayList<Game_Mail>();
		for (Mail m : mails) {
			if (m.toId == p.id && !m.deletedByRecipient && (read == -1 || (m.read ? 1 : 0) == read)) {
				list.add(inbox(m));
			}
		}
		return answer(list);
	}

	/**
	 * Sends a mail to payee_ID with text subject, 金币 Silver, 贝利 Copper and the bag entry Gold
	 * (or null); the postage of 5 贝利, the money and the entry leave the sender. 0 sent, 1 short
	 * of the postage, 2 short of 金币, 3 short of 贝利, 4 short of both, 5 short of 贝利 with the
	 * postage, 6 the entry is not in the bag.
	 */
	public RpcSerializable Send_Game_Mail(String account, String token, Integer accountId, Integer payee_ID,
			Integer Gold, Integer Silver, Integer Copper, Integer Coin, String subject, String content) {
		World.Player p = w.player(accountId);
		int rmb = Silver, gamepoint = Copper;
		World.PackEntry annex = Gold == null ? null : w.bagEntry(p, Gold);
		if (annex == null && Gold != null) {
			return World.codes(6);
		} else if (rmb > p.rmb && gamepoint > p.gamepoint) {
			return World.codes(4);
		} else if (rmb > p.rmb) {
			return World.codes(2);
		} else if (gamepoint > p.gamepoint) {
			return World.codes(3);
		} else if (p.gamepoint < POSTAGE) {
			return World.codes(1);
		} else if (!w.pay(p, rmb, gamepoint + POSTAGE)) {
			return World.codes(5);
		}
		World.Player to = w.player(payee_ID);
		Mail m = new Mail();
		m.id = w.nextId();
		m.fromId = p.id;
		m.fromName = p.nickname;
		m.toId = to.id;
		m.toName = to.nickname;
		m.text = subject;
		m.rmb = rmb;
		m.gamepoint = gamepoint;
		m.pubtime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		if (annex != null) {
			annex.slot = World.HELD;
			m.annex = annex.id;
			m.annexName = w.item(annex.itemId).getName();
		}
		mails.add(0, m);
		return World.codes(0);
	}

	public Game_MailRpcSerializable Serch_Game_Mail(String account, String token, Integer accountId) {
		return inbox(w.player(accountId), -1);
	}

	/** flag 1 the read mail, 0 the unread. */
	public Game_MailRpcSerializable Serch_Game_Mail_Read_Unread(String account, String token, Integer accountId,
			Integer flag) {
		return inbox(w.player(accountId), flag);
	}

	/**
	 * Reads the caller's mail flag (its id); the first read gives its money and attachment. 0 read,
	 * 1 no such mail or the bag has no room for the attachment.
	 */
	public RpcSerializable Update_Game_Mail_Read_Unread(String account, String token, Integer accountId,
			Integer flag) {
		World.Player p = w.player(accountId);
		for (Mail m : mails) {
			if (m.id == flag && m.toId == p.id && !m.deletedByRecipient) {
				if (!m.delivered) {
					if (m.annex != 0 && !w.giveEntry(p, w.entry(m.annex))) {
						return World.codes(1);
					}
					w.earn(p, m.rmb, m.gamepoint);
					m.delivered = true;
				}
				m.read = true;
				return World.codes(0);
			}
		}
		return World.codes(1);
	}

	/** Deletes, for the caller only, every mail it received or sent: 0. */
	public RpcSerializable delete_game_mail(String account, String token, Integer accountId) {
		delete(w.player(accountId), null);
		return World.codes(0);
	}

	/** Deletes the mail mailId for the caller only: 0 done, 1 no such mail. */
	public RpcSerializable delete_game_mail_one(String account, String token, Integer accountId, Integer mailId) {
		return World.codes(delete(w.player(accountId), mailId) ? 0 : 1);
	}

	/** Deletes for p the mail mailId, or all its mail when mailId is null; false when there was none. */
	private boolean delete(World.Player p, Integer mailId) {
		boolean found = false;
		for (Mail m : mails) {
			if (mailId == null || m.id == mailId) {
				if (m.toId == p.id) {
					m.deletedByRecipient = found = true;
				}
				if (m.fromId == p.id) {
					m.deletedBySender = found = true;
				}
			}
		}
		return found;
	}

	/** What the caller may attach: its bag entries (itemid = the entry's id, imgname = the item's name). */
	public Game_MailRpcSerializable serch_Gamemail_Fujian(String account, String token, Integer accountId) {
		List<Game_Mail> list = new ArrayList<Game_Mail>();
		for (World.PackEntry e : w.bag(w.player(accountId))) {
			Game_Mail g = new Game_Mail();
			g.setItemid(e.id);
			g.setImgname(w.item(e.itemId).getName());
			g.setImagepath(w.item(e.itemId).getImagepath());
			list.add(g);
		}
		return answer(list);
	}

	/** The attachment accountId (a mail's annex) as one row whose sentname is the item's name: 0, or 1 when no mail holds it. */
	public Game_MailRpcSerializable Serch_sent_goods(String account, String token, Integer accountId) {
		List<Game_Mail> list = new ArrayList<Game_Mail>();
		for (Mail m : mails) {
			if (m.annex == accountId) {
				Game_Mail g = new Game_Mail();
				g.setAnnex(m.annex);
				g.setSentname(m.annexName);
				list.add(g);
				break;
			}
		}
		return answer(list);
	}

	public Game_MailRpcSerializable Serch_sent_Mail(String account, String token, Integer accountId) {
		World.Player p = w.player(accountId);
		List<Game_Mail> list = new ArrayList<Game_Mail>();
		for (Mail m : mails) {
			if (m.fromId == p.id && !m.deletedBySender) {
				list.add(sent(m));
			}
		}
		return answer(list);
	}

	/** flag 0 the mail from characters, that is all of it; flag 1 the mail from the game, which sends none. */
	public Game_MailRpcSerializable Serch_Game_Mail_personal_GM(String account, String token, Integer accountId,
			Integer flag) {
		return flag == 0 ? inbox(w.player(accountId), -1) : answer(new ArrayList<Game_Mail>());
	}

	/** The caller's friends to write to (fromid = the friend's id, nickname = its name): 0, 1 none. */
	public Game_MailRpcSerializable Serch_ID_Name(String account, String token, Integer accountId) {
		List<Game_Mail> list = new ArrayList<Game_Mail>();
		for (int id : w.friends(accountId)) {
			Game_Mail g = new Game_Mail();
			g.setFromid(id);
			g.setNickname(w.player(id).nickname);
			list.add(g);
		}
		return answer(list);
	}
}
