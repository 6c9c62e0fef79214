// A plain stand-in for the game's server, for running and testing the client; not the game's own server.
package gameserver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.aldaza.onepiece.api.AuctionDao;
import com.cynelix.domain.Auction;
import com.cynelix.domain.AuctionRpcSerializable;
import com.cynelix.domain.RpcSerializable;

/**
 * The auction house: a sold entry leaves the seller's bag and is held by its listing until someone
 * buys it (it moves to the buyer's bag, the money to the seller) or the listing runs out (it goes
 * back to the seller's bag).
 */
public class AuctionDaoImpl implements AuctionDao {

	static final int PAGE = 10;
	/** What listing an item costs, in 贝利. */
	static final int FEE = 10;

	static class Listing {
		int id, seller, packId, priceType, price;
		long expiresAt;
	}

	private final World w;
	/** Active listings by id, oldest first. */
	private final Map<Integer, Listing> listings = new LinkedHashMap<Integer, Listing>();

	public AuctionDaoImpl(World w) {
		this.w = w;
	}

	/** The newest listings. */
	public AuctionRpcSerializable findTop(String account, String token, int userId) {
		return page(Integer.MIN_VALUE, Integer.MAX_VALUE);
	}

	/** Listings newer than the cursor userId, newest first. */
	public AuctionRpcSerializable findAllNew(String account, String token, int userId) {
		return page(userId, Integer.MAX_VALUE);
	}

	/** One page of listings older than the cursor userId, newest first. */
	public AuctionRpcSerializable findOld(String account, String token, int userId) {
		return page(Integer.MIN_VALUE, userId);
	}

	/**
	 * The callers pass (price type 0 贝利 / 1 金币, pack entry id, price, duration in ms,
	 * description); the seller is the token's. 0 listed, 2 not in the seller's bag, 3 no price or
	 * duration, 4 not enough 贝利 for the fee.
	 */
	public RpcSerializable sell(String account, String token, int userId, int itemId, int count, int price,
			String name) {
		World.Player p = w.player(Integer.valueOf(token));
		World.PackEntry e = w.bagEntry(p, itemId);
		if (e == null) {
			return World.codes(2);
		}
		if (count <= 0 || price <= 0) {
			return World.codes(3);
		}
		if (!w.pay(p, 0, FEE)) {
			return World.codes(4);
		}
		Listing l = new Listing();
		l.id = w.nextId();
		l.seller = p.id;
		l.packId = e.id;
		l.priceType = userId == 0 ? 0 : 1;
		l.price = count;
		l.expiresAt = System.currentTimeMillis() + price;
		e.slot = World.HELD;
		listings.put(l.id, l);
		return World.codes(0);
	}

	/** 0 bought, 1 gone, 2 not enough money, 3 own listing, 4 bag full. */
	public RpcSerializable buy(String account, String token, int userId, int auctionId) {
		expire();
		World.Player p = w.player(userId);
		Listing l = listings.get(auctionId);
		if (l == null) {
			return World.codes(1);
		}
		if (l.seller == p.id) {
			return World.codes(3);
		}
		if (w.bag(p).size() >= World.BAG_MAX) {
			return World.codes(4);
		}
		int rmb = l.priceType == 0 ? 0 : l.price, gamepoint = l.priceType == 0 ? l.price : 0;
		if (!w.pay(p, rmb, gamepoint)) {
			return World.codes(2);
		}
		w.earn(w.player(l.seller), rmb, gamepoint);
		w.giveEntry(p, w.entry(l.packId));
		listings.remove(l.id);
		return World.codes(0);
	}

	/** Listings with after < id < before, newest first, at most one page. */
	private AuctionRpcSerializable page(int after, int before) {
		expire();
		List<Listing> all = new ArrayList<Listing>(listings.values());
		List<Auction> list = new ArrayList<Auction>();
		for (int k = all.size() - 1; k >= 0 && list.size() < PAGE; k--) {
			Listing l = all.get(k);
			if (l.id > after && l.id < before) {
				list.add(auction(l));
			}
		}
		AuctionRpcSerializable r = new AuctionRpcSerializable();
		r.setAuctions(list);
		return r;
	}

	private Auction auction(Listing l) {
		World.PackEntry e = w.entry(l.packId);
		Auction a = new Auction();
		a.setId(l.id);
		a.setPackid(l.packId);
		a.setName(w.item(e.itemId).getName() + (e.sum > 1 ? "x" + e.sum : ""));
		a.setType(l.priceType);
		a.setGame_point(l.priceType == 0 ? l.price : 0);
		a.setRmb(l.priceType == 0 ? 0 : l.price);
		a.setImagepath(w.item(e.itemId).getImagepath());
		a.setNickname(w.player(l.seller).nickname);
		return a;
	}

	/** Ends the listings whose time is up, the entry going back to the seller's bag when there is room. */
	private void expire() {
		long now = System.currentTimeMillis();
		for (Iterator<Listing> it = listings.values().iterator(); it.hasNext();) {
			Listing l = it.next();
			if (l.expiresAt <= now && w.giveEntry(w.player(l.seller), w.entry(l.packId))) {
				it.remove();
			}
		}
	}
}
