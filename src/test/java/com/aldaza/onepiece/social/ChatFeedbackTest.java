/*
 * Drives the chat screen between two players and the feedback screens from sending a report to
 * deleting it. The chat test keeps each Talk_UI controller so that finally blocks can leave both
 * screens. It then waits for the AsyncTask pool to go idle, so their polling stops. The feedback
 * test moves from UserBug_UI to the list of the player's reports (Uerbugold_UI), into one report
 * (UserBugContent_UI), and back to the list, reaching rows through the adapter.
 */
package com.aldaza.onepiece.social;

import static org.junit.Assert.assertEquals;

import android.os.AsyncTask;
import android.widget.EditText;
import android.widget.ListView;

import com.aldaza.onepiece.Steps;
import com.aldaza.onepiece.home.Home_UI;
import com.aldaza.onepiece.talk.Talk_UI;
import com.aldaza.onepiece.userbug.UserBugContent_UI;
import com.aldaza.onepiece.userbug.UserBug_UI;
import com.aldaza.onepiece.userbug.Uerbugold_UI;
import com.soltetix.onepiece.R;

import java.util.Arrays;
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
		String a = player("ca"), b = player("cb");
		ActivityController<Talk_UI> chatA = chat(enter(a));
		try {
			Talk_UI talkA = chatA.get();
			// A two-character line is not sent; the input's hint is replaced by the length rule
			// instead.
			say(talkA, "ab");
			assertEquals("请输入内容,长度大于2", ((EditText) talkA.findViewById(R.id.inputTalk)).getHint().toString());
			say(talkA, "hello from " + a);
			until(() -> lines(talkA).contains(a + ":hello from " + a), "my own line");
			// Player b opens the chat after a's line was sent, so b's list starts with the lines
			// already said.
			ActivityController<Talk_UI> chatB = chat(enter(b));
			try {
				Talk_UI talkB = chatB.get();
				until(() -> lines(talkB).contains(a + ":hello from " + a), "the latest lines");
				say(talkB, "hi from " + b);
				until(() -> lines(talkA).contains(b + ":hi from " + b), "the other player's line on my screen");
				// The list is newest first, so b's line tops a's list.
				assertEquals(b + ":hi from " + b, lines(talkA).get(0));
			} finally {
				// Leaving each screen ends its poll, and finally does this even when a wait fails.
				chatB.pause().stop().destroy();
			}
		} finally {
			chatA.pause().stop().destroy();
		}
		// The wait ends only when no pool thread is busy, so no poll from these screens keeps
		// running afterwards.
		until(() -> ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() == 0, "the polls to end");
	}

	@Test
	public void feedbackIsSentListedReadAndDeleted() {
		Home_UI home = enter(player("ua"));
		click(home, R.id.ImageButton5);
		UserBug_UI bug = next(home, UserBug_UI.class);
		// Three characters are fewer than the five the screen requires.
		type(bug, R.id.ui_gamebug_messages, "abc");
		click(bug, R.id.ui_gamebug_submit);
		assertEquals("不能少于5个字符", toast());
		// Radio button 2 is picked for the report sent next; the list check looks only at its
		// text.
		click(bug, R.id.UserBugRadioButton2);
		type(bug, R.id.ui_gamebug_messages, "the map is too dark");
		click(bug, R.id.ui_gamebug_submit);
		until(() -> "添加成功".equals(toast()), "the suggestion sent");

		click(bug, R.id.ui_user_oldbug);
		Uerbugold_UI mine = next(bug, Uerbugold_UI.class);
		ListView list = (ListView) mine.findViewById(R.id.ui_Userbug_Serch_Listview);
		until(() -> list.getAdapter() != null, "my reports");
		assertEquals(Arrays.asList("内容：the map is too dark"), rows(list, R.id.ui_userbug_serch_messages));
		// The row is built fresh from the adapter, so its click listener can be reached without
		// layout.
		list.getAdapter().getView(0, null, list).findViewById(R.id.ui_userbug_serch_item_LinearLayout).performClick();
		UserBugContent_UI report = next(mine, UserBugContent_UI.class);
		until(() -> text(report, R.id.ui_userbug_serch_items_TextView)
				.endsWith("\n内容：\nthe map is too dark"), "the report in full");

		// Clears the earlier toasts so that the next wait sees the delete's answer.
		ShadowToast.reset();
		list.getAdapter().getView(0, null, list).findViewById(R.id.ui_userbug_deleteone).performClick();
		until(() -> "成功删除数据".equals(toast()), "the report deleted");
		// Reopening the list after the delete now finds no reports.
		next(mine, Uerbugold_UI.class);
		until(() -> "没有数据".equals(toast()), "no reports left");
	}

	/** Opens the chat from the bottom bar, keeping its controller so that the screen can be left (which ends its poll). */
	private static ActivityController<Talk_UI> chat(Home_UI home) {
		click(home, R.id.ImageButton7);
		// The activity is built from the intent home started, instead of being taken from next(),
		// so the test keeps its controller.
		return Robolectric.buildActivity(Talk_UI.class, started(home, Talk_UI.class)).setup();
	}

	private static void say(Talk_UI talk, String line) {
		type(talk, R.id.inputTalk, line);
		click(talk, R.id.sumbitbt);
	}

	/** The lines shown, newest first. */
	private static List<String> lines(Talk_UI talk) {
		// Reads each row's name view, which holds the player's name and the line joined by a
		// colon.
		return rows((ListView) talk.findViewById(android.R.id.list), R.id.auction_nickname);
	}
}
