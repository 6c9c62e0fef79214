/*
 * Drives the character sheet and the skill trainer through their screens, checking the figures
 * each screen shows and what each action stores through the RPC DAOs. Each test enters with its
 * own player and reaches a screen from the home map: the sheet by the bottom-bar button, the
 * trainer by a tap on the map surface. The tests about leaving a screen hold its AsyncTask work
 * with ShadowPausedAsyncTask.overrideExecutor, destroy the activity, and only then run the held
 * work, so the replies land on a destroyed activity. The DAO helpers at the end set up state (a
 * worn weapon, five levels) without going through the screens that would normally do it.
 */
package com.aldaza.onepiece.role;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.aldaza.onepiece.Steps;
import com.aldaza.onepiece.characters_role.User_role_UI;
import com.aldaza.onepiece.config.AppsConfig;
import com.aldaza.onepiece.home.Home_UI;
import com.aldaza.onepiece.rpc.RpcUtils;
import com.aldaza.onepiece.studyskills.User_skill_UI;
import com.cynelix.domain.Character_Pack;
import com.soltetix.onepiece.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The character sheet (equipment, skills, talents) and the skill trainer (learning, upgrading). */
public class RoleTest extends Steps {

	@Test
	public void equipmentTabShowsTheWornItemAndUnequipsIt() {
		Home_UI home = enter(player("eq"));
		// The weapon is worn through the DAOs before the sheet opens, so the sheet's first load
		// already finds it in the slot.
		int weapon = wearWeapon();
		User_role_UI role = sheet(home);
		ImageView slot = (ImageView) role.findViewById(R.id.ui_role_equipement_role_weapons_ImageView);
		ImageView picture = (ImageView) role.findViewById(R.id.ui_role_equipement_role_picture);
		TextView attack = (TextView) role.findViewById(R.id.ui_role_attribute_physical_attack);
		// Both images arrive from background loads, so the test waits for them instead of
		// asserting at once.
		until(() -> slot.getDrawable() != null && picture.getBackground() != null, "the weapon and the portrait");
		assertEquals(0xFFB71C1C, ((GradientDrawable) picture.getBackground()).getColor().getDefaultColor());
		// With the weapon worn the attack range reads 15-24; after unequipping it falls back to
		// the bare 12-18 checked below.
		until(() -> "物理攻击：15-24".equals(attack.getText().toString()), "the attack with the weapon");

		slot.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The dialog's text starts with the worn item's name, so it describes the item in the
		// slot.
		assertTrue(text(dialog.getWindow().getDecorView(), R.id.ui_custom_role_equipment_dialog_textView).startsWith("剑士武器白色"));
		dialog.findViewById(R.id.ui_custom_role_equipment_btn).performClick();
		until(() -> slot.getDrawable() == null && "装备卸下成功".equals(toast()), "the slot emptied");
		assertEquals("物理攻击：12-18", attack.getText().toString());
		// Unequipping puts back the same bag entry: its id matches the one the mount used.
		assertEquals(weapon, (int) bag(AppsConfig.userid, "剑士武器白色").getId());
		// With the slot empty a click opens no dialog, so the latest dialog must stay the one from
		// before.
		Dialog last = ShadowDialog.getLatestDialog();
		slot.performClick();
		assertEquals(last, ShadowDialog.getLatestDialog());
	}

	@Test
	public void leavingTheSheetWhileItLoadsStillFillsItAndCrashesNothing() {
		Home_UI home = enter(player("lv"));
		click(home, R.id.ImageButton1);
		Intent intent = started(home, User_role_UI.class);
		List<Runnable> loads = new ArrayList<Runnable>();
		// Until the reset, every AsyncTask the sheet starts is stored in the list instead of run,
		// so its loads are still pending when the screen is left.
		ShadowPausedAsyncTask.overrideExecutor(loads::add);
		// The sheet is built by hand from the intent home started, so the test keeps the
		// controller and can pause and destroy it.
		ActivityController<User_role_UI> sheet = Robolectric.buildActivity(User_role_UI.class, intent).setup();
		// The reset comes right after setup, so only the loads started during setup are held.
		ShadowPausedAsyncTask.reset();
		Dialog before = ShadowDialog.getLatestDialog();
		// While its loads are pending the slot is empty, so the click opens no dialog.
		sheet.get().findViewById(R.id.ui_role_equipement_role_weapons_ImageView).performClick();
		assertEquals(before, ShadowDialog.getLatestDialog());
		TextView hp = (TextView) sheet.get().findViewById(R.id.ui_role_attribute_hp);
		ListView skills = (ListView) sheet.get().findViewById(R.id.ui_skill_Rolelistview);
		sheet.pause().stop().destroy();
		// The sheet starts exactly four loads. Any other count means the capture missed work or
		// caught extra work.
		assertEquals(4, loads.size());
		// Running the held loads after destroy sends their results to the views of a gone
		// activity, and the asserts show the hp line and the skill list still get filled.
		loads.forEach(Runnable::run);
		idle(50);
		assertEquals("血        量：" + AppsConfig.hp + "/" + AppsConfig.MaxHp, hp.getText().toString());
		assertEquals(1, skills.getAdapter().getCount());
	}

	@Test
	public void leavingTheSheetWhileItSavesStillSavesAndCrashesNothing() {
		Home_UI home = enter(player("ls"));
		wearWeapon();
		click(home, R.id.ImageButton1);
		// Built through a controller rather than with sheet(), so the test can destroy the sheet
		// while its saves are held.
		ActivityController<User_role_UI> sheet = Robolectric.buildActivity(User_role_UI.class, started(home, User_role_UI.class)).setup();
		User_role_UI role = sheet.get();
		ImageView slot = (ImageView) role.findViewById(R.id.ui_role_equipement_role_weapons_ImageView);
		until(() -> slot.getDrawable() != null, "the weapon");
		slot.performClick();
		List<Runnable> saves = new ArrayList<Runnable>();
		// Only the unequip request started by the dialog button is held. The executor is reset
		// before the talent tab opens, so that tab's load runs normally.
		ShadowPausedAsyncTask.overrideExecutor(saves::add);
		ShadowDialog.getLatestDialog().findViewById(R.id.ui_custom_role_equipment_btn).performClick();
		ShadowPausedAsyncTask.reset();
		tab(role, R.id.user_role_indicator, 2).performClick();
		// Five free points show that the talent tab has loaded.
		until(() -> "5".equals(text(role, R.id.left_talent_point)), "the free talent points");
		click(role, R.id.physical_attack_jia);
		// The talent save is held the same way, which gives two held saves.
		ShadowPausedAsyncTask.overrideExecutor(saves::add);
		click(role, R.id.updatetalebt);
		ShadowPausedAsyncTask.reset();
		sheet.pause().stop().destroy();
		// Both saves run after destroy and still report success through their toasts.
		saves.forEach(Runnable::run);
		idle(50);
		assertTrue(ShadowToast.showedToast("装备卸下成功"));
		assertTrue(ShadowToast.showedToast("亲，更新天赋成功！"));
	}

	@Test
	public void skillsTabListsTheLearnedSkills() {
		User_role_UI role = sheet(enter(player("sk")));
		// Tab 1 of the indicator holds the learned skills.
		tab(role, R.id.user_role_indicator, 1).performClick();
		ListView list = (ListView) role.findViewById(R.id.ui_skill_Rolelistview);
		until(() -> list.getChildCount() == 1, "the learned skill");
		assertEquals("使用居合斩技能每次需耗魔法：10点，将对敌人产生15点物理伤害",
				text(list.getChildAt(0), R.id.ui_role_skill_adapter_TextView));
	}

	@Test
	public void talentPointsWithinTheTotalAreSavedAndRaiseTheAttributes() {
		Home_UI home = enter(player("ta"));
		User_role_UI role = sheet(home);
		// Tab 2 of the indicator holds the talents.
		tab(role, R.id.user_role_indicator, 2).performClick();
		TextView left = (TextView) role.findViewById(R.id.left_talent_point);
		until(() -> "5".equals(left.getText().toString()), "the free talent points");
		assertEquals("总天赋点数：5", text(role, R.id.all_talent_point));
		// Six presses against a total of five stop at five: the spent count reads 5 and none are
		// left.
		for (int i = 0; i < 6; i++) {
			click(role, R.id.physical_attack_jia);
		}
		assertEquals("天赋物理攻击：5", text(role, R.id.role_talent_physical_attack_point));
		assertEquals("0", left.getText().toString());
		// Three minus presses give three points back, leaving two spent when the talents are
		// saved.
		for (int i = 0; i < 3; i++) {
			click(role, R.id.physical_attack_jian);
		}
		assertEquals("3", left.getText().toString());
		click(role, R.id.updatetalebt);
		until(() -> "亲，更新天赋成功！".equals(toast()), "the talents saved");

		// A new sheet reloads from the saved talents. The two points move the attack from 12-18 to
		// 16-22, which is four more on each end.
		TextView attack = (TextView) sheet(home).findViewById(R.id.ui_role_attribute_physical_attack);
		until(() -> "物理攻击：16-22".equals(attack.getText().toString()), "the attack with two talent points");
	}

	@Test
	public void learnSkillAtTheTrainer() {
		Home_UI home = enter(player("le"));
		// The second class skill needs level 5, so the player levels up first.
		levelUp();
		User_skill_UI trainer = trainer(home);
		ListView list = (ListView) trainer.findViewById(R.id.ui_character_skill_serch_ListView);
		until(() -> list.getChildCount() == 3, "the class's skills");
		// Row 1 is the skill that needs level 5 and 500 berries.
		View row = list.getChildAt(1);
		assertEquals("技能名称:三刀流\n学习所需贝利:500\n所需等级:5", text(row, R.id.ui_character_skill_text));
		row.findViewById(R.id.ui_character_skill_button).performClick();
		until(() -> "正在学习".equals(toast()), "the skill learnt");

		// The trainer is opened again so that its learned tab reloads. The new skill comes second,
		// at level 1.
		User_skill_UI again = trainer(home);
		tab(again, R.id.user_skill_indicator, 1).performClick();
		ListView learned = (ListView) again.findViewById(R.id.ui_character_skill_serch_promotion_ListView);
		until(() -> learned.getChildCount() == 2, "both learned skills");
		assertEquals("技能名称:三刀流\n技能等级：1",
				text(learned.getChildAt(1), R.id.ui_character_skill_promotion_text));
	}

	@Test
	public void leavingTheTrainerWhileItLoadsCrashesNothing() {
		Home_UI home = enter(player("lt"));
		// Same tap as trainer(), but the activity is built by hand so that it can be destroyed
		// while its two loads are held.
		tap(home, home.findViewById(R.id.andengine_surface), 660, 345, false);
		Intent intent = started(home, User_skill_UI.class);
		List<Runnable> loads = new ArrayList<Runnable>();
		ShadowPausedAsyncTask.overrideExecutor(loads::add);
		ActivityController<User_skill_UI> trainer = Robolectric.buildActivity(User_skill_UI.class, intent).setup();
		ShadowPausedAsyncTask.reset();
		ListView learned = (ListView) trainer.get().findViewById(R.id.ui_character_skill_serch_promotion_ListView);
		trainer.pause().stop().destroy();
		assertEquals(2, loads.size());
		loads.forEach(Runnable::run);
		idle(50);
		// The learned list still gets its single row after the activity is gone.
		assertEquals(1, learned.getAdapter().getCount());
	}

	@Test
	public void learningIsRefusedWhenLearntOrTheLevelOrTheBerriesAreShort() {
		Home_UI home = enter(player("lr"));
		User_skill_UI trainer = trainer(home);
		ListView list = (ListView) trainer.findViewById(R.id.ui_character_skill_serch_ListView);
		until(() -> list.getChildCount() == 3, "the class's skills");
		// Row 0 is the skill the player already has, so it is refused as learnt.
		learn(list, 0, "已学习");
		// Before levelUp the level check refuses row 1. After levelUp and the purchase, the
		// berries check refuses it instead, so the level is checked first.
		learn(list, 1, "当前角色等级不足");
		levelUp();
		buy(AppsConfig.userid, 9, 35);
		learn(list, 1, "当前角色贝利不足");
	}

	@Test
	public void upgradeSkillUpToLevelTen() {
		User_skill_UI trainer = trainer(enter(player("up")));
		tab(trainer, R.id.user_skill_indicator, 1).performClick();
		ListView list = (ListView) trainer.findViewById(R.id.ui_character_skill_serch_promotion_ListView);
		until(() -> list.getChildCount() == 1, "the learned skill");
		assertEquals("技能名称:居合斩\n技能等级：1", text(list.getChildAt(0), R.id.ui_character_skill_promotion_text));
		View up = list.getChildAt(0).findViewById(R.id.ui_character_skill_promotion_button);
		// Each pass raises the skill one level, from 2 to 10. The dialog quotes 20 berries per
		// level, e.g. 40 for level 2 and 200 for level 10.
		for (int level = 2; level <= 10; level++) {
			// The dialog appears only after a load, so the test waits for an AlertDialog other
			// than the previous one.
			AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
			up.performClick();
			until(() -> ShadowAlertDialog.getLatestAlertDialog() != before, "the next level's figures");
			AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(message(ask).startsWith("技能名称:居合斩\n技能等级：" + level + "\n所需贝利:" + 20 * level));
			// The toast count is taken before confirming, so the wait ends only on the new toast.
			int toasts = ShadowToast.shownToastCount();
			ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			until(() -> ShadowToast.shownToastCount() > toasts, "the upgrade");
			assertEquals("升级完毕请刷新您的技能", toast());
		}
		// An eleventh press, past level 10, is refused.
		up.performClick();
		until(() -> "已是当前技能最高等级".equals(toast()), "the top level");
	}

	/** The character sheet, from the bottom bar of the home map. */
	private static User_role_UI sheet(Home_UI home) {
		click(home, R.id.ImageButton1);
		return (User_role_UI) next(home);
	}

	/** The skill trainer, by tapping the NPC 技能师 on the home map. */
	private static User_skill_UI trainer(Home_UI home) {
		tap(home, home.findViewById(R.id.andengine_surface), 660, 345, false);
		return (User_skill_UI) next(home);
	}

	/**
	 * Presses a row's learn button and checks the toast that answers. The count taken first makes
	 * the wait end only on a new toast.
	 */
	private static void learn(ListView list, int index, String answer) {
		int toasts = ShadowToast.shownToastCount();
		list.getChildAt(index).findViewById(R.id.ui_character_skill_button).performClick();
		until(() -> ShadowToast.shownToastCount() > toasts, "the trainer's answer");
		assertEquals(answer, toast());
	}

	/** Wears the weapon from the bag through the calls the pack screen makes; returns its pack id. */
	private static int wearWeapon() {
		Character_Pack weapon = bag(AppsConfig.userid, "剑士武器白色");
		// The first call's code is passed to the mount as its position argument, and the mount
		// must answer 0.
		int at = RpcUtils.getBackPackDao().MountJzAndEh(AppsConfig.appid, AppsConfig.GUID, AppsConfig.userid, 1).getCodes();
		assertEquals(0, RpcUtils.getBackPackDao().MountBackPackItems(AppsConfig.appid, AppsConfig.GUID,
				AppsConfig.userid, AppsConfig.type, weapon.getType(), 1, at, weapon.getId()).getCodes());
		return weapon.getId();
	}

	/** Five won fights against a level-21 NPC, through the calls the NPC list and the fight make: level 1 to 5. */
	private static void levelUp() {
		for (int i = 0; i < 5; i++) {
			// Each pass records the NPC and then runs the fight's upgrade with the player's
			// current hp and mp.
			RpcUtils.getCharactersDao().addNpcsId(AppsConfig.appid, AppsConfig.GUID, AppsConfig.userid, 103);
			RpcUtils.getHuntDao().CharactersUpgrades(AppsConfig.appid, AppsConfig.userid + "", AppsConfig.userid, 103, AppsConfig.hp, AppsConfig.mp);
		}
		// The five passes must take the level from 1 to 5.
		assertEquals(5, RpcUtils.getFigureRoleDao().serch_FigureRole_Attribute(AppsConfig.appid, AppsConfig.GUID, AppsConfig.userid).getLevel());
	}

	private static String message(AlertDialog dialog) {
		// AlertDialog has no public getter for its message, so it is read through the Robolectric
		// shadow.
		return shadowOf(dialog).getMessage().toString();
	}
}
