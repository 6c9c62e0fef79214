/*
 * Robolectric tests that take a fresh player from the home screen through the world map, the
 * monster list and a fight to the loot screen, checking screens, toasts and the static state in
 * AppsConfig and Hunt_Uilt against the server. Fights are driven by tapping the engine surface at
 * fixed points, and the helpers wait on that static state because rounds play out over looper
 * time. The tapped field links button and enemyTurn, so the next tap waits until the buttons
 * accept taps again.
 */
package com.aldaza.onepiece.fight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;

import com.aldaza.onepiece.Steps;
import com.aldaza.onepiece.attacks.Attacks_UI;
import com.aldaza.onepiece.config.AppsConfig;
import com.aldaza.onepiece.home.Home_UI;
import com.aldaza.onepiece.hunt.Hunt_DropEquipment_UI;
import com.aldaza.onepiece.hunt.Hunt_Uilt;
import com.aldaza.onepiece.npc.Npc_UI;
import com.aldaza.onepiece.rpc.RpcUtils;
import com.aldaza.onepiece.zone.ZoneType_UI;
import com.aldaza.onepiece.zone.Zone_UI;
import com.cynelix.domain.GameNpcInfo;
import com.soltetix.onepiece.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The world map, picking a monster, the fight against it and its loot. */
public class HuntTest extends Steps {

	/** The world map, opened with the map button of the home screen's HUD. */
	private static ZoneType_UI map(Home_UI home) {
		float w = home.getEngine().getCamera().getWidth();
		// Taps the HUD point (w - 55, 30), which is (745, 30) on an 800-wide camera.
		tap(home, home.findViewById(R.id.andengine_surface), w - 10 - 45, 30, true);
		return next(home, ZoneType_UI.class);
	}

	/** Row n of a list, once the list shows it. */
	private static View row(Activity activity, int list, int n) {
		ViewGroup group = (ViewGroup) activity.findViewById(list);
		// Waits because rows appear only once the list is filled, and getChildAt counts only the
		// rows the list has laid out.
		until(() -> group.getChildCount() > n, "row " + n);
		return group.getChildAt(n);
	}

	/** The fight against the n-th monster of zone 1, reached from the home screen. */
	private static Attacks_UI fight(String name, int n) {
		ZoneType_UI map = map(enter(name));
		click(map, R.id.ui_zonetype_1);
		Npc_UI npcs = next(map, Npc_UI.class);
		row(npcs, R.id.ui_npc_ListView, n).findViewById(R.id.ui_npc_LinearLayout).performClick();
		return next(npcs, Attacks_UI.class);
	}

	/** Wall-clock time of the last tap on a fight button. */
	private static long tapped;

	/** Taps button n (0 attack, 1 auto, 2 skill, 3 item, 4 run) of the fight. */
	private static void button(Attacks_UI fight, int n) {
		tapped = System.currentTimeMillis();
		float w = fight.getEngine().getCamera().getWidth();
		// Button n is centred at (w - 400) / 2 + 80n + 40 in a 400-wide row centred on the camera;
		// on an 800-wide camera, button 3 sits at 200 + 240 + 40 = 480, at scene y 422.
		tap(fight, fight.findViewById(R.id.andengine_surface), (w - 400) / 2 + 80 * n + 40, 422, false);
	}

	/**
	 * Waits until the monster has struck back, ending the round, and until the buttons take a tap
	 * again: 2 s after the last accepted one, on the wall clock (System.currentTimeMillis).
	 */
	private static void enemyTurn(int hp) throws InterruptedException {
		// The player's hp falling below the value passed in shows that the monster has struck.
		until(() -> AppsConfig.hp < hp, "the monster's turn");
		// One more second of looper time lets whatever the round scheduled after the strike run.
		idle(1000);
		// Sleeps for what is left of 2.1 s after the last tap, 100 ms over the 2 s: 1.5 s after
		// the tap it sleeps 600 ms, and after 3 s it sleeps 0.
		Thread.sleep(Math.max(0, tapped + 2100 - System.currentTimeMillis()));
	}

	/** The first cell of the picker dialog (skills or items) once it is filled. */
	private static View cell() {
		until(() -> grid() != null && grid().getChildCount() > 0, "the picker's cells");
		return grid().getChildAt(0);
	}

	/** The grid of the picker dialog (skills or items) on show, or null. */
	static ViewGroup grid() {
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			// isShowing skips dialogs that are still listed after being dismissed, so a closed
			// picker never counts.
			if (d.isShowing() && d.findViewById(R.id.ui_hunt_skill_gridview) != null) {
				return (ViewGroup) d.findViewById(R.id.ui_hunt_skill_gridview);
			}
		}
		return null;
	}

	@Test
	public void worldMapListsTypesAndZonesAndUsesACompass() {
		ZoneType_UI map = map(enter(player("wm")));
		// Waiting for a fifth row makes sure the list is filled before the first row is tapped.
		row(map, R.id.ZoneType_serch_listview, 4);
		row(map, R.id.ZoneType_serch_listview, 0).findViewById(R.id.zoneType_zonetypename_LinearLayout).performClick();
		Zone_UI zones = next(map, Zone_UI.class);
		assertEquals("山贼副本", text(row(zones, R.id.Zone_serch_listview, 0), R.id.zone_zonename));
		View second = row(zones, R.id.Zone_serch_listview, 1);
		// The second zone recommends level 3, which a new character lacks, so tapping it only
		// shows the refusal toast.
		assertTrue(text(second, R.id.zone_zonedetail).endsWith("推荐等级：3"));
		second.findViewById(R.id.ui_zone_serch_item).performClick();
		assertEquals("您的等级不够不能挑战", toast());

		int hungry = AppsConfig.hungry;
		click(map, R.id.ui_zonetype_2);
		Npc_UI npcs = next(map, Npc_UI.class);
		assertEquals("使用罗盘成功", toast());
		assertEquals(hungry - 1, AppsConfig.hungry);
		// The type 2 button opens the monster list for zone "8", passed as a string extra, and
		// takes one from hungry.
		assertEquals("8", npcs.getIntent().getStringExtra("ZoneID"));
	}

	@Test
	public void aMonsterOfTheZoneIsPickedForAFight() {
		ZoneType_UI map = map(enter(player("pm")));
		click(map, R.id.ui_zonetype_1);
		Npc_UI npcs = next(map, Npc_UI.class);
		// Back asks first, and Cancel stays with the monsters.
		back(npcs);
		assertFalse(npcs.isFinishing());
		AlertDialog leave = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(leave.isShowing());
		leave.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertFalse(npcs.isFinishing());
		// The second monster's name and level share one text, separated by a newline.
		View second = row(npcs, R.id.ui_npc_ListView, 1);
		assertEquals("山贼头目精英\n等级：2", text(second, R.id.ui_npc_textView));
		second.findViewById(R.id.ui_npc_LinearLayout).performClick();
		next(npcs, Attacks_UI.class);
		assertTrue(npcs.isFinishing());
		// The picked monster is kept in static Hunt_Uilt state, and its hp there starts full.
		assertEquals(12, (int) Hunt_Uilt.gameNpcInfo.getId());
		assertEquals(Hunt_Uilt.gameNpcInfo.getHp().intValue(), Hunt_Uilt.hp2);
	}

	@Test
	public void theFightWithItemSkillAndAttacksEndsWithTheReward() throws InterruptedException {
		// The second monster of zone 1 (80 hp) outlives a skill, and cannot beat a new character.
		Attacks_UI fight = fight(player("fi"), 1);
		GameNpcInfo npc = Hunt_Uilt.gameNpcInfo;
		// Records the money and the count of item 7 before the fight changes them.
		int gamepoint = AppsConfig.gamepoint, potions = count(AppsConfig.userid, 7);

		button(fight, 3);
		cell().performClick();
		// Waits on the server's bag, because the item is used through a request.
		until(() -> count(AppsConfig.userid, 7) == potions - 1, "the potion used");
		until(() -> String.valueOf(toast()).startsWith("使用成功"), "the use's message");
		// Passing MaxHp still catches the strike on a player at full hp, because the wait is for
		// hp below it.
		enemyTurn(AppsConfig.MaxHp);

		int hp = AppsConfig.hp, npcHp = Hunt_Uilt.hp2, mp = AppsConfig.mp;
		button(fight, 2);
		cell().performClick();
		// Checked without waiting, so the skill's damage and its 10 mp cost are already applied
		// when the click returns.
		assertTrue(Hunt_Uilt.hp2 > 0 && Hunt_Uilt.hp2 < npcHp);
		assertEquals(mp - 10, AppsConfig.mp);
		enemyTurn(hp);

		int left = Hunt_Uilt.hp2;
		button(fight, 0);
		until(() -> Hunt_Uilt.hp2 < left, "the attack");
		// If the plain attack did not kill the monster, one more round on auto must; the loot
		// screen follows either way.
		if (Hunt_Uilt.hp2 > 0) {
			enemyTurn(AppsConfig.hp);
			button(fight, 1);
		}
		Hunt_DropEquipment_UI loot = next(fight, Hunt_DropEquipment_UI.class);
		assertEquals("经验贝利添加成功", toast());
		assertTrue(fight.isFinishing());
		assertEquals(String.valueOf(npc.getId()), loot.getIntent().getStringExtra("NPCID"));
		// A fresh character has no exp before this win, so after it the curexp is exactly the
		// monster's exp.
		assertEquals(npc.getExp().longValue(), AppsConfig.curexp);
		assertEquals(gamepoint + npc.getGame_point(), AppsConfig.gamepoint);
		assertTrue(AppsConfig.hp > 0 && AppsConfig.hp < AppsConfig.MaxHp);
	}

	@Test
	public void theBossStrikesWithMagicAndAnItemUsedOfflineChangesNothing() throws InterruptedException {
		// The third monster of zone 1 strikes with magic only, and outlives a plain attack.
		Attacks_UI fight = fight(player("mg"), 2);
		GameNpcInfo npc = Hunt_Uilt.gameNpcInfo;
		// Only log lines added after this point belong to the round checked below.
		int from = Hunt_Uilt.battleLog.size(), hp = AppsConfig.hp;
		button(fight, 0);
		enemyTurn(hp);
		assertTrue(Hunt_Uilt.hp2 > 0 && AppsConfig.hp > 0);
		String strike = null;
		for (String line : Hunt_Uilt.battleLog.subList(from, Hunt_Uilt.battleLog.size())) {
			assertFalse(line, line.contains("死亡"));
			// Keeps the last line that reports the monster's attack value.
			strike = line.startsWith(npc.getName() + "攻击为：") ? line : strike;
		}
		// Splitting on non-digits keeps the number right after the prefix, so a rest of "25 x"
		// gives 25.
		int attack = Integer.parseInt(strike.substring((npc.getName() + "攻击为：").length()).split("\\D")[0]);
		assertTrue(strike, attack >= npc.getMin_magic_attack() && attack <= npc.getMax_magic_attack());

		hp = AppsConfig.hp;
		int logged = Hunt_Uilt.battleLog.size(), potions = count(AppsConfig.userid, 7);
		// With no active network, the next item use has to stop before any request is made.
		shadowOf((ConnectivityManager) fight.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		button(fight, 3);
		cell().performClick();
		until(() -> "网络不可用!".equals(toast()), "the offline message");
		assertEquals(hp, AppsConfig.hp);
		assertEquals(logged, Hunt_Uilt.battleLog.size());
		assertEquals(potions, count(AppsConfig.userid, 7));
	}

	@Test
	public void aDropIsPickedIntoTheBag() {
		Attacks_UI fight = fight(player("lo"), 0);
		// Auto (button 1) fights the first monster to the end, so the loot screen follows.
		button(fight, 1);
		Hunt_DropEquipment_UI loot = next(fight, Hunt_DropEquipment_UI.class);
		View first = row(loot, R.id.ui_hunt_dropequipment_GridView, 0);
		// Counted before the pick, so the one-item drop can be checked in the list, in the grid
		// and in the bag.
		int drops = Hunt_Uilt.npcsItemsList.size(), potions = count(AppsConfig.userid, 7);
		assertTrue(text(first, R.id.ui_hunt_dropequipment_item_textview).startsWith("小红药水\n数量：1"));
		first.findViewById(R.id.ui_hunt_dropequipment_item_Button).performClick();
		until(() -> "拾取成功".equals(toast()), "the pick");
		assertEquals(potions + 1, count(AppsConfig.userid, 7));
		assertEquals(drops - 1, Hunt_Uilt.npcsItemsList.size());
		assertEquals(drops - 1, ((android.widget.GridView) loot.findViewById(R.id.ui_hunt_dropequipment_GridView)).getAdapter().getCount());
	}

	@Test
	public void refusals() {
		String name = player("re");
		// A full bag refuses a drop it cannot stack, and the player goes back to the monsters.
		Attacks_UI fight = fight(name, 1);
		button(fight, 1);
		Hunt_DropEquipment_UI loot = next(fight, Hunt_DropEquipment_UI.class);
		View first = row(loot, R.id.ui_hunt_dropequipment_GridView, 0);
		// Adds 40 minus the current row count of item 105, 37 when 3 rows are held, so the pick
		// after this finds the bag full.
		int rows = RpcUtils.getBackPackDao().getBackPackAll(null, AppsConfig.GUID, AppsConfig.userid).getBackPackList().size();
		RpcUtils.getBackPackDao().AddBackPackNumber(null, AppsConfig.GUID, AppsConfig.userid, 105, 40 - rows, 0);
		first.findViewById(R.id.ui_hunt_dropequipment_item_Button).performClick();
		Npc_UI npcs = next(loot, Npc_UI.class);
		assertEquals("背包已满", toast());
		assertEquals(0, count(AppsConfig.userid, 8));
		// After the refusal, the monster list opens with zone "00", the same as after leaving a
		// fight below.
		assertEquals("00", npcs.getIntent().getStringExtra("ZoneID"));

		// Back in a fight asks first, and leaves only on Yes.
		fight = fight(name, 0);
		back(fight);
		assertFalse(fight.isFinishing());
		Dialog exit = ShadowDialog.getLatestDialog();
		assertTrue(exit.isShowing());
		exit.findViewById(R.id.Exit_Game_Yes_Btn).performClick();
		assertTrue(fight.isFinishing());
		assertEquals("00", next(fight, Npc_UI.class).getIntent().getStringExtra("ZoneID"));

		// No compass charge left: the map button is refused with its toast.
		ZoneType_UI map = map(enter(name));
		// Polls the server's compass query until it answers a nonzero code, which is the state the
		// refusal below needs.
		until(() -> RpcUtils.getZoneTypeDao().serchCompass(null, AppsConfig.GUID, AppsConfig.userid).getCodes() != 0,
				"the compass charges used up");
		click(map, R.id.ui_zonetype_1);
		until(() -> "罗盘次数不够".equals(toast()), "the refusal");
		// Drains every screen the map started and checks that none of them is the monster list.
		for (Intent i; (i = shadowOf(map).getNextStartedActivity()) != null;) {
			assertFalse(String.valueOf(i.getComponent()).contains("Npc_UI"));
		}
	}
}
