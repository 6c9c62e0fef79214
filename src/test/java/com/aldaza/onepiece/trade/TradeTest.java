/*
 * Tests the trading screens reached from the home map, each opened by tapping its NPC on the
 * engine surface or by launching it directly. Accounts come from fresh and account, and server
 * calls through RpcUtils set up bags, listings and fights before a test and check purses and bags
 * after it, while AppsConfig and Packs show the app's own copy of the same state. Shared helpers
 * pick rows and quick actions in list views, buy through the quantity screen, list items at
 * auction and wait for the own-entrust dialog.
 */
package com.aldaza.onepiece.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.SeekBar;

import com.aldaza.onepiece.Hotel.Hotel_Service;
import com.aldaza.onepiece.Steps;
import com.aldaza.onepiece.config.AppsConfig;
import com.aldaza.onepiece.exchangeban.AuctionWidgetItem;
import com.aldaza.onepiece.exchangeban.ExchangeBan_UI;
import com.aldaza.onepiece.home.Home_UI;
import com.aldaza.onepiece.pack.Packs;
import com.aldaza.onepiece.rpc.RpcUtils;
import com.aldaza.onepiece.shop.Shop_UI;
import com.aldaza.onepiece.zoneentrust.ZoneEntrustUI;
import com.cynelix.domain.Character_Pack;
import com.cynelix.domain.GameRanking;
import com.cynelix.domain.Role_Attribute;
import com.cynelix.ranking.UI_GameRanking;
import com.soltetix.onepiece.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The shop, the auction house, the inn, the rankings and the zone entrusts, each from its NPC or sprite on the home map. */
public class TradeTest extends Steps {
	/** Where the home map's NPCs stand (x of their TMX object). */
	private static final int INN = 150, SHOP = 1070, AUCTION = 1300, ENTRUST = 1530;
	/** The white hat (100 贝利, one bag row each) and the class-1 starting weapon. */
	private static final int HAT = 105, WEAPON = 140, COMPASS = 11;

	@Test
	public void shopSellsAnItemInTheChosenQuantity() {
		Shop_UI shop = (Shop_UI) npc(enter(player("sh")), SHOP);
		ListView list = (ListView) shop.findViewById(R.id.listView1);
		// The shop's first list loads in the background, so the test waits for its first row.
		until(() -> rows(list, R.id.textView1).contains("面包(30贝利)"), "the first shop list");
		// A new player starts with 2000 贝利 and 100 金币.
		assertTrue(text(shop, R.id.allInfoWidget).contains("贝利:2000\t金币:100"));
		click(shop, R.id.button2);
		until(() -> rows(list, R.id.textView1).contains("指南针(5金币)"), "the second shop list");

		// The details action opens a separate screen whose text loads after it starts.
		pick(list, R.id.textView1, "指南针(5金币)", "查看");
		Activity show = next(shop);
		until(() -> text(show, R.id.ui_custom_role_equipment_dialog_textView).contains("金币价格：5"), "the item's details");

		pick(list, R.id.textView1, "指南针(5金币)", "购买");
		Activity buy = next(shop);
		SeekBar slider = (SeekBar) buy.findViewById(R.id.bulkselection_slider);
		// The listener is called directly with progress 4; the increment then brings the quantity
		// to 5, and 5 at 5 金币 makes 25.
		shadowOf(slider).getOnSeekBarChangeListener().onProgressChanged(slider, 4, true);
		click(buy, R.id.bulkselection_increment_button);
		assertEquals("花费价格：25金币", text(buy, R.id.bulkselection_summary_totalgold));
		click(buy, R.id.bulkselection_decrement_button);
		type(buy, R.id.bulkselection_amount_taken, "3");
		// Typing 3 replaces the slider's choice, so the total becomes 15.
		click(buy, R.id.bulkselection_finalize_button);
		assertEquals("花费价格：15金币", text(buy, R.id.bulkselection_summary_totalgold));
		until(buy::isFinishing, "the purchase");
		assertEquals("购买成功", toast());
		// 100 金币 less 15 leaves 85.
		assertEquals(85, AppsConfig.rmb);
		assertEquals(3, inPacks(COMPASS));
	}

	@Test
	public void shopRefusesWithoutMoneyOrRoom() {
		String name = fresh("sr");
		// account gives the numeric id used by the server calls below.
		int id = account(name);
		enter(name);
		Shop_UI shop = launch(Shop_UI.class);
		ListView list = (ListView) shop.findViewById(R.id.listView1);
		click(shop, R.id.button2);
		until(() -> rows(list, R.id.textView1).contains("VIP月卡(30金币)"), "the second shop list");
		// Four cards at 30 cost 120, more than the 100 金币 a new player holds.
		assertEquals("亲，账上余额不足", purchase(shop, list, "VIP月卡(30金币)", "4"));

		// the bag's 40 rows filled: the starting two and 38 pieces of equipment
		RpcUtils.getBackPackDao().AddBackPackNumber(null, "" + id, id, HAT, 38, 0);
		assertEquals("亲，你的背包已经满了", purchase(shop, list, "指南针(5金币)", "1"));
		// Neither refused purchase changed the server's 金币 balance.
		assertEquals(100, RpcUtils.getAttributeDao().getCharacterInfo(null, "" + id, id).getRmb());
	}

	@Test
	public void auctionHouseShowsLoadsAndSellsAnotherPlayersListings() {
		String seller = fresh("se"), buyer = fresh("bu");
		int sid = account(seller), bid = account(buyer);
		// the seller lists the starting weapon first, then eleven hats: one page and two more
		sell(sid, WEAPON, 500);
		for (int k = 0; k < 11; k++) {
			// Each hat is bought for 100 and listed at 150.
			buy(sid, HAT, 1);
			sell(sid, HAT, 150);
		}

		ExchangeBan_UI house = (ExchangeBan_UI) npc(enter(buyer), AUCTION);
		ListView list = (ListView) house.findViewById(R.id.listView1);
		until(() -> rows(list, R.id.auction_nickname).size() >= 10, "the newest listings");
		// Scrolling to the last row makes the list load the older listings.
		list.setSelection(list.getAdapter().getCount() - 1);
		until(() -> rows(list, R.id.auction_name).contains("物品名称：剑士武器白色"), "the older listings at the end");
		// All twelve of the seller's listings show: eleven hats and the weapon.
		assertEquals(12, rows(list, R.id.auction_nickname).stream().filter(("拍卖者:" + seller)::equals).count());

		sell(sid, 7, 60);
		click(house, R.id.imageButton1);
		// After the refresh the newest listing, the item 7 sold at 60, comes first.
		until(() -> rows(list, R.id.auction_name).get(0).equals("物品名称：小红药水x3"), "the refreshed listings");

		AuctionWidgetItem weapon = row(list, "物品名称：剑士武器白色");
		assertEquals("价格：500贝利", text(weapon, R.id.auction_rmb));
		weapon.findViewById(R.id.button1).performClick();
		Activity show = next(house);
		until(() -> text(show, R.id.ui_custom_role_equipment_dialog_textView).contains("物理攻击：3-6"), "the listed item's details");

		int before = list.getAdapter().getCount();
		// The purchase runs in the background while the row is reused below.
		weapon.findViewById(R.id.button2).performClick();
		// while the purchase is on its way the list scrolls, and the row shows the newest listing
		list.getAdapter().getView(0, weapon, list);
		until(() -> "购买成功".equals(toast()), "the purchase");
		// The bought listing leaves the list and the refreshed first row stays in place.
		assertEquals(before - 1, list.getAdapter().getCount());
		assertTrue(!rows(list, R.id.auction_name).contains("物品名称：剑士武器白色"));
		assertEquals("物品名称：小红药水x3", rows(list, R.id.auction_name).get(0));
		// The buyer paid the 500 asked: 2000 less 500.
		assertEquals(1500, RpcUtils.getAttributeDao().getCharacterInfo(null, "" + bid, bid).getGamepoint());
		// The seller's purse: 2000, less 1100 for the eleven hats at 100, less 130, plus the 500
		// from the sale.
		assertEquals(2000 - 1100 - 130 + 500, RpcUtils.getAttributeDao().getCharacterInfo(null, "" + sid, sid).getGamepoint());
		// The buyer now holds its own starting weapon and the bought one.
		assertEquals(2, count(bid, WEAPON));
	}

	@Test
	public void auctionRefusesAGoneListingAndAShortPurse() {
		String buyer = fresh("bu");
		int sid = account(fresh("se")), bid = account(buyer), oid = account(fresh("ot"));
		sell(sid, WEAPON, 5000);
		sell(sid, 7, 50);
		Home_UI home = enter(buyer);
		// The auction house is reached here by a fixed tap point on the map instead of npc, and
		// the cast below checks it opens the same screen.
		tap(home, home.findViewById(R.id.andengine_surface), 902 + 60, 87 + 30, false);
		ExchangeBan_UI house = (ExchangeBan_UI) next(home);
		ListView list = (ListView) house.findViewById(R.id.listView1);
		until(() -> rows(list, R.id.auction_name).contains("物品名称：小红药水x3"), "the listings");

		// Another player buys the listing first, so the buyer's list still shows a listing the
		// server no longer has.
		RpcUtils.getAuctionDao().buy(null, "" + oid, oid, row(list, "物品名称：小红药水x3").getAuction().getId());
		row(list, "物品名称：小红药水x3").findViewById(R.id.button2).performClick();
		until(() -> "该物品不存在".equals(toast()), "the refusal of a gone listing");
		row(list, "物品名称：剑士武器白色").findViewById(R.id.button2).performClick();
		// 5000 is more than the buyer's 2000; the expected toast ends with a space.
		until(() -> "钱不够 ".equals(toast()), "the refusal of a short purse");
		// Neither refused purchase took anything from the buyer's purse.
		assertEquals(2000, RpcUtils.getAttributeDao().getCharacterInfo(null, "" + bid, bid).getGamepoint());
	}

	@Test
	public void innRestoresHpAndMpOnTheRightAnswerOnly() {
		String name = fresh("in");
		int id = account(name);
		// a lost fight leaves 10 hp and 5 mp
		RpcUtils.getHuntDao().CharactersUpgrades(null, "" + id, id, 0, 10, 5);
		Activity inn = npc(enter(name), INN);
		String question = text(inn, R.id.ui_hotel_addquestion_textview) + text(inn, R.id.ui_hotel_A_answer_btn)
				+ text(inn, R.id.ui_hotel_B_answer_btn);
		// The question bank and its answers share indexes, so the screen's question and both
		// choices joined locate the answer; an answer of 1 means choice A.
		Hotel_Service bank = new Hotel_Service();
		int answer = bank.addanswerList().get(bank.addquestionList().indexOf(question));

		click(inn, answer == 1 ? R.id.ui_hotel_B_answer_btn : R.id.ui_hotel_A_answer_btn);
		// A wrong answer is refused at once and hp stays at 10.
		assertEquals("回答错误", toast());
		assertEquals(10, RpcUtils.getAttributeDao().getCharacterInfo(null, "" + id, id).getHp());

		click(inn, answer == 1 ? R.id.ui_hotel_A_answer_btn : R.id.ui_hotel_B_answer_btn);
		until(() -> "成功恢复生命和魔法".equals(toast()), "the inn's answer");
		Role_Attribute role = RpcUtils.getAttributeDao().getCharacterInfo(null, "" + id, id);
		assertEquals(role.getMaxHp(), role.getHp());
		assertEquals(role.getMaxMp(), role.getMp());
		// The app's own hp is restored to its maximum too, not only the server's.
		assertEquals(AppsConfig.MaxHp, AppsConfig.hp);
	}

	@Test
	public void rankingsListTheTopByLevelAndByMoney() {
		String name = fresh("ra");
		int id = account(name);
		// A second player makes sure both rankings have rows to compare.
		account(fresh("ri"));
		// four won fights lift the player to level 2; buying leaves it poorer than a new player
		for (int k = 0; k < 4; k++) {
			RpcUtils.getCharactersDao().addNpcsId(null, "" + id, id, 11);
			RpcUtils.getHuntDao().CharactersUpgrades(null, "" + id, id, 11, 10, 5);
		}
		buy(id, 1, 3);
		Home_UI home = enter(name);
		// A point 45 pixels into a 90-wide button whose left edge lies 200 pixels from the right
		// edge; with an 800-wide camera x is 645.
		float x = home.getEngine().getCamera().getWidth() - 90 - 90 - 20 + 45;
		tap(home, home.findViewById(R.id.andengine_surface), x, 30, true);
		UI_GameRanking ranking = (UI_GameRanking) next(home);
		ListView level = (ListView) ranking.findViewById(R.id.gameRankinglistview);
		ListView money = (ListView) ranking.findViewById(R.id.gameRankinglistview1);
		until(() -> level.getAdapter() != null && money.getAdapter() != null, "both rankings");

		List<GameRanking> byLevel = RpcUtils.getGameRankingDao().serchtoplevel(null, "" + id).getGameRankings();
		List<GameRanking> byMoney = RpcUtils.getGameRankingDao().serchtopmoney(null, "" + id).getGameRankings();
		// The two rankings must differ in order, or the test could not tell which list shows
		// which.
		assertNotEquals(names(byLevel, ""), names(byMoney, ""));
		// The level list puts ": " between rank and nickname and the money list a full-width colon
		// and a space.
		assertEquals(names(byLevel, ": "), rows(level, R.id.ui_game_ranking_name));
		assertEquals(names(byMoney, "： "), rows(money, R.id.ui_game_ranking_name));
	}

	@Test
	public void zoneEntrustTakesItsItemAndIsCollectedWhenDone() throws InterruptedException {
		String name = fresh("en");
		int id = account(name);
		// Two compasses, so one remains after the entrust takes one.
		buy(id, COMPASS, 2);
		ZoneEntrustUI entrust = (ZoneEntrustUI) npc(enter(name), ENTRUST);
		ListView list = (ListView) entrust.findViewById(R.id.ui_zoneentrust_ListView);
		until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3, "the entrusts on offer");
		// The first entrust on offer takes 5 seconds.
		assertEquals("东海委托\n用时：5秒", list.getAdapter().getItem(0));

		list.performItemClick(null, 0, 0);
		click(ShadowDialog.getLatestDialog(), R.id.ui_zoneentrust_add_yes);
		until(() -> "委托成功".equals(toast()), "the entrust");
		// Taking the entrust removed one compass from the server bag.
		assertEquals(1, count(id, COMPASS));

		click(entrust, R.id.ui_zoneentrust_my_btn);
		ListView mine = my();
		assertTrue(((String) mine.getAdapter().getItem(0)).startsWith("东海委托 x1\n剩余"));
		mine.performItemClick(null, 0, 0);
		// Collecting before the time is up is refused.
		until(() -> "委托还没有完成".equals(toast()), "the refusal of an unfinished entrust");

		Thread.sleep(5000); // the entrust's time, on the server's wall clock
		click(entrust, R.id.ui_zoneentrust_my_btn);
		mine = my();
		assertEquals("东海委托 x1\n已完成，点击领取", mine.getAdapter().getItem(0));
		mine.performItemClick(null, 0, 0);
		until(() -> "领取成功".equals(toast()), "the collection");
		// Collecting leaves two of item 1 in the bag and adds 200 贝利 both on the server and in
		// AppsConfig, plus 50 experience.
		assertEquals(2, count(id, 1));
		assertEquals(2000 + 200, RpcUtils.getAttributeDao().getCharacterInfo(null, "" + id, id).getGamepoint());
		assertEquals(2000 + 200, AppsConfig.gamepoint);
		assertEquals(50, AppsConfig.curexp);
	}

	/** Taps the map NPC whose TMX object starts at x (its 100x150 picture stands on y 420) and follows it to its screen. */
	private static Activity npc(Home_UI home, float x) {
		// Taps the middle of the picture: x + 50 is half its 100 width, and 345 is 420 less half
		// its 150 height.
		tap(home, home.findViewById(R.id.andengine_surface), x + 50, 345, false);
		return next(home);
	}

	/** Lists the first bag entry of the item as Sell_UI does: price in 贝利, for one hour. */
	private static void sell(int id, int itemId, int price) {
		for (Character_Pack p : RpcUtils.getBackPackDao().getBackPackAll(null, "" + id, id).getBackPackList()) {
			if (p.getItemId() == itemId) {
				// Listed for 3600000 ms, one hour; the server must answer with code 0.
				assertEquals(0, RpcUtils.getAuctionDao().sell(null, "" + id, 0, p.getId(), price, 3600000, "出售").getCodes());
				return;
			}
		}
		// Fails when the account's bag has no entry of that item.
		throw new AssertionError("no item " + itemId);
	}

	/** How many of the item the app's own bag holds. */
	private static int inPacks(int itemId) {
		int n = 0;
		// Adds the sums of every entry of the item in the app's own bag, so split stacks count
		// together.
		for (Character_Pack p : Packs.getPacks().getDatas()) {
			n += p.getItemId() == itemId ? p.getItemsum() : 0;
		}
		return n;
	}

	/** Buys the shop row in the typed quantity and gives the toast. */
	private static String purchase(Shop_UI shop, ListView list, String row, String quantity) {
		pick(list, R.id.textView1, row, "购买");
		Activity buy = next(shop);
		type(buy, R.id.bulkselection_amount_taken, quantity);
		click(buy, R.id.bulkselection_finalize_button);
		// The quantity screen finishes once the server answers, after which the last toast is the
		// answer.
		until(buy::isFinishing, "the answer to buying " + row);
		return toast();
	}

	/** Taps the row showing that text and the quick action of that title. */
	private static void pick(ListView list, int id, String row, String action) {
		int i = rows(list, id).indexOf(row);
		// The row is built through the adapter because performItemClick needs a view; the row id
		// passed is 0.
		list.performItemClick(list.getAdapter().getView(i, null, list), i, 0);
		choose(action);
	}

	private static AuctionWidgetItem row(ListView list, String name) {
		int i = rows(list, R.id.auction_name).indexOf(name);
		// Builds a fresh row for that listing, so its buttons act on the listing the adapter holds
		// at that index.
		return (AuctionWidgetItem) list.getAdapter().getView(i, null, list);
	}

	/** The list of the player's own entrusts, once its dialog shows. */
	private static ListView my() {
		// The dialog of own entrusts opens after a server answer, so the test waits until it shows
		// and holds its list.
		until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.ui_zoneentrust_my_ListView) != null, "the own entrusts");
		return (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.ui_zoneentrust_my_ListView);
	}

	/** The rows a ranking shows: rank, the list's separator, nickname. */
	private static List<String> names(List<GameRanking> list, String separator) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.size(); i++) {
			// Ranks count from 1, so the top row reads 第1名, then the separator and the nickname.
			names.add("第" + (i + 1) + "名" + separator + list.get(i).getNickname());
		}
		return names;
	}

	/**
	 * Clicks a view inside a dialog, as click does for a screen.
	 */
	private static void click(android.app.Dialog dialog, int id) {
		dialog.findViewById(id).performClick();
	}
}
