/*
 * Drives Pack_UI, opened from the home bottom bar, after items have been bought for the account on
 * the server. page() taps a tab and waits for its fragment list to become visible. rows() reads
 * each row's text as "name(count)", and tapRow() opens a row's popup menu so choose() can pick an
 * action through the Steps helper. Results are checked both on screen, through rows and toasts,
 * and on the server through the DAOs, with until() absorbing the replies that arrive later.
 */
package com.aldaza.onepiece.pack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.aldaza.onepiece.Steps;
import com.aldaza.onepiece.config.AppsConfig;
import com.aldaza.onepiece.exchangeban.Sell_UI;
import com.aldaza.onepiece.home.Home_UI;
import com.aldaza.onepiece.rpc.RpcUtils;
import com.cynelix.domain.Auction;
import com.cynelix.domain.Role_Equipement_Item;
import com.soltetix.onepiece.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The backpack: Pack_UI from the home screen's bottom bar, its tabs and each row's menu. */
public class PackTest extends Steps {

	@Test
	public void tabsListTheBagByCategoryWithTheirMenus() {
		String name = fresh("pt");
		int id = account(name);
		buy(id, 13, 2); // 面包, a prop
		buy(id, 1, 3); // 铁矿石, a material
		Pack_UI pack = openPack(enter(name));
		assertEquals(Arrays.asList("全部", "装备", "药品", "材料", "道具"), tabTitles(pack));
		ListView all = page(pack, 0);
		// The new account already holds the red potion and the starting weapon, so the all tab
		// shows four stacks, in this order.
		assertEquals(Arrays.asList("小红药水(3)", "剑士武器白色(1)", "面包(2)", "铁矿石(3)"), rows(all));
		// The capacity line counts stacks, 4 of 40, not pieces.
		assertTrue(text(pack, R.id.allInfoWidget).startsWith("容量:40/4\t贝利:"));
		assertEquals(Arrays.asList("剑士武器白色(1)"), rows(page(pack, 1)));
		assertEquals(Arrays.asList("小红药水(3)"), rows(page(pack, 2)));
		assertEquals(Arrays.asList("铁矿石(3)"), rows(page(pack, 3)));
		assertEquals(Arrays.asList("面包(2)"), rows(page(pack, 4)));
		// Tab 0 is tapped again so the menus below open from the all list.
		all = page(pack, 0);
		// The menu depends on the category: equipment adds 装备, props add 使用, materials and props
		// add 出售, and the potion offers only 查看 and 销毁.
		assertEquals(Arrays.asList("查看", "出售", "装备", "销毁"), menu(all, "剑士武器白色"));
		assertEquals(Arrays.asList("查看", "出售", "销毁"), menu(all, "铁矿石"));
		assertEquals(Arrays.asList("查看", "出售", "使用", "销毁"), menu(all, "面包"));
		assertEquals(Arrays.asList("查看", "销毁"), menu(all, "小红药水"));
	}

	@Test
	public void viewShowsTheFiguresAndThePicture() {
		Pack_UI pack = openPack(enter(player("pv")));
		choose(page(pack, 1), "剑士武器白色", "查看");
		Dialog dialog = ShadowDialog.getLatestDialog();
		String text = text(dialog.getWindow().getDecorView(), R.id.ui_custom_dialog_textView);
		assertTrue(text, text.startsWith("剑士武器白色\n等级：1\n贝利价格：100\n物理攻击：3-6"));
		ImageView picture = (ImageView) dialog.findViewById(R.id.ui_custom_dialog_ImageView);
		until(() -> picture.getDrawable() != null, "the item's picture");
	}

	@Test
	public void usingAPropCountsOnceAndAppliesIt() {
		String name = fresh("pu");
		int id = account(name);
		buy(id, 11, 2); // 指南针: 5 more compass charges each
		buy(id, 13, 1); // 面包: 200 hp and 100 mp
		// hp is set to 30 and mp to 0 on the server, so the bread's effect shows clearly: 30 plus
		// the reported 90 gives 120.
		RpcUtils.getHotelDao().ReplyCharactersHpMp("", "" + id, id, 30, 0);
		Pack_UI pack = openPack(enter(name));
		int hungry = AppsConfig.hungry;
		ListView props = page(pack, 4);
		choose(props, "指南针", "使用");
		until(() -> "使用成功,指南针次数+5".equals(toast()), "the server's answer");
		// Using one of the two compasses leaves a single stack of 1.
		until(() -> rows(props).equals(Arrays.asList("指南针(1)", "面包(1)")), "one compass left");
		// The compass charges are kept in hungry, both locally and on the server, and each use
		// adds 5.
		assertEquals(hungry + 5, AppsConfig.hungry);
		assertEquals(hungry + 5, RpcUtils.getAttributeDao().getCharacterInfo("", AppsConfig.GUID, AppsConfig.userid).getHungry());
		choose(props, "面包", "使用");
		until(() -> toast().startsWith("使用成功,血量+90"), "the bread eaten");
		assertEquals(120, AppsConfig.hp);
	}

	@Test
	public void equippingMovesTheItemOntoTheCharacter() {
		Pack_UI pack = openPack(enter(player("pe")));
		ListView equipment = page(pack, 1);
		choose(equipment, "剑士武器白色", "装备");
		until(() -> rows(equipment).isEmpty(), "the weapon leaving the bag");
		List<String> worn = new ArrayList<String>();
		// Only slots holding a pack item count, so the list names exactly the equipment being
		// worn.
		for (Role_Equipement_Item e : RpcUtils.getFigureRoleDao().serch_FigureRole_Equipment("", AppsConfig.GUID, AppsConfig.userid).getListItem()) {
			if (e.getCharacter_Pack() != null) {
				worn.add(e.getCharacter_Pack().getName());
			}
		}
		assertEquals(Arrays.asList("剑士武器白色"), worn);
	}

	@Test
	public void equippingRefusesAnotherClassOrTooHighALevel() {
		String name = fresh("pr");
		int id = account(name);
		buy(id, 180, 1); // 航海士武器白色
		buy(id, 1, 1);
		buy(id, 5, 1);
		// the blacksmith makes the starting weapon green, which needs level 3
		int weapon = bag(id, "剑士武器白色").getId();
		// Codes 0 is the success this test needs before it opens the screen.
		assertEquals(0, RpcUtils.getQianghuaDao().forge("", id + "", id, weapon, 1).getCodes());
		Pack_UI pack = openPack(enter(name));
		ListView equipment = page(pack, 1);
		choose(equipment, "航海士武器白色", "装备");
		// The other class's weapon is refused with its toast before the level is even considered.
		assertEquals("装备与角色不符", toast());
		choose(equipment, "剑士武器绿色", "装备");
		assertEquals("您的等级不够", toast());
		// Both refused items stay in the bag.
		assertEquals(2, rows(equipment).size());
	}

	@Test
	public void destroyingRemovesTheRow() {
		Pack_UI pack = openPack(enter(player("pd")));
		ListView drugs = page(pack, 2);
		choose(drugs, "小红药水", "销毁");
		until(() -> "删除成功".equals(toast()), "the answer");
		until(() -> rows(drugs).isEmpty(), "the row going");
		// The row is gone and the server's bag no longer has the potion either.
		assertEquals(null, bag(AppsConfig.userid, "小红药水"));
	}

	@Test
	public void leavingWhileARowIsDestroyedStaysUp() {
		Home_UI home = enter(player("pl"));
		click(home, R.id.ImageButton2);
		// The screen is built through a controller from the intent home started, so the test can
		// drive its lifecycle itself.
		ActivityController<Pack_UI> pack = Robolectric.buildActivity(Pack_UI.class, started(home, Pack_UI.class)).setup();
		choose(page(pack.get(), 2), "小红药水", "销毁");
		Dialog waiting = ShadowDialog.getLatestDialog();
		back(pack.get());
		// The activity is torn down while the delete request is still pending. The waiting dialog
		// must still close, the toast must still show, and the item must be gone from the server.
		pack.pause().stop().destroy();
		until(() -> !waiting.isShowing(), "the answer");
		assertEquals("删除成功", toast());
		assertEquals(null, bag(AppsConfig.userid, "小红药水"));
	}

	@Test
	public void sellingListsTheItemAtTheAuctionHouse() {
		String name = fresh("ps");
		buy(account(name), 1, 1); // 铁矿石, a level-1 material
		Pack_UI pack = openPack(enter(name));
		ListView materials = page(pack, 3);
		int packId = bag(AppsConfig.userid, "铁矿石").getId();
		choose(materials, "铁矿石", "出售");
		// Sell_UI is started for a result, so its reply has to be passed back to the pack with
		// receiveResult below.
		ShadowActivity.IntentForResult request = shadowOf(pack).getNextStartedActivityForResult();
		assertEquals(Sell_UI.class.getName(), request.intent.getComponent().getClassName());
		Sell_UI sell = launch(Sell_UI.class, request.intent);
		assertEquals("物品等级:1", text(sell, R.id.textView2));
		type(sell, R.id.sellprice, "50");
		type(sell, R.id.sellmessages, "一把好武器");
		click(sell, R.id.sumbitbutton);
		until(sell::isFinishing, "the sale");
		assertEquals("出售成功", toast());
		// Feeding the result back is what makes the pack drop the sold row.
		shadowOf(pack).receiveResult(request.intent, shadowOf(sell).getResultCode(), shadowOf(sell).getResultIntent());
		until(() -> rows(materials).isEmpty(), "the ore leaving the bag");
		boolean listed = false;
		for (Auction a : RpcUtils.getAuctionDao().findTop("", AppsConfig.GUID, AppsConfig.userid).getAuctions()) {
			// The flag is ORed over every auction, so it ends true if any auction carries this
			// pack id.
			listed |= a.getPackid() == packId;
		}
		assertTrue(listed);
	}

	// ---- the player's steps on these screens

	/** The bottom bar's bag button, and the screen it sends for. */
	private static Pack_UI openPack(Home_UI home) {
		click(home, R.id.ImageButton2);
		return next(home, Pack_UI.class);
	}

	private static List<String> tabTitles(Activity pack) {
		List<String> titles = new ArrayList<String>();
		// The tab count is the number of children in the indicator's first child.
		for (int i = 0; i < ((ViewGroup) ((ViewGroup) pack.findViewById(R.id.indicator)).getChildAt(0)).getChildCount(); i++) {
			titles.add(tab(pack, R.id.indicator, i).getText().toString());
		}
		return titles;
	}

	/** Taps a tab and returns its list once the tab has loaded. */
	private static ListView page(Activity pack, int index) {
		tab(pack, R.id.indicator, index).performClick();
		ViewPager pager = (ViewPager) pack.findViewById(R.id.pager);
		until(() -> {
			// A fragment's view is null until it is created, so the wait checks for null before
			// reading the list layout.
			View page = ((PaiHangAdapter) pager.getAdapter()).getItem(index).getView();
			return page != null && page.findViewById(R.id.listlinearLayoutView).getVisibility() == View.VISIBLE;
		}, "tab " + index);
		return (ListView) ((PaiHangAdapter) pager.getAdapter()).getItem(index).getView().findViewById(android.R.id.list);
	}

	private static List<String> rows(ListView list) {
		return rows(list, R.id.ui_packs_adapter_fragment_TextView);
	}

	/** Taps the row whose item has that name, and returns the popup menu it opens. */
	private static ViewGroup tapRow(ListView list, String item) {
		List<String> rows = rows(list);
		for (int i = 0; i < rows.size(); i++) {
			// Matching on "name(" keeps one item's name from matching a longer name that starts
			// with it.
			if (rows.get(i).startsWith(item + "(")) {
				// The row view is built through the adapter, so the click does not depend on the
				// ListView having laid out its children.
				list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
				Dialog menu = ShadowDialog.getLatestDialog();
				assertNotNull(menu);
				return (ViewGroup) menu.findViewById(android.R.id.content);
			}
		}
		throw new AssertionError(item + " not in " + rows);
	}

	private static List<String> menu(ListView list, String item) {
		ViewGroup menu = (ViewGroup) tapRow(list, item).getChildAt(0);
		List<String> actions = new ArrayList<String>();
		for (int i = 0; i < menu.getChildCount(); i++) {
			actions.add(((TextView) menu.getChildAt(i)).getText().toString());
		}
		// The menu is dismissed so the next tapRow reads its own popup as the latest dialog.
		ShadowDialog.getLatestDialog().dismiss();
		return actions;
	}

	private static void choose(ListView list, String item, String action) {
		tapRow(list, item);
		choose(action);
	}
}
