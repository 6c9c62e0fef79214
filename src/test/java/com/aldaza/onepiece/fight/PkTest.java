/*
 * Drives the PvP flow under Robolectric. Confirming the rules screen opens the ladder, a row's
 * button starts the fight, and the outcome is read back from the ladder's record line. ladder()
 * and challenge() each check that the current screen finishes, then follow the activity it started
 * with next(). button() and opponentTurn() share the static tapped time, so a tap is never sent
 * before the fight takes one again. The fight runs on the engine's clock, so the tests poll
 * AppsConfig.hp and mp with until rather than waiting a fixed time.
 */
package com.aldaza.onepiece.fight;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldaza.onepiece.Steps;
import com.aldaza.onepiece.config.AppsConfig;
import com.aldaza.onepiece.pk.Characters_Pk_UI;
import com.aldaza.onepiece.pk.Characters_pk_Rule;
import com.aldaza.onepiece.pk.PKMock;
import com.aldaza.onepiece.pk.PK_UI;
import com.aldaza.onepiece.pk.SelectUI;
import com.soltetix.onepiece.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The PvP arena: its rules, the ladder and a fight against another player. */
public class PkTest extends Steps {

	/** The ladder, opened from the rules screen the pknpc NPC of the home map starts. */
	private static Characters_Pk_UI ladder(String name) {
		// The player is entered before the rules screen is launched directly, so the screen opens
		// with that player's session and not through the NPC tap.
		enter(name);
		Characters_pk_Rule rule = launch(Characters_pk_Rule.class);
		click(rule, R.id.ui_pk_rule_yes);
		// Confirming the rules has to finish that screen; next() then builds the ladder from the
		// intent it started.
		assertTrue(rule.isFinishing());
		return next(rule, Characters_Pk_UI.class);
	}

	private static ViewGroup rows(Characters_Pk_UI ladder, int list) {
		ViewGroup rows = (ViewGroup) ladder.findViewById(list);
		// The lists fill after the screen opens, so callers wait for at least one row; an empty
		// list makes until fail with this message.
		until(() -> rows.getChildCount() > 0, "the ladder's rows");
		return rows;
	}

	private static String record(Characters_Pk_UI ladder) {
		// The wait is on the top list and not the opponent list, so the ranking text is read only
		// once that list has loaded.
		rows(ladder, R.id.ui_Characters_Pk_TopList);
		return text(ladder, R.id.ui_myRanking_textView);
	}

	/** The fight against the first opponent of the ladder. */
	private static PK_UI challenge(Characters_Pk_UI ladder) {
		// This always takes opponent row 0, and the click goes to the row's own button, not to the
		// row.
		rows(ladder, R.id.ui_Characters_Pk_List).getChildAt(0).findViewById(R.id.ui_pk_item_btn).performClick();
		assertTrue(ladder.isFinishing());
		return next(ladder, PK_UI.class);
	}

	/** Wall-clock time of the last tap on a fight button. */
	private static long tapped;

	/** Taps button n (0 attack, 1 auto, 2 skill) of the fight. */
	private static void button(PK_UI pk, int n) {
		// The time is stamped before the tap, so opponentTurn measures the 2 s from the moment the
		// tap was sent.
		tapped = System.currentTimeMillis();
		View surface = ((ViewGroup) pk.findViewById(android.R.id.content)).getChildAt(0);
		float w = pk.getEngine().getCamera().getWidth();
		// The three 80-wide buttons are centred on the camera at y 440. With a width of 800 they
		// span 280..520, and n = 2 taps at (800 - 240) / 2 + 160 + 40 = 480, the middle of the
		// third button.
		tap(pk, surface, (w - 240) / 2 + 80 * n + 40, 440, false);
	}

	/**
	 * Waits until the opponent has struck, then until its turn is over and the buttons take a tap
	 * again: 2 s after the last accepted one, on the wall clock (System.currentTimeMillis).
	 */
	private static void opponentTurn(int hp) throws InterruptedException {
		// hp is the value before the opponent's move, and the wait ends as soon as AppsConfig.hp
		// falls below it.
		until(() -> AppsConfig.hp < hp, "the opponent's move");
		idle(1500);
		// Sleeps whatever is left of 2100 ms after tapped, 100 ms past the 2 s. The value is
		// clamped at zero, so when tapped is 0 or long past there is no sleep.
		Thread.sleep(Math.max(0, tapped + 2100 - System.currentTimeMillis()));
	}

	@Test
	public void aPkAgainstAPlayerOfTheLadderIsRecorded() throws InterruptedException {
		player("po");
		Characters_Pk_UI ladder = ladder(player("pk"));
		assertTrue(record(ladder).startsWith("胜:0场\t\t败:0场\t荣誉:0点\t名次:第"));
		assertTrue(record(ladder).endsWith("当日PK剩余次数:10\t次"));
		TextView opponent = (TextView) rows(ladder, R.id.ui_Characters_Pk_List).getChildAt(0).findViewById(R.id.ui_pk_item_textView);
		// The opponent row shows a name with one of four classes in brackets, then level and
		// honour on their own lines. (?s) lets .+ match across line breaks.
		assertTrue(opponent.getText().toString().matches("(?s).+\\((剑士|航海士|船医|武斗家)\\)\n等级：\\d+\n荣誉值：\\d+"));

		PK_UI pk = challenge(ladder);
		// The opponent moves first, so the first wait is measured from full hp.
		opponentTurn(AppsConfig.MaxHp);
		// These are snapshots taken before the skill, so the mp cost of exactly 10 and the next
		// hit are both measured from this point.
		int hp = AppsConfig.hp, mp = AppsConfig.mp;
		button(pk, 2);
		// The skill grid comes from HuntTest's helper and is null until button 2 opens it.
		until(() -> HuntTest.grid() != null && HuntTest.grid().getChildCount() > 0, "the skills");
		HuntTest.grid().getChildAt(0).performClick();
		until(() -> AppsConfig.mp == mp - 10, "the skill");
		opponentTurn(hp);

		button(pk, 1);
		// Auto-attack plays out the fight, a few seconds of the engine's clock a round.
		until(() -> {
			idle(1000);
			// peek leaves the intent in the queue, so next() can still take it after the loop.
			Intent i = shadowOf(pk).peekNextStartedActivity();
			return i != null && i.getComponent().getClassName().equals(Characters_Pk_UI.class.getName());
		}, "the end of the fight");
		Characters_Pk_UI after = next(pk, Characters_Pk_UI.class);
		String record = record(after);
		// Both outcomes pass. A win shows 1 win and 10 honour, a loss shows 1 loss and 0 honour,
		// and either way one daily fight is used, leaving 9.
		assertTrue(record, record.matches("胜:(1场\t\t败:0场\t荣誉:10|0场\t\t败:1场\t荣誉:0)点\t名次:第\\d+名\t当日PK剩余次数:9\t次"));
		assertTrue(pk.isFinishing());
	}

	@Test
	public void backInAFightAsksFirstAndLeavingCountsAsALoss() {
		player("po");
		PK_UI pk = challenge(ladder(player("pb")));
		// The wait for the first strike makes sure the fight is under way before back is pressed.
		until(() -> AppsConfig.hp < AppsConfig.MaxHp, "the opponent's move");
		back(pk);
		// Back only opens the confirm dialog; the fight screen stays up until Yes is clicked.
		assertFalse(pk.isFinishing());
		Dialog exit = ShadowDialog.getLatestDialog();
		assertTrue(exit.isShowing());
		exit.findViewById(R.id.Exit_Game_Yes_Btn).performClick();
		String record = record(next(pk, Characters_Pk_UI.class));
		assertTrue(record, record.startsWith("胜:0场\t\t败:1场"));
		assertTrue(pk.isFinishing());
	}

	@Test
	public void aFightWithNoOpponentClosesAndTheSelectScreenOpens() {
		// As after a failed fetch of the opponent, or in a new process.
		PKMock.opponent = null;
		// With a null opponent, PK_UI finishes as soon as it is launched, while SelectUI stays
		// open.
		assertTrue(launch(PK_UI.class).isFinishing());
		assertFalse(launch(SelectUI.class).isFinishing());
	}
}
