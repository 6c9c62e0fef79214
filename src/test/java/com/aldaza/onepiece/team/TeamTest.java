/*
 * Tests the team screens with several players taking turns on one device. play switches the static
 * session in AppsConfig to another player, and follow starts each screen through a Robolectric
 * controller kept in shown, so that away can pause a screen of a player who is not playing. The
 * team screens poll the server from AsyncTask background loops that sleep between rounds; poll
 * interrupts those sleeps so the next round comes at once, and polls counts the loops that run.
 * team builds a team directly through the server calls, and leaveScreens pauses every kept screen
 * after each test and waits for the loops to end.
 */
package com.aldaza.onepiece.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.aldaza.onepiece.Steps;
import com.aldaza.onepiece.config.AppsConfig;
import com.aldaza.onepiece.home.Home_UI;
import com.aldaza.onepiece.rpc.BaeRpcUtils;
import com.aldaza.onepiece.rpc.RpcUtils;
import com.aldaza.onepiece.talk.Talk_UI;
import com.aldaza.onepiece.team.Hunt.TeamHunt_UI;
import com.aldaza.onepiece.team.Hunt.Team_Hunt_Loding_UI;
import com.aldaza.onepiece.team.Hunt.army.Team_Hunt_Uilt;
import com.cynelix.domain.GameChannelTalk;
import com.soltetix.onepiece.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;

/**
 * Teams (Team_Loding_UI from the home screen's bottom bar): creating one, joining from chat, getting
 * ready and managing the members, the team's chat and the team hunt, with two or three players on
 * the same server. The players take turns on this one device: a screen of a player who is not
 * playing is taken off the display, except where the screens only show the team's common state.
 */
public class TeamTest extends Steps {
	/**
	 * Controllers of the screens follow started and that are still on the display; away removes
	 * one, and leaveScreens pauses and clears the rest.
	 */
	private final List<ActivityController<? extends Activity>> shown = new ArrayList<ActivityController<? extends Activity>>();

	@Test
	public void aPlayerWithoutTeamCreatesOneAndEntersItAsCaptain() {
		String a = player("ta");
		Home_UI home = enter(a);
		click(home, R.id.ImageButton_team);
		Activity create = follow(follow(home, Team_Loding_UI.class), Team_Create_UI.class);
		// One step down from the default zone, then two steps up, shows the zone list wraps
		// through the names asserted.
		click(create, R.id.ui_team_create_zone_jian);
		assertEquals("低级巴洛克工作社", text(create, R.id.ui_team_create_zone_name));
		click(create, R.id.ui_team_create_zone_jia);
		click(create, R.id.ui_team_create_zone_jia);
		assertEquals("近海之王副本", text(create, R.id.ui_team_create_zone_name));
		click(create, R.id.ui_team_create_btn);
		// Creating without a name is refused at once with a toast and starts nothing.
		assertEquals("队伍名称不能为空", toast());
		type(create, R.id.ui_team_create_name_edt, a + "队");
		click(create, R.id.ui_team_create_btn);
		// After creation the app goes through Team_Loding_UI again and now lands in the team's
		// room.
		Activity room = follow(follow(create, Team_Loding_UI.class), Team_UI.class);
		poll(() -> text(room, R.id.ui_team_name_textview).equals("房名：" + a + "队"), "the team's name");
		// Only the captain's room shows the start button; a member's room hides it.
		assertEquals(View.VISIBLE, room.findViewById(R.id.ui_team_startZone_btn).getVisibility());
		assertEquals("Lv:1" + a + "(队长)", text(row(room, a), R.id.ui_team_adapter_text));
		assertTrue(Team_Uilt.isTeamCaptain);
		// Exactly one thread runs the member poll of the room, so opening the room did not start a
		// second loop.
		assertEquals(1, polls("Team_UI$getTeam_MemberAllAsyncTask"));
	}

	@Test
	public void fromChatACaptainInvitesAPlayerAndAnotherAsksToJoin() {
		String a = player("ca"), b = player("cb"), c = player("cc");
		team(a);
		// Both players post a line on the chat channel -1 so each shows up in the other player's
		// chat list.
		BaeRpcUtils.getGameChannelTalkDao().talk(null, "" + id(b), "-1", id(b), "谁来组队", b);
		BaeRpcUtils.getGameChannelTalkDao().talk(null, "" + id(a), "-1", id(a), "山贼副本来人", a);
		Home_UI homeA = enter(a);
		// Opening the room lets the app know a has a team before the chat dialog is built, and the
		// room is then taken off the display.
		away(room(homeA));
		click(homeA, R.id.ImageButton7);
		Activity talk = follow(homeA, Talk_UI.class);
		Dialog ask = tapLine(talk, b);
		// A captain's dialog offers only to invite; the join button is hidden.
		assertEquals(View.GONE, ask.findViewById(R.id.ui_team_join_dialog_yes).getVisibility());
		ask.findViewById(R.id.ui_team_invited_dialog_yes).performClick();
		poll(() -> "邀请成功，等待对方应答".equals(toast()), "the invitation");
		away(talk);

		Home_UI homeC = enter(c);
		// the team button tells the app c has no team, so chat offers c to join rather than invite
		click(homeC, R.id.ImageButton_team);
		away(follow(follow(homeC, Team_Loding_UI.class), Team_Create_UI.class));
		click(homeC, R.id.ImageButton7);
		talk = follow(homeC, Talk_UI.class);
		ask = tapLine(talk, a);
		// For a player without a team the dialog offers only to join.
		assertEquals(View.GONE, ask.findViewById(R.id.ui_team_invited_dialog_yes).getVisibility());
		ask.findViewById(R.id.ui_team_join_dialog_yes).performClick();
		poll(() -> "等待对方审核".equals(toast()), "the request to join");
		away(talk);

		play(a);
		Activity room = room(homeA);
		// The captain's room polls until it lists three members; row then throws an AssertionError
		// if b's or c's row is missing.
		poll(() -> list(room).getChildCount() == 3, "three members");
		row(room, b);
		row(room, c);
	}

	@Test
	public void aMemberGetsReadyTheCaptainReordersAndKicksThenMemberAndCaptainLeave() {
		String a = player("ma"), b = player("mb"), c = player("mc");
		team(a, b, c);
		Activity roomB = room(enter(b));
		// b's room hides the start button, so it is a member's room.
		poll(() -> roomB.findViewById(R.id.ui_team_startZone_btn).getVisibility() == View.GONE, "a member's room");
		Button ready = ready(roomB, b);
		assertEquals("请准备", ready.getText().toString());
		ready.performClick();
		// The first tap makes b ready and the button offers to cancel; the second tap cancels it.
		poll(() -> "取消准备".equals(ready.getText().toString()), "ready");
		ready.performClick();
		until(() -> "请准备".equals(ready.getText().toString()), "not ready");
		int idb = id(b);
		// After the cancel the server stores b with state 0.
		assertTrue(RpcUtils.getTeam_MemberDao().getTeam_MemberAll(null, "" + idb, idb).getList().stream()
				.anyMatch(m -> m.getGuid() == idb && m.getState() == 0));

		Home_UI homeA = enter(a);
		Activity roomA = room(homeA);
		// The captain's room must list all three members and show b as not ready before the
		// members are reordered.
		poll(() -> list(roomA).getChildCount() == 3 && text(row(roomA, b), R.id.ui_team_adapter_ready).equals("未准备"),
				"the members' states");
		row(roomA, c).performClick();
		// Moving c up in the order and then deleting b must leave c in the first row of two.
		ShadowDialog.getLatestDialog().findViewById(R.id.ui_team_adapter_dialog_upSequence).performClick();
		row(roomA, b).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.ui_team_adapter_dialog_del).performClick();
		poll(() -> "删除成功".equals(toast()), "the kick");
		poll(() -> list(roomA).getChildCount() == 2
				&& text(list(roomA).getChildAt(0), R.id.ui_team_adapter_text).contains(c), "the new order");
		away(roomA);

		play(b);
		// the kicked member's poll finds no team: an empty toast, and the room stays open
		poll(() -> "".equals(toast()), "the kicked member's poll");
		assertFalse(roomB.isFinishing());
		away(roomB);

		// c's room opens offline, so its polls end before they have the team; c leaves once online
		Home_UI homeC = enter(c);
		click(homeC, R.id.ImageButton_team);
		// The intent is only taken here; the room is built by hand below, so the network can be
		// off while it starts.
		Intent toRoom = started(follow(homeC, Team_Loding_UI.class), Team_UI.class);
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		ShadowConnectivityManager net = shadowOf(connectivity);
		// The active network is kept so that it can be put back once the offline start is done.
		NetworkInfo online = connectivity.getActiveNetworkInfo();
		ActivityController<Team_UI> offline = Robolectric.buildActivity(Team_UI.class, toRoom);
		try {
			net.setActiveNetworkInfo(null);
			shown.add(offline.setup());
			ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
			// Every task handed to the pool has completed, so the room's loops ended without
			// reaching the server.
			poll(() -> pool.getTaskCount() == pool.getCompletedTaskCount(), "the polls ended offline");
		} finally {
			// The network comes back even if the wait fails, so later steps and tests run online.
			net.setActiveNetworkInfo(online);
		}
		Activity roomC = offline.get();
		// Leaving works once online, even though the room never loaded the team.
		click(roomC, R.id.ui_team_leaveTeam_btn);
		started(roomC, Home_UI.class);
		assertEquals("删除成功", toast());
		away(roomC);

		play(a);
		Activity roomA2 = room(homeA);
		poll(() -> list(roomA2).getChildCount() == 1, "the captain alone");
		click(roomA2, R.id.ui_team_leaveTeam_btn);
		started(roomA2, Home_UI.class);
		assertEquals("删除成功", toast());
		// After the captain leaves, the static captain flag is cleared and both server queries
		// answer with code 1.
		assertFalse(Team_Uilt.isTeamCaptain);
		assertEquals(1, RpcUtils.getTeamDao().getCaptainTeam(null, "" + id(a), id(a)).getCodes());
		assertEquals(1, RpcUtils.getTeam_MemberDao().getTeam_MemberAll(null, "" + id(a), id(a)).getCodes());
	}

	@Test
	public void teamMatesTalkOnTheTeamsChannel() {
		String a = player("ha"), b = player("hb");
		team(a, b);
		Activity roomA = room(enter(a));
		Activity roomB = room(enter(b));
		poll(() -> list(roomB).getChildCount() == 2, "the members");
		type(roomB, R.id.ui_team_chat_edt, "哈哈");
		click(roomB, R.id.ui_team_chat_btn);
		// A two-character line is refused: the field shows the length hint instead of sending, and
		// the check at the end confirms the line never arrived.
		assertEquals("请输入内容,长度大于2", ((TextView) roomB.findViewById(R.id.ui_team_chat_edt)).getHint().toString());
		type(roomB, R.id.ui_team_chat_edt, "一起打山贼吧");
		click(roomB, R.id.ui_team_chat_btn);
		// b is still the playing player, yet a's room shows b's line, because the rooms only show
		// the team's common state.
		poll(() -> said(roomA, b, "一起打山贼吧"), "b's line in a's room");
		play(a);
		type(roomA, R.id.ui_team_chat_edt, "好的马上来");
		click(roomA, R.id.ui_team_chat_btn);
		poll(() -> said(roomB, a, "好的马上来"), "a's line in b's room");
		assertFalse(said(roomB, b, "哈哈"));
	}

	@Test
	public void theCaptainStartsTheHuntWhenAllAreReadyAndTheTeamBeatsTheNpcsInTurns() {
		String a = player("ua"), b = player("ub");
		team(a, b);
		Activity roomB = room(enter(b));
		Activity roomA = room(enter(a));
		poll(() -> list(roomA).getChildCount() == 2, "the members");
		click(roomA, R.id.ui_team_startZone_btn);
		// The captain cannot start the hunt while a member is not ready.
		assertEquals("请等待队员准备", toast());

		play(b);
		// b's ready button only works once b's room has loaded the team.
		poll(() -> ready(roomB, b).isEnabled(), "b's own ready button");
		ready(roomB, b).performClick();
		poll(() -> "取消准备".equals(ready(roomB, b).getText().toString()), "b ready");
		play(a);
		// The captain must see b as ready in its own room before starting the hunt.
		poll(() -> text(row(roomA, b), R.id.ui_team_adapter_ready).equals("已准备"), "b ready");
		click(roomA, R.id.ui_team_startZone_btn);
		// the captain's screens first: the member's room starts its hunt again on each round of its poll
		TeamHunt_UI huntA = follow(follow(roomA, Team_Hunt_Loding_UI.class), TeamHunt_UI.class);
		TeamHunt_UI huntB = follow(follow(roomB, Team_Hunt_Loding_UI.class), TeamHunt_UI.class);
		TeamHunt_UI[] screens = { huntA, huntB };
		String[] players = { a, b };
		// The hunt starts with three NPCs and, below, two team characters.
		assertEquals(3, npcs(huntB).getChildCount());
		// the monster chosen keeps its mark when the screen redraws the monsters
		View chosen = npcs(huntB).getChildAt(1);
		chosen.findViewById(R.id.ui_team_hunt_npcid).performClick();
		int npc = Team_Hunt_Uilt.npcid;
		poll(() -> npcs(huntB).getChildAt(1) != chosen, "the monsters redrawn");
		assertEquals(npc, Team_Hunt_Uilt.npcid);
		assertEquals(R.drawable.home_bt, shadowOf(npcs(huntB).getChildAt(1).findViewById(R.id.ui_team_hunt_npcid)
				.getBackground()).getCreatedFromResId());
		assertEquals(2, ((ViewGroup) huntB.findViewById(R.id.ui_team_Hunt_Characters_List)).getChildCount());
		// Turns alternate between the captain and the member until the captain's NPC list is
		// empty; turn 0 uses the hunt button and every later turn the skill button.
		for (int turn = 0; npcs(huntA).getChildCount() > 0; turn++) {
			TeamHunt_UI hunt = screens[turn % 2];
			play(players[turn % 2]);
			// A new turn shows by the NPC list being redrawn (a new first row) with the skill
			// button enabled, or by the list being empty.
			View before = npcs(hunt).getChildAt(0);
			poll(() -> npcs(hunt).getChildCount() == 0
					|| npcs(hunt).getChildAt(0) != before && hunt.findViewById(R.id.ui_team_Skill_btn).isEnabled(),
					players[turn % 2] + "'s turn");
			if (npcs(hunt).getChildCount() > 0) {
				if (turn > 0) {
					// The log line must name the previous player's id attacking a numeric target
					// with damage of at least 1; turn 1 expects a's id, turn 2 b's.
					String last = id(players[(turn + 1) % 2]) + " 攻打 \\d+造成了[1-9]\\d*点的伤害";
					assertTrue(text(hunt, R.id.ui_Hunt_TextView), text(hunt, R.id.ui_Hunt_TextView).matches(last));
				}
				click(hunt, turn == 0 ? R.id.ui_team_Hunt_btn : R.id.ui_team_Skill_btn);
				// Waiting for the queued tasks keeps the click's work from mixing into the next
				// player's turn.
				settle();
			}
		}
		poll(() -> npcs(huntB).getChildCount() == 0, "the NPCs beaten on b's screen");
		// Back on the finished hunt closes the captain's hunt screen.
		back(huntA);
		assertTrue(huntA.isFinishing());
	}

	/** Waits until the tasks the screens queued so far, which run one after another, are done. */
	private static void settle() {
		AtomicBoolean done = new AtomicBoolean();
		// SERIAL_EXECUTOR runs tasks one at a time in order, so this marker runs only after every
		// task queued before it.
		AsyncTask.SERIAL_EXECUTOR.execute(() -> done.set(true));
		until(done::get, "the screens' tasks");
	}

	/**
	 * Waits as until does for a state the screens' polls bring. The polls pause 5 s on the wall clock
	 * between their rounds and go on with the next round when interrupted: the wait interrupts
	 * their pause, so that their next round comes at once.
	 */
	private static void poll(BooleanSupplier done, String what) {
		// Each check wakes the sleeping loops first, so a state that takes one more round shows up
		// without waiting out the pause.
		until(() -> {
			wake();
			return done.getAsBoolean();
		}, what);
	}

	/** Interrupts the team screens' polls that are in their pause (Thread.sleep in doInBackground). */
	private static void wake() {
		// Skips the frames of the Thread class at the top of each stack; the last of them must be
		// sleep and the next frame a team task's doInBackground. For a stack Thread.sleep0,
		// Thread.sleep, Team_UI$Task.doInBackground, i stops at 2, frame 1 is sleep and frame 2
		// matches, so that thread is interrupted.
		Thread.getAllStackTraces().forEach((thread, stack) -> {
			int i = 0;
			while (i < stack.length && stack[i].getClassName().equals(Thread.class.getName())) {
				i++;
			}
			// The prefix check takes in nested task classes and the team's subpackages such as
			// Hunt.
			if (i > 0 && i < stack.length && stack[i - 1].getMethodName().equals("sleep")
					&& stack[i].getClassName().startsWith("com.aldaza.onepiece.team.") && stack[i].getMethodName().equals("doInBackground")) {
				thread.interrupt();
			}
		});
	}

	/** How many threads run the loop of that task of the team screens now. */
	private static long polls(String task) {
		// A thread counts when any frame of its stack is doInBackground of exactly that class, so
		// a loop counts whether it sleeps or works.
		return Thread.getAllStackTraces().values().stream().filter(stack -> Arrays.stream(stack).anyMatch(f -> f.getClassName()
				.equals("com.aldaza.onepiece.team." + task) && f.getMethodName().equals("doInBackground"))).count();
	}

	/** A team of the first player with the others in it, made through the server calls the screens make. */
	private static void team(String captain, String... members) {
		int ic = id(captain);
		// The team is named after its captain plus 队, as the create screen would name it from the
		// typed name.
		RpcUtils.getTeamDao().addCaptainTeam(null, "" + ic, ic, captain + "队", 1, 4);
		for (String m : members) {
			// Each member is added under the captain's session, with -1 as the last argument.
			RpcUtils.getTeam_MemberDao().addTeam_Member(null, "" + ic, ic, id(m), -1);
		}
	}

	/** The team button of the bottom bar, through Team_Loding_UI, to the team's room. */
	private Activity room(Home_UI home) {
		click(home, R.id.ImageButton_team);
		return follow(follow(home, Team_Loding_UI.class), Team_UI.class);
	}

	private static ViewGroup list(Activity room) {
		return (ViewGroup) room.findViewById(R.id.ui_team_listview);
	}

	/** The member's row in the room's list (the row itself, which the captain taps). */
	private static View row(Activity room, String name) {
		ViewGroup list = list(room);
		for (int i = 0; i < list.getChildCount(); i++) {
			if (text(list.getChildAt(i), R.id.ui_team_adapter_text).contains(name)) {
				return list.getChildAt(i).findViewById(R.id.ui_team_adapter_ll);
			}
		}
		throw new AssertionError("no row of " + name);
	}

	private static Button ready(Activity room, String name) {
		return (Button) row(room, name).findViewById(R.id.ui_team_adapter_ready);
	}

	private static ViewGroup npcs(Activity hunt) {
		return (ViewGroup) hunt.findViewById(R.id.ui_team_Hunt_Npc_List);
	}

	/**
	 * Reads the adapter's items rather than the laid-out rows, so lines not on screen yet still
	 * count.
	 */
	private static boolean said(Activity room, String who, String line) {
		ListView lines = (ListView) room.findViewById(R.id.ui_team_chat_listview);
		for (int i = 0; i < lines.getAdapter().getCount(); i++) {
			GameChannelTalk t = (GameChannelTalk) lines.getAdapter().getItem(i);
			if (t.getFromname().equals(who) && t.getMessage().equals(line)) {
				return true;
			}
		}
		return false;
	}

	/** The player taps the chat line of another player, which offers to team up with them. */
	private static Dialog tapLine(Activity talk, String from) {
		// Waits for the sender's line, then builds its row through the adapter, because
		// performItemClick needs a view, and returns the dialog the click opened.
		ListView lines = (ListView) talk.findViewById(android.R.id.list);
		until(() -> line(lines, from) >= 0, "a line of " + from);
		int i = line(lines, from);
		lines.performItemClick(lines.getAdapter().getView(i, null, lines), i, i);
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * The first line whose sender matches, or -1 when there is none.
	 */
	private static int line(ListView lines, String from) {
		for (int i = 0; i < lines.getAdapter().getCount(); i++) {
			if (((GameChannelTalk) lines.getAdapter().getItem(i)).getFromname().equals(from)) {
				return i;
			}
		}
		return -1;
	}

	/** Takes up the session of a player who entered before, as the login left it for that player. */
	private static void play(String name) {
		// Only these three static fields change, so anything else the login stored stays as the
		// last entered player left it.
		AppsConfig.userid = id(name);
		AppsConfig.GUID = "" + AppsConfig.userid;
		AppsConfig.Name = name;
	}

	/**
	 * Waits until a screen of that type is started from this one and starts it, keeping it so that the
	 * test can take it off the display; a screen that finished on the way is paused, as the system does.
	 */
	private <T extends Activity> T follow(Activity from, Class<T> type) {
		// started waits for the intent; the new screen is then created, started and resumed by
		// setup.
		Intent intent = started(from, type);
		// A screen that finished on the way to the next one is paused and stopped, which ends its
		// loops.
		if (from.isFinishing()) {
			away(from);
		}
		ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
		shown.add(c);
		return c.get();
	}

	/** Takes a screen off the display (another covers it or it has finished): the system pauses it. */
	private void away(Activity a) {
		// Removing during the loop is allowed because the method returns right away; a screen not
		// in shown is left alone.
		for (ActivityController<? extends Activity> c : shown) {
			if (c.get() == a) {
				c.pause().stop();
				shown.remove(c);
				return;
			}
		}
	}

	/** The screens' polls end once their screens are paused. */
	@After
	public void leaveScreens() {
		// Pausing every kept screen ends its loops; the poll keeps waking them until no pool
		// thread is active, so no loop runs into the next test.
		for (ActivityController<? extends Activity> c : shown) {
			c.pause().stop();
		}
		shown.clear();
		poll(() -> ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() == 0, "the polls to end");
	}
}
