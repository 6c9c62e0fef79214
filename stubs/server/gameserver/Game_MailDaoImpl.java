// A plain stand-in for the game's server, for running and testing the client; not the game's own server.
package gameserver;

import java.util.ArrayList;
import java.util.List;

import com.aldaza.onepiece.api.Game_MailDao;
import com.cynelix.domain.Game_Mail;
import com.cynelix.domain.Game_MailRpcSerializable;
import com.cynelix.domain.RpcSerializable;

/** Mail between characters: sending, the mailbox views, reading and deleting. */
public class Game_MailDaoImpl implements Game_MailDao {

	/** 贝利 taken for each mail sent. */
	static final int POSTAGE = 5;

	private final World w;

	public Game_MailDaoImpl(World w) {
		this.w = w;
	}

	/** A received mail as its row: GUID and fromid are the sender (the one a reply goes to). */
	private static Game_Mail inbox(MailBox.Mail m) {
		Game_Mail g = row(m);
		g.setGUID(m.fromId);
		g.setFromname(m.fromName);
		return g;
	}

	/** A sent mail as its row: GUID and fromname are the recipient's. */
	private static Game_Mail sent(MailBox.Mail m) {
		Game_Mail g = row(m);
		g.setGUID(m.toId);
		g.setFromname(m.toName);
		return g;
	}

	private static Game_Mail row(MailBox.Mail m) {
		Game_Mail g = new Game_Mail();
		g.setID(m.id);
		g.setFromid(m.fromId);
		g.setNickname(m.fromName);
		g.setSentname(m.toName);
		g.setAnnex(m.annex);
		g.setRmb(m.rmb);
		g.setGamepoint(m.gamepoint);
		g.setIsrader(m.read ? 1 : 0);
		g.setType(m.type);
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

	private static Game_MailRpcSerializable error() {
		Game_MailRpcSerializable r = new Game_MailRpcSerializable();
		r.setCodes(2);
		return r;
	}

	/**
	 * Inbox rows of p: type -1 any, 0 from characters, 1 from the game; read -1 any, 0 unread, 1 read.
	 */
	private Game_MailRpcSerializable inbox(World.Player p, int type, int read) {
		if (p == null) {
			return error();
		}
		List<Game_Mail> list = new ArrayList<Game_Mail>();
		for (MailBox.Mail m : w.part(MailBox.class).mails) {
			if (m.toId == p.id && !m.deletedByRecipient && (type == -1 || m.type == type)
					&& (read == -1 || (m.read ? 1 : 0) == read)) {
				list.add(inbox(m));
			}
		}
		return answer(list);
	}

	/**
	 * Sends a mail to payee_ID with text subject, 金币 Silver, 贝利 Copper and the bag entry Gold
	 * (or null); the postage of 5 贝利, the money and the entry leave the sender. 0 sent, 1 short
	 * of the postage, 2 short of 金币, 3 short of 贝利, 4 short of both, 5 short of 贝利 with the
	 * postage, 6 failed (no such recipient or entry), 7 no character.
	 */
	public RpcSerializable Send_Game_Mail(String account, String token, Integer accountId, Integer payee_ID,
			Integer Gold, Integer Silver, Integer Copper, Integer Coin, String subject, String content) {
		World.Player p = w.caller(accountId, token);
		World.Player to = w.player(payee_ID);
		int rmb = World.n(Silver), gamepoint = World.n(Copper);
		World.PackEntry annex = p == null || Gold == null || Gold == 0 ? null : w.bagEntry(p, Gold);
		RpcSerializable r = new RpcSerializable();
		if (p == null) {
			r.setCodes(7);
		} else if (to == null || to == p || rmb < 0 || gamepoint < 0 || (annex == null && Gold != null && Gold != 0)) {
			r.setCodes(6);
		} else if (rmb > p.rmb && gamepoint > p.gamepoint) {
			r.setCodes(4);
		} else if (rmb > p.rmb) {
			r.setCodes(2);
		} else if (gamepoint > p.gamepoint) {
			r.setCodes(3);
		} else if (p.gamepoint < POSTAGE) {
			r.setCodes(1);
		} else if (!w.pay(p, rmb, gamepoint + POSTAGE)) {
			r.setCodes(5);
		} else {
			w.part(MailBox.class).post(p.id, p.nickname, to, 0, subject, rmb, gamepoint, annex);
		}
		return r;
	}

	public Game_MailRpcSerializable Serch_Game_Mail(String account, String token, Integer accountId) {
		return inbox(w.caller(accountId, token), -1, -1);
	}

	/** flag 1 the read mail, 0 the unread. */
	public Game_MailRpcSerializable Serch_Game_Mail_Read_Unread(String account, String token, Integer accountId,
			Integer flag) {
		return inbox(w.caller(accountId, token), -1, World.n(flag));
	}

	/**
	 * Reads the caller's mail flag (its id); the first read gives its money and attachment. 0 read,
	 * 1 no such mail or the bag has no room for the attachment, 2 no character.
	 */
	public RpcSerializable Update_Game_Mail_Read_Unread(String account, String token, Integer accountId,
			Integer flag) {
		World.Player p = w.caller(accountId, token);
		RpcSerializable r = new RpcSerializable();
		if (p == null) {
			r.setCodes(2);
			return r;
		}
		r.setCodes(1);
		for (MailBox.Mail m : w.part(MailBox.class).mails) {
			if (m.id == World.n(flag) && m.toId == p.id && !m.deletedByRecipient) {
				if (!m.delivered) {
					if (m.annex != 0 && !w.giveEntry(p, w.entry(m.annex))) {
						return r;
					}
					w.earn(p, m.rmb, m.gamepoint);
					m.delivered = true;
				}
				m.read = true;
				r.setCodes(0);
			}
		}
		return r;
	}

	/** Deletes, for the caller only, every mail it received or sent: 0 done, 3 no character. */
	public RpcSerializable delete_game_mail(String account, String token, Integer accountId) {
		World.Player p = w.caller(accountId, token);
		RpcSerializable r = new RpcSerializable();
		if (p == null) {
			r.setCodes(3);
			return r;
		}
		for (MailBox.Mail m : w.part(MailBox.class).mails) {
			if (m.toId == p.id) {
				m.deletedByRecipient = true;
			}
			if (m.fromId == p.id) {
				m.deletedBySender = true;
			}
		}
		return r;
	}

	/** Deletes the mail ma for the caller only: 0 done, 1 no such mail, 2 no character. */
	public RpcSerializable delete_game_mail_one(String account, String token, Integer accountId, Integer ma) {
		World.Player p = w.caller(accountId, token);
		RpcSerializable r = new RpcSerializable();
		if (p == null) {
			r.setCodes(2);
			return r;
		}
		r.setCodes(1);
		for (MailBox.Mail m : w.part(MailBox.class).mails) {
			if (m.id == World.n(ma) && (m.toId == p.id || m.fromId == p.id)) {
				if (m.toId == p.id) {
					m.deletedByRecipient = true;
				}
				if (m.fromId == p.id) {
					m.deletedBySender = true;
				}
				r.setCodes(0);
			}
		}
		return r;
	}

	/** What the caller may attach: its bag entries (itemid = the entry's id, imgname = the item's name). */
	public Game_MailRpcSerializable serch_Gamemail_Fujian(String account, String token, Integer accountId) {
		World.Player p = w.caller(accountId, token);
		if (p == null) {
			return error();
		}
		List<Game_Mail> list = new ArrayList<Game_Mail>();
		for (World.PackEntry e : w.bag(p)) {
			Game_Mail g = new Game_Mail();
			g.setItemid(e.id);
			g.setItemsum(e.sum);
			g.setImgname(w.item(e.itemId).getName());
			g.setImagepath(w.item(e.itemId).getImagepath());
			list.add(g);
		}
		return answer(list);
	}

	/** The attachment accountId (a mail's annex) as one row whose sentname is the item's name: 0, or 1 when no mail holds it. */
	public Game_MailRpcSerializable Serch_sent_goods(String account, String token, Integer accountId) {
		List<Game_Mail> list = new ArrayList<Game_Mail>();
		for (MailBox.Mail m : w.part(MailBox.class).mails) {
			if (list.isEmpty() && m.annex != 0 && m.annex == World.n(accountId)) {
				Game_Mail g = new Game_Mail();
				g.setAnnex(m.annex);
				g.setSentname(m.annexName);
				list.add(g);
			}
		}
		return answer(list);
	}

	public Game_MailRpcSerializable Serch_sent_Mail(String account, String token, Integer accountId) {
		World.Player p = w.caller(accountId, token);
		if (p == null) {
			return error();
		}
		List<Game_Mail> list = new ArrayList<Game_Mail>();
		for (MailBox.Mail m : w.part(MailBox.class).mails) {
			if (m.fromId == p.id && !m.deletedBySender) {
				list.add(sent(m));
			}
		}
		return answer(list);
	}

	/** flag 1 the mail from the game, 0 the mail from characters. */
	public Game_MailRpcSerializable Serch_Game_Mail_personal_GM(String account, String token, Integer accountId,
			Integer flag) {
		return inbox(w.caller(accountId, token), World.n(flag), -1);
	}

	/** The caller's friends to write to (fromid = the friend's id, nickname = its name): 0, 1 none, 2 no character. */
	public Game_MailRpcSerializable Serch_ID_Name(String account, String token, Integer accountId) {
		World.Player p = w.caller(accountId, token);
		if (p == null) {
			return error();
		}
		List<Game_Mail> list = new ArrayList<Game_Mail>();
		for (int id : w.part(Friends.class).of(p.id)) {
			Game_Mail g = new Game_Mail();
			g.setFromid(id);
			g.setNickname(w.player(id).nickname);
			list.add(g);
		}
		return answer(list);
	}
}
