package com.aldaza.onepiece.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.KeyEvent;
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
import com.aldaza.onepiece.team.Hunt.TeamHunt_UI;
import com.cynelix.domain.GameChannelTalk;
import com.soltetix.onepiece.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Teams (Team_Loding_UI from the home screen's bottom bar): creating one, joining from chat, getting
 * ready and managing the members, the team's chat and the team hunt, with two or three players on
 * the same server. The players take turns on this one device: a screen of a player who is not
 * playing is taken off the display, except where the screens only show the team's common state.
 */
public class TeamTest extends Steps {
	private final List<ActivityController<? extends Activity>> shown = new ArrayList<ActivityController<? extends Activity>>();

	@Test
	public void aPlayerWithoutTeamCreatesOneAndEntersItAsCaptain() {
		String a = fresh("ta");
		account(a);
		Home_UI home = home(a);
		click(home, R.id.ImageButton_team);
		Activity create = follow(follow(home));
		assertTrue(create instanceof Team_Create_UI);
		TextView zone = (TextView) create.findViewById(R.id.ui_team_create_zone_name);
		click(create, R.id.ui_team_create_zone_jian);
		assertEquals("低级巴洛克工作社", zone.getText().toString());
		click(create, R.id.ui_team_create_zone_jia);
		click(create, R.id.ui_team_create_zone_jia);
		assertEquals("近海之王副本", zone.getText().toString());
		click(create, R.id.ui_team_create_btn);
		assertEquals("队伍名称不能为空", toast());
		type(create, R.id.ui_team_create_name_edt, a + "队");
		click(create, R.id.ui_team_create_btn);
		Activity room = follow(follow(create));
		assertTrue(room instanceof Team_UI);
		TextView name = (TextView) room.findViewById(R.id.ui_team_name_textview);
		until(() -> name.getText().toString().equals("房名：" + a + "队"), "the team's name");
		assertEquals(View.VISIBLE, room.findViewById(R.id.ui_team_startZone_btn).getVisibility());
		assertEquals("Lv:1" + a + "(队长)", text(row(room, a), R.id.ui_team_adapter_text));
		assertTrue(Team_Uilt.isTeamCaptain);
	}

	@Test
	public void fromChatACaptainInvitesAPlayerAndAnotherAsksToJoin() {
		String a = fresh("ca"), b = fresh("cb"), c = fresh("cc");
		account(a);
		account(b);
		account(c);
		team(a);
		BaeRpcUtils.getGameChannelTalkDao().talk(null, "" + id(b), "-1", id(b), "谁来组队", b);
		BaeRpcUtils.getGameChannelTalkDao().talk(null, "" + id(a), "-1", id(a), "山贼副本来人", a);
		Home_UI homeA = home(a);
		away(room(homeA));
		click(homeA, R.id.ImageButton7);
		Activity talk = follow(homeA);
		Dialog ask = tapLine(talk, b);
		assertEquals(View.GONE, ask.findViewById(R.id.ui_team_join_dialog_yes).getVisibility());
		ask.findViewById(R.id.ui_team_invited_dialog_yes).performClick();
		until(() -> "邀请成功，等待对方应答".equals(toast()), "the invitation");
		away(talk);

		Home_UI homeC = home(c);
		click(homeC, R.id.ImageButton_team);
		Activity create = follow(follow(homeC));
		assertTrue(create instanceof Team_Create_UI);
		away(create);
		click(homeC, R.id.ImageButton7);
		talk = follow(homeC);
		ask = tapLine(talk, a);
		assertEquals(View.GONE, ask.findViewById(R.id.ui_team_invited_dialog_yes).getVisibility());
		ask.findViewById(R.id.ui_team_join_dialog_yes).performClick();
		until(() -> "等待对方审核".equals(toast()), "the request to join");
		away(talk);

		play(a);
		Activity room = room(homeA);
		until(() -> list(room).getChildCount() == 3, "three members");
		row(room, b);
		row(room, c);
	}

	@Test
	public void aMemberGetsReadyTheCaptainReordersAndKicksThenMemberAndCaptainLeave() {
		String a = fresh("ma"), b = fresh("mb"), c = fresh("mc");
		account(a);
		account(b);
		account(c);
		team(a, b, c);
		Home_UI homeB = home(b);
		Activity roomB = room(homeB);
		until(() -> roomB.findViewById(R.id.ui_team_startZone_btn).getVisibility() == View.GONE, "a member's room");
		Button ready = ready(roomB, b);
		assertEquals("请准备", ready.getText().toString());
		ready.performClick();
		until(() -> "取消准备".equals(ready.getText().toString()), "ready");
		until(() -> ready(roomB, b) != ready && "取消准备".equals(ready(roomB, b).getText().toString()), "ready on the server");
		ready(roomB, b).performClick();
		until(() -> "请准备".equals(ready(roomB, b).getText().toString()), "not ready");

		Home_UI homeA = home(a);
		Activity roomA = room(homeA);
		until(() -> list(roomA).getChildCount() == 3 && text(row(roomA, b), R.id.ui_team_adapter_ready).equals("未准备"),
				"the members' states");
		row(roomA, c).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.ui_team_adapter_dialog_upSequence).performClick();
		row(roomA, b).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.ui_team_adapter_dialog_del).performClick();
		until(() -> "删除成功".equals(toast()), "the kick");
		until(() -> list(roomA).getChildCount() == 2
				&& text(list(roomA).getChildAt(0), R.id.ui_team_adapter_text).contains(c), "the new order");
		away(roomA);

		play(b);
		until(() -> "无队伍".equals(toast()), "the kicked member told");
		away(roomB);

		Home_UI homeC = home(c);
		Activity roomC = room(homeC);
		until(() -> list(roomC).getChildCount() == 2, "the members");
		click(roomC, R.id.ui_team_leaveTeam_btn);
		assertEquals(Home_UI.class.getName(), going(roomC));
		assertEquals("删除成功", toast());
		away(roomC);

		play(a);
		Activity roomA2 = room(homeA);
		until(() -> list(roomA2).getChildCount() == 1, "the captain alone");
		click(roomA2, R.id.ui_team_leaveTeam_btn);
		assertEquals(Home_UI.class.getName(), going(roomA2));
		assertEquals("删除成功", toast());
		assertFalse(Team_Uilt.isTeamCaptain);
		assertEquals(1, RpcUtils.getTeamDao().getCaptainTeam(null, "" + id(a), id(a)).getCodes());
		assertEquals(1, RpcUtils.getTeam_MemberDao().getTeam_MemberAll(null, "" + id(a), id(a)).getCodes());
	}

	@Test
	public void teamMatesTalkOnTheTeamsChannel() {
		String a = fresh("ha"), b = fresh("hb");
		account(a);
		account(b);
		team(a, b);
		Activity roomA = room(home(a));
		Activity roomB = room(home(b));
		until(() -> list(roomB).getChildCount() == 2, "the members");
		type(roomB, R.id.ui_team_chat_edt, "哈哈");
		click(roomB, R.id.ui_team_chat_btn);
		assertEquals("请输入内容,长度大于2", ((TextView) roomB.findViewById(R.id.ui_team_chat_edt)).getHint().toString());
		type(roomB, R.id.ui_team_chat_edt, "一起打山贼吧");
		click(roomB, R.id.ui_team_chat_btn);
		until(() -> said(roomA, b, "一起打山贼吧"), "b's line in a's room");
		play(a);
		type(roomA, R.id.ui_team_chat_edt, "好的马上来");
		click(roomA, R.id.ui_team_chat_btn);
		until(() -> said(roomB, a, "好的马上来"), "a's line in b's room");
		assertFalse(said(roomB, b, "哈哈"));
	}

	@Test
	public void theCaptainStartsTheHuntWhenAllAreReadyAndTheTeamBeatsTheNpcsInTurns() {
		String a = fresh("ua"), b = fresh("ub");
		account(a);
		account(b);
		team(a, b);
		Activity roomB = room(home(b));
		Activity roomA = room(home(a));
		until(() -> list(roomA).getChildCount() == 2, "the members");
		click(roomA, R.id.ui_team_startZone_btn);
		assertEquals("请等待队员准备", toast());

		play(b);
		until(() -> ready(roomB, b).isEnabled(), "b's own ready button");
		ready(roomB, b).performClick();
		until(() -> "取消准备".equals(ready(roomB, b).getText().toString()), "b ready");
		play(a);
		until(() -> text(row(roomA, b), R.id.ui_team_adapter_ready).equals("已准备"), "b ready");
		click(roomA, R.id.ui_team_startZone_btn);
		TeamHunt_UI huntA = (TeamHunt_UI) follow(follow(roomA));
		TeamHunt_UI huntB = (TeamHunt_UI) follow(follow(roomB));
		TeamHunt_UI[] screens = { huntA, huntB };
		String[] players = { a, b };
		assertEquals(3, npcs(huntB).getChildCount());
		assertEquals(2, ((ViewGroup) huntB.findViewById(R.id.ui_team_Hunt_Characters_List)).getChildCount());
		for (int turn = 0; npcs(huntA).getChildCount() > 0; turn++) {
			TeamHunt_UI hunt = screens[turn % 2];
			play(players[turn % 2]);
			View before = npcs(hunt).getChildAt(0);
			until(() -> npcs(hunt).getChildCount() == 0
					|| npcs(hunt).getChildAt(0) != before && hunt.findViewById(R.id.ui_team_Skill_btn).isEnabled(),
					players[turn % 2] + "'s turn");
			if (npcs(hunt).getChildCount() > 0) {
				if (turn > 0) {
					String last = id(players[(turn + 1) % 2]) + " 攻打 \\d+造成了[1-9]\\d*点的伤害";
					assertTrue(text(hunt, R.id.ui_Hunt_TextView), text(hunt, R.id.ui_Hunt_TextView).matches(last));
				}
				click(hunt, turn == 0 ? R.id.ui_team_Hunt_btn : R.id.ui_team_Skill_btn);
				settle();
			}
		}
		until(() -> npcs(huntB).getChildCount() == 0, "the NPCs beaten on b's screen");
		huntA.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(huntA.isFinishing());
	}

	/** Waits until the tasks the screens queued so far, which run one after another, are done. */
	private static void settle() {
		AtomicBoolean done = new AtomicBoolean();
		AsyncTask.SERIAL_EXECUTOR.execute(() -> done.set(true));
		until(done::get, "the screens' tasks");
	}

	/** A team of the first player with the others in it, made through the server calls the screens make. */
	private static void team(String captain, String... members) {
		int ic = id(captain);
		RpcUtils.getTeamDao().addCaptainTeam(null, "" + ic, ic, captain + "队", 1, 4);
		for (String m : members) {
			RpcUtils.getTeam_MemberDao().addTeam_Member(null, "" + ic, ic, id(m), -1);
		}
	}

	/** The player logs in and comes to the home map; the first-run guide it opens is no part of these jobs. */
	private static Home_UI home(String name) {
		Home_UI home = enter(name);
		while (shadowOf(home).getNextStartedActivity() != null) {
		}
		return home;
	}

	/** The team button of the bottom bar, through Team_Loding_UI, to the team's room. */
	private Activity room(Home_UI home) {
		click(home, R.id.ImageButton_team);
		Activity room = follow(follow(home));
		assertTrue(room instanceof Team_UI);
		return room;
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
		ListView lines = (ListView) talk.findViewById(android.R.id.list);
		until(() -> line(lines, from) >= 0, "a line of " + from);
		int i = line(lines, from);
		lines.performItemClick(lines.getAdapter().getView(i, null, lines), i, i);
		return ShadowDialog.getLatestDialog();
	}

	private static int line(ListView lines, String from) {
		for (int i = 0; i < lines.getAdapter().getCount(); i++) {
			if (((GameChannelTalk) lines.getAdapter().getItem(i)).getFromname().equals(from)) {
				return i;
			}
		}
		return -1;
	}

	private static String text(View in, int id) {
		return ((TextView) in.findViewById(id)).getText().toString();
	}

	private static String text(Activity in, int id) {
		return ((TextView) in.findViewById(id)).getText().toString();
	}

	private static int id(String name) {
		return RpcUtils.getUserDao().login(name, "pw123456", "").getCodes();
	}

	/** Takes up the session of a player who entered before, as the login left it for that player. */
	private static void play(String name) {
		AppsConfig.userid = id(name);
		AppsConfig.GUID = "" + AppsConfig.userid;
		AppsConfig.Name = name;
	}

	/** Starts a screen and keeps it, so the test can take it off the display as the system would. */
	private Activity show(Class<? extends Activity> type, Intent intent) {
		ActivityController<? extends Activity> c = Robolectric.buildActivity(type, intent).setup();
		shown.add(c);
		return c.get();
	}

	/** The screen the player comes to from this one; a screen that finished on the way is paused, as the system does. */
	private Activity follow(Activity from) {
		until(() -> shadowOf(from).peekNextStartedActivity() != null, "a screen after " + from.getClass().getSimpleName());
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (from.isFinishing()) {
			away(from);
		}
		try {
			return show(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The screen this one starts. */
	private static String going(Activity from) {
		until(() -> shadowOf(from).peekNextStartedActivity() != null, "a screen after " + from.getClass().getSimpleName());
		return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
	}

	/** Takes a screen off the display (another covers it or it has finished): the system pauses it. */
	private void away(Activity a) {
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
		for (ActivityController<? extends Activity> c : shown) {
			c.pause().stop();
		}
		shown.clear();
		until(() -> ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() == 0, "the polls to end");
	}
}
