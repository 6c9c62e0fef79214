/*
 * Covers strengthening from two entries: the blacksmith, reached by tapping its spot on the home
 * map, and Forge_UI launched directly. pick() clicks an item in the blacksmith's list, which
 * starts UI_Qianghua again for that item, so every pick returns a new screen. Materials are bought
 * on the server by account id. The results are read from toasts, from the listed names, and from
 * bag() quality and item counts.
 */
package com.aldaza.onepiece.pack;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.res.Resources;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.aldaza.onepiece.Steps;
import com.aldaza.onepiece.forge.Forge_UI;
import com.aldaza.onepiece.home.Home_UI;
import com.aldaza.onepiece.qianghua.UI_Qianghua;
import com.soltetix.onepiece.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Enhancing at the blacksmith (UI_Qianghua, from the tiejiang NPC) and the forge screen (Forge_UI). */
public class SmithyTest extends Steps {

	@Test
	public void theBlacksmithStrengthensAnItem() {
		String name = fresh("qh");
		int id = account(name);
		buy(id, 1, 1); // 铁矿石
		buy(id, 5, 2); // 魔法钻石
		UI_Qianghua smithy = pick(blacksmith(enter(name)), "剑士武器白色");
		// The counts read (owned/needed): 1 ore owned of 1 needed here, and 2 diamonds of 1 needed
		// below.
		assertEquals("(1/1个)", text(smithy, R.id.ui_zhuangbei_txt1));
		assertEquals("(2/1个)", text(smithy, R.id.ui_zhuangbei_txt5));
		// The preview fills in later, so the message includes the text on screen at the moment of
		// failure.
		until(() -> text(smithy, R.id.ui_zhuangbei_txt_next).equals("剑士武器绿色\n物攻6-12"), "the next quality's preview, not " + text(smithy, R.id.ui_zhuangbei_txt_next));
		click(smithy, R.id.ui_qianghua_but);
		until(() -> "装备强化成功".equals(toast()), "the blacksmith's answer");
		until(() -> names(smithy).equals(Arrays.asList("剑士武器绿色")), "the list with the new name");
		// A success raises quality from 1 to 2, uses up the single ore, and leaves 1 of the 2
		// diamonds.
		assertEquals(Integer.valueOf(2), bag(id, "剑士武器绿色").getQuality());
		assertEquals(null, bag(id, "铁矿石"));
		assertEquals(Integer.valueOf(1), bag(id, "魔法钻石").getItemsum());
	}

	@Test
	public void theBlacksmithRefusesWithoutMaterialsOrMoney() {
		String name = fresh("qr");
		int id = account(name);
		UI_Qianghua smithy = pick(blacksmith(enter(name)), "剑士武器白色");
		assertEquals("(0/1个)", text(smithy, R.id.ui_zhuangbei_txt1));
		click(smithy, R.id.ui_qianghua_but);
		until(() -> "材料不足".equals(toast()), "no materials");
		buy(id, 1, 1);
		buy(id, 5, 1);
		buy(id, 13, 61); // bread for 1830 of the 1900 贝利 left
		// The item is picked again so the screen reloads after the new purchases; these leave too
		// little money for the upgrade.
		UI_Qianghua again = pick(smithy, "剑士武器白色");
		click(again, R.id.ui_qianghua_but);
		until(() -> "金钱不足".equals(toast()), "no money");
		// The refusal leaves the weapon at quality 1.
		assertEquals(Integer.valueOf(1), bag(id, "剑士武器白色").getQuality());
	}

	@Test
	public void theForgeScreenStrengthensAnItem() {
		String name = fresh("fg");
		int id = account(name);
		enter(name);
		Forge_UI forge = launch(Forge_UI.class);
		TextView tab = tab(forge, R.id.indicator, 0);
		assertEquals("装备", tab.getText().toString());
		// The selected tab's text is drawn in the system's background_dark colour.
		assertEquals(Resources.getSystem().getColor(android.R.color.background_dark), tab.getCurrentTextColor());
		ListView list = (ListView) forge.findViewById(android.R.id.list);
		until(() -> rows(list).equals(Arrays.asList("剑士武器白色")), "the bag's equipment");
		// Position 0 is the only row, the starting weapon.
		choose(list, 0, "强化");
		until(() -> "材料不足".equals(toast()), "no materials");
		buy(id, 1, 1);
		buy(id, 5, 1);
		choose(list, 0, "强化");
		until(() -> rows(list).equals(Arrays.asList("剑士武器绿色")), "the new name");
	}

	@Test
	public void theForgeScreenLeftWhileStrengtheningStaysUp() {
		String name = fresh("fl");
		int id = account(name);
		buy(id, 1, 1);
		buy(id, 5, 1);
		enter(name);
		// A controller is used so the activity can be destroyed while the request is still
		// pending.
		ActivityController<Forge_UI> forge = Robolectric.buildActivity(Forge_UI.class).setup();
		ListView list = (ListView) forge.get().findViewById(android.R.id.list);
		until(() -> rows(list).equals(Arrays.asList("剑士武器白色")), "the bag's equipment");
		choose(list, 0, "强化");
		Dialog waiting = ShadowDialog.getLatestDialog();
		back(forge.get());
		forge.pause().stop().destroy();
		// The waiting dialog still closes after the destroy, and the server shows the upgrade as
		// done.
		until(() -> !waiting.isShowing(), "the forge's answer");
		assertEquals(Integer.valueOf(2), bag(id, "剑士武器绿色").getQuality());
	}

	// ---- the player's steps on these screens

	/** Taps the blacksmith standing on the home map (tiejiang in home.tmx: x 380..480, feet at y 420). */
	private static UI_Qianghua blacksmith(Home_UI home) {
		tap(home, home.findViewById(R.id.andengine_surface), 430, 400, false);
		// next(home) is cast rather than given a class, so a different screen would fail here with
		// a ClassCastException.
		return (UI_Qianghua) next(home);
	}

	private static List<String> names(UI_Qianghua smithy) {
		return rows((ListView) smithy.findViewById(R.id.ui_qianghua_listview), R.id.ui_zhuangbei_txt);
	}

	/** Taps the item in the blacksmith's list, which opens the screen again for that item. */
	private static UI_Qianghua pick(UI_Qianghua smithy, String item) {
		until(() -> names(smithy).contains(item), "the equipment list");
		ListView list = (ListView) smithy.findViewById(R.id.ui_qianghua_listview);
		// The row is built at the item's index in the names list. The click goes to its inner
		// ui_zhuangbei_ui view, not to the list item.
		View row = list.getAdapter().getView(names(smithy).indexOf(item), null, list);
		row.findViewById(R.id.ui_zhuangbei_ui).performClick();
		return (UI_Qianghua) next(smithy);
	}

	private static List<String> rows(ListView list) {
		return rows(list, R.id.ui_packs_adapter_fragment_TextView);
	}

	private static void choose(ListView list, int position, String action) {
		// The item click opens the row's menu, and the shared choose() then picks the named action
		// from it.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		choose(action);
	}
}
