package com.aldaza.onepiece.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.aldaza.onepiece.Steps;
import com.aldaza.onepiece.home.Home_UI;
import com.aldaza.onepiece.talk.Talk_UI;
import com.aldaza.onepiece.userbug.UserBugContent_UI;
import com.aldaza.onepiece.userbug.Uerbugold_UI;
import com.soltetix.onepiece.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Chat (Talk_UI) and feedback (UserBug_UI), both from the home screen's bottom bar. */
public class ChatFeedbackTest extends Steps {

	@Test
	public void chatShowsTheLatestLinesAndAnotherPlayersLineAsItComes() {
		String a = fresh("ca"), b = fresh("cb");
		account(a);
		account(b);
		ActivityController<Talk_UI> chatA = chat(enter(a));
		try {
			Talk_UI talkA = chatA.get();
			say(talkA, "ab");
			assertEquals("请输入内容,长度大于2", ((EditText) talkA.findViewById(R.id.inputTalk)).getHint().toString());
			say(talkA, "hello from " + a);
			until(() -> lines(talkA).contains(a + ":hello from " + a), "my own line");
			ActivityController<Talk_UI> chatB = chat(enter(b));
			try {
				Talk_UI talkB = chatB.get();
				until(() -> lines(talkB).contains(a + ":hello from " + a), "the latest lines");
				say(talkB, "hi from " + b);
				until(() -> lines(talkA).contains(b + ":hi from " + b), "the other player's line on my screen");
				assertEquals(b + ":hi from " + b, lines(talkA).get(0));
			} finally {
				chatB.pause().stop().destroy();
			}
		} finally {
			chatA.pause().stop().destroy();
		}
		until(() -> ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() == 0, "the polls to end");
	}

	@Test
	public void feedbackIsSentListedReadAndDeleted() {
		String a = fresh("ua");
		account(a);
		Activity bug = open(enter(a), R.id.ImageButton5);
		type(bug, R.id.ui_gamebug_messages, "abc");
		click(bug, R.id.ui_gamebug_submit);
		assertEquals("不能少于5个字符", toast());
		click(bug, R.id.UserBugRadioButton2);
		type(bug, R.id.ui_gamebug_messages, "the map is too dark");
		click(bug, R.id.ui_gamebug_submit);
		until(() -> "添加成功".equals(toast()), "the suggestion sent");

		click(bug, R.id.ui_user_oldbug);
		Activity mine = next(bug);
		assertTrue(mine instanceof Uerbugold_UI);
		ListView list = (ListView) mine.findViewById(R.id.ui_Userbug_Serch_Listview);
		until(() -> list.getAdapter() != null, "my reports");
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("内容：the map is too dark", text(list.getAdapter().getView(0, null, list), R.id.ui_userbug_serch_messages));
		list.getAdapter().getView(0, null, list).findViewById(R.id.ui_userbug_serch_item_LinearLayout).performClick();
		Activity report = next(mine);
		assertTrue(report instanceof UserBugContent_UI);
		until(() -> text(report.getWindow().getDecorView(), R.id.ui_userbug_serch_items_TextView)
				.endsWith("\n内容：\nthe map is too dark"), "the report in full");

		ShadowToast.reset();
		list.getAdapter().getView(0, null, list).findViewById(R.id.ui_userbug_deleteone).performClick();
		until(() -> "成功删除数据".equals(toast()), "the report deleted");
		Activity again = next(mine);
		assertTrue(again instanceof Uerbugold_UI);
		until(() -> "没有数据".equals(toast()), "no reports left");
	}

	/** Taps a button of the home screen's bottom bar and starts the screen it asks for (not the first-run guide). */
	private static Activity open(Home_UI home, int button) {
		while (shadowOf(home).getNextStartedActivity() != null) {
		}
		click(home, button);
		return next(home);
	}

	/** Opens the chat from the bottom bar, keeping its controller so that the screen can be left (which ends its poll). */
	private static ActivityController<Talk_UI> chat(Home_UI home) {
		while (shadowOf(home).getNextStartedActivity() != null) {
		}
		click(home, R.id.ImageButton7);
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(Talk_UI.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(Talk_UI.class, intent).setup();
	}

	private static void say(Talk_UI talk, String line) {
		type(talk, R.id.inputTalk, line);
		click(talk, R.id.sumbitbt);
	}

	/** The lines shown, newest first. */
	private static List<String> lines(Talk_UI talk) {
		ListView list = (ListView) talk.findViewById(android.R.id.list);
		List<String> lines = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			lines.add(text(list.getAdapter().getView(i, null, list), R.id.auction_nickname));
		}
		return lines;
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}
}
