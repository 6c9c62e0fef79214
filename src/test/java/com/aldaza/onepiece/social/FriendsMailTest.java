/*
 * Walks two or three players through friends and mail, checking both what the screens show and,
 * through the RPC DAOs, what the server holds. The friend test uses the screen alone. The mail
 * tests set up friendship and mails through the DAOs, then open Game_Mail_UI and reach each tab
 * with page(). page() clicks the indicator and waits for the pager fragment at the same index to
 * have a view. Rows are built with the adapter's getView, so their buttons can be clicked without
 * layout. An attachment comes back from the picker in one of two ways: as an activity result for a
 * new mail, or as a new intent to the reply screen.
 */
package com.aldaza.onepiece.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.aldaza.onepiece.Steps;
import com.aldaza.onepiece.game_mail.Game_Mail_Reading_Mail_UI;
import com.aldaza.onepiece.game_mail.Game_Mail_UI;
import com.aldaza.onepiece.game_mail.Game_Mail_Write_back;
import com.aldaza.onepiece.game_mail.Game_Mail_sentReading_Mail_UI;
import com.aldaza.onepiece.game_mail.Game_mail_attachment;
import com.aldaza.onepiece.game_mail.Game_mail_attachment_write_back;
import com.aldaza.onepiece.home.Home_UI;
import com.aldaza.onepiece.pack.PaiHangAdapter;
import com.aldaza.onepiece.pack.Packs;
import com.aldaza.onepiece.rpc.RpcUtils;
import com.cynelix.domain.CharactersInfo;
import com.cynelix.domain.Game_Mail;
import com.soltetix.onepiece.R;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Friends (Social_UI) and mail (Game_Mail_UI), both from the home screen's bottom bar, between two players. */
public class FriendsMailTest extends Steps {

	/**
	 * The tests expect this item in each bag; the mail tests attach it and look for it by this
	 * name.
	 */
	private static final String WEAPON = "剑士武器白色";

	@Test
	public void friendsAreAddedByNameMailedFromTheirRowAndDeleted() {
		String a = player("fa"), b = player("fb"), c = player("fc");
		Home_UI home = enter(a);
		click(home, R.id.ImageButton3);
		Social_UI social = next(home, Social_UI.class);
		// A new player has no friends, so the screen's first load toasts the empty list.
		until(() -> ShadowToast.showedToast("你还没有好友快去添加吧！"), "the empty friend list");
		// Each add is refused by toast: an unknown name here, then the player's own name, then a
		// friend already added.
		assertEquals("为没有此人", add(social, "nobody" + a));
		assertEquals("不能添加自己", add(social, a));
		ListView list = (ListView) social.findViewById(R.id.ui_social_fragment_ListView);
		type(social, R.id.ui_social_addsocial_editText, b);
		click(social, R.id.ui_social_addsocial_button);
		// The adapter is set only once a friend exists, so its arrival marks b as added.
		until(() -> list.getAdapter() != null, "the friend added");
		assertEquals(b, text(row(list, 0), R.id.ui_social_adapter_fragment_usernameTextView));
		assertEquals("为此人已存在", add(social, b));
		type(social, R.id.ui_social_addsocial_editText, c);
		click(social, R.id.ui_social_addsocial_button);
		until(() -> list.getAdapter().getCount() == 2, "the second friend added");

		// A row's mail button opens a reply screen addressed to that friend and passes the
		// friend's id as the Fromids extra.
		row(list, 0).findViewById(R.id.ui_social_email).performClick();
		Game_Mail_Write_back write = next(social, Game_Mail_Write_back.class);
		assertEquals(b, text(write, R.id.ui_fromid_write_back_messages));
		assertEquals("" + id(b), write.getIntent().getStringExtra("Fromids"));
		// a tap on a row offers the same in a menu, for that row's friend
		list.performItemClick(row(list, 0), 0, 0);
		choose("发送邮件");
		assertEquals("" + id(b), next(social, Game_Mail_Write_back.class).getIntent().getStringExtra("Fromids"));
		ShadowToast.reset();
		// The second row, c, is deleted through the menu, which leaves b alone.
		list.performItemClick(row(list, 1), 1, 1);
		choose("删除好友");
		until(() -> ShadowToast.showedToast("成功删除数据"), "the friend deleted from the menu");
		assertEquals(Arrays.asList(b), rows(list, R.id.ui_social_adapter_fragment_usernameTextView));

		ShadowToast.reset();
		// Deleting b with the row's own button empties the list. Reopening the screen then toasts
		// the empty list again.
		row(list, 0).findViewById(R.id.ui_social_deleteone).performClick();
		until(() -> ShadowToast.showedToast("成功删除数据"), "the friend deleted");
		assertEquals(0, list.getAdapter().getCount());
		ShadowToast.reset();
		click(home, R.id.ImageButton3);
		next(home, Social_UI.class);
		until(() -> ShadowToast.showedToast("你还没有好友快去添加吧！"), "the friend list without the friend");

		// the screen is left while its list is on its way: the answer finds it gone
		CountDownLatch hold = new CountDownLatch(1);
		AtomicBoolean answered = new AtomicBoolean();
		try {
			AsyncTask.SERIAL_EXECUTOR.execute(() -> {
				try {
					hold.await();
				} catch (InterruptedException e) {
				}
			});
			click(home, R.id.ImageButton3);
			// The screen is set up and destroyed at once, while its load is still queued.
			Robolectric.buildActivity(Social_UI.class, started(home, Social_UI.class)).setup().pause().stop().destroy();
		} finally {
			// The latch is released in finally, so the serial executor does not stay blocked if
			// setup throws.
			hold.countDown();
		}
		// The serial executor runs tasks in order, so this marker sets the flag only after the
		// queued list load has run against the destroyed screen.
		AsyncTask.SERIAL_EXECUTOR.execute(() -> answered.set(true));
		until(answered::get, "the list's answer");
		idle(100);
	}

	@Test
	public void mailTakesPostageMoneyAndTheAttachmentUnlessTheMoneyIsShort() {
		// The balances below assume both players start with 100 rmb and 2000 gamepoint, as the 90
		// left after sending 10 and the 2000 - 300 - 5 show.
		String a = fresh("sa"), b = fresh("sb");
		friends(a, b);
		int ida = id(a);
		Game_Mail_UI mail = mail(enter(a));
		View send = page(mail, 0);
		// The submit button becomes enabled once the spinner's friends have loaded.
		until(() -> send.findViewById(R.id.ui_game_mail_submit).isEnabled(), "the friends to write to");
		Spinner to = (Spinner) send.findViewById(R.id.fromidspinner1);
		// b is at spinner position 1.
		assertEquals(b, to.getItemAtPosition(1));
		to.setSelection(1);
		// the mail screen's tabs toast as they load: a toast is looked for among all those shown
		until(() -> ShadowToast.showedToast("你选择的是：" + b), "the friend chosen");
		type(mail, R.id.ui_game_mail_messages, "hello friend");
		// 101 rmb is more than the sender holds, so the send is refused.
		type(mail, R.id.ui_game_mail_rmb, "101");
		ShadowToast.reset();
		click(mail, R.id.ui_game_mail_submit);
		until(() -> ShadowToast.showedToast("你的金币少于你所要发送的金币"), "the refusal");
		type(mail, R.id.ui_game_mail_rmb, "10");
		type(mail, R.id.ui_game_mail_gamepoint, "300");

		click(mail, R.id.ui_fromid_attch);
		// The intent is kept so that the picker's result can be handed back to the mail screen
		// with receiveResult.
		Intent asked = shadowOf(mail).peekNextStartedActivityForResult().intent;
		Activity pick = next(mail, Game_mail_attachment.class);
		pickAttachment(pick, R.id.ui_game_mail_attach_ListView);
		shadowOf(mail).receiveResult(asked, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
		// The picked weapon's name appears beside the attachment button.
		assertEquals("附件：" + WEAPON, text(send, R.id.ui_fromid_fujianname));
		click(mail, R.id.ui_game_mail_submit);
		until(() -> "邮件已成功发送到你的好友".equals(((TextView) send.findViewById(R.id.ui_game_mail_messages)).getHint()),
				"the mail sent");

		CharactersInfo sender = RpcUtils.getCharactersDao().getCharactersInfo("", "" + ida, ida);
		assertEquals(90, sender.getRmb());
		// The sender loses the 300 gamepoint sent plus 5 more: 2000 - 300 - 5 = 1695.
		assertEquals(2000 - 300 - 5, sender.getGamepoint());
		// The attached item has left the bag.
		assertTrue(Packs.getPacks().findByType(1).isEmpty());

		type(mail, R.id.ui_game_mail_messages, "hello again");
		click(mail, R.id.ui_game_mail_submit);
		// The second mail reuses the amounts but not the attachment. The wait ends once the server
		// lists two sent mails and the message box is empty.
		until(() -> sent(ida) == 2 && text(send, R.id.ui_game_mail_messages).isEmpty(), "a second mail, without the attachment");
	}

	@Test
	public void theRecipientReadsTheMailInItsTabsAndTheSenderSeesItSent() {
		String a = fresh("ra"), b = fresh("rb");
		friends(a, b);
		int ida = id(a), idb = id(b);
		// The mail is sent directly through the DAO and carries the weapon's entry, 10 rmb and 300
		// gamepoint.
		RpcUtils.getGame_MailDao().Send_Game_Mail("", "" + ida, ida, idb, weapon(ida), 10, 300, 0, "hello friend", a);

		Home_UI home = enter(b);
		Game_Mail_UI mail = mail(home);
		// Every inbox row starts with the sender's name followed by the time label.
		String row = "发件人：" + a + "\n时间：\n";
		// Before any reading, the mail is listed in tab 4 and in tab 6, the unread list.
		assertTrue(rows(list(page(mail, 4), R.id.ui_game_mail_person_ListView)).get(0).startsWith(row));
		assertTrue(rows(list(page(mail, 6), R.id.ui_game_mail_unread_ListView)).get(0).startsWith(row));

		ListView all = list(page(mail, 1), R.id.ui_game_mail_fragment_ListView);
		assertTrue(rows(all).get(0).startsWith(row));
		row(all, 0).findViewById(R.id.ui_game_mail_adapter_fragment_LinearLayout).performClick();
		Activity reader = next(mail, Game_Mail_Reading_Mail_UI.class);
		// The sender's part is everything before the time line.
		assertEquals("发  件  人 :\n" + a, text(reader, R.id.ui_game_mail_reading_email_text).split("\n时")[0]);
		assertTrue(text(reader, R.id.ui_game_mail_reading_email_text).endsWith(
				"收到金币 ： \n10\n收到贝利 ： \n300\n收到附件 :" + WEAPON + "\n收到内容：\nhello friend"));
		ShadowToast.reset();
		Game_Mail_UI again = mail(home);
		// A mail screen opened after the reading lists the mail in tab 5, the read list, while tab
		// 6 now toasts that nothing is unread.
		ListView read = list(page(again, 5), R.id.ui_game_mail_read_ListView);
		assertTrue(rows(read).get(0).startsWith(row));
		page(again, 6);
		until(() -> ShadowToast.showedToast("你目前还没有未读邮件！"), "the unread tab emptied");
		String got = "收到附件 :" + WEAPON + "\n收到内容：\nhello friend";
		assertTrue(open(again, list(page(again, 4), R.id.ui_game_mail_person_ListView)).endsWith(got));
		assertTrue(open(again, read).endsWith(got));
		// Deleting from the read tab leaves that list empty.
		assertEquals(0, delete(read));
		CharactersInfo recipient = RpcUtils.getCharactersDao().getCharactersInfo("", "" + idb, idb);
		// The recipient holds what was sent on top of the starting balances: 100 + 10 = 110 rmb
		// and 2000 + 300 = 2300 gamepoint.
		assertEquals(110, recipient.getRmb());
		assertEquals(2300, recipient.getGamepoint());

		// The sender finds the same mail in tab 2, the sent list, addressed to b.
		mail = mail(enter(a));
		ListView sent = list(page(mail, 2), R.id.ui_game_mail_gm_ListView);
		assertTrue(rows(sent).get(0).startsWith("收件人：" + b + "\n"));
		row(sent, 0).findViewById(R.id.ui_game_mail_adapter_fragment_LinearLayout).performClick();
		Activity sentReader = next(mail, Game_Mail_sentReading_Mail_UI.class);
		assertTrue(text(sentReader, R.id.ui_game_mail_reading_email_text).endsWith(
				"发送金币 ： \n10\n发送贝利 ： \n300\n发送附件  :" + WEAPON + "\n发送内容 ：\nhello friend"));
	}

	@Test
	public void aReplyGoesToTheSenderWithMoneyAndAnAttachment() {
		String a = fresh("wa"), b = fresh("wb");
		friends(a, b);
		int ida = id(a), idb = id(b);
		// A mail with no attachment and no amounts, sent only so that b has something to reply to.
		RpcUtils.getGame_MailDao().Send_Game_Mail("", "" + ida, ida, idb, null, 0, 0, 0, "hello friend", a);

		Game_Mail_UI mail = mail(enter(b));
		ListView all = list(page(mail, 1), R.id.ui_game_mail_fragment_ListView);
		row(all, 0).findViewById(R.id.ui_game_mail_adapter_fragment_LinearLayout).performClick();
		Activity reader = next(mail, Game_Mail_Reading_Mail_UI.class);
		click(reader, R.id.ui_game_mail_reading_email_write_back);
		Intent replyIntent = shadowOf(reader).getNextStartedActivity();
		// The reply screen is built from the intent the reader started, so its controller can
		// later receive the picker's new intent.
		ActivityController<Game_Mail_Write_back> reply = Robolectric.buildActivity(Game_Mail_Write_back.class,
				replyIntent).setup();
		Game_Mail_Write_back write = reply.get();
		assertEquals(a, text(write, R.id.ui_fromid_write_back_messages));
		type(write, R.id.ui_game_mail_write_back_messages, "thanks a lot");
		type(write, R.id.ui_game_mail_write_back_gamepoint, "50");
		// An empty rmb amount is refused, while 0 is accepted.
		type(write, R.id.ui_game_mail_write_back_rmb, "");
		click(write, R.id.ui_game_mail_write_back_submit);
		until(() -> ShadowToast.showedToast("请正确输入数据"), "the empty amount refused");
		type(write, R.id.ui_game_mail_write_back_rmb, "0");

		click(write, R.id.ui_fromid_write_back_attch);
		Activity pick = next(write, Game_mail_attachment_write_back.class);
		pickAttachment(pick, R.id.ui_game_mail_attach_ListView);
		// The reply picker returns no result. It restarts the reply screen with CLEAR_TOP and
		// SINGLE_TOP, as the asserts check.
		Intent back = shadowOf(pick).getNextStartedActivity();
		assertEquals(Game_Mail_Write_back.class.getName(), back.getComponent().getClassName());
		assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);
		// Handing the intent to the existing reply screen through its controller carries the
		// attachment into that same screen.
		reply.newIntent(back);
		assertEquals("附件：" + WEAPON, text(write, R.id.ui_fromid_write_back_fujianname));
		click(write, R.id.ui_game_mail_write_back_submit);
		// A sent reply closes its screen.
		until(write::isFinishing, "the reply sent");

		List<Game_Mail> inbox = RpcUtils.getGame_MailDao().Serch_Game_Mail("", "" + ida, ida).getGame_MailList();
		assertEquals(1, inbox.size());
		assertEquals("thanks a lot", inbox.get(0).getMessage());
		// The reply stored for a has b's id in its GUID field and 50 gamepoint.
		assertEquals(idb, (int) inbox.get(0).getGUID());
		assertEquals(50, (int) inbox.get(0).getGamepoint());
		// The mail's annex leads, through the sent-goods search, to the weapon's name.
		assertEquals(WEAPON, RpcUtils.getGame_MailDao().Serch_sent_goods("", "" + ida, inbox.get(0).getAnnex())
				.getGame_MailList().get(0).getSentname());
	}

	@Test
	public void deletingMailHidesItForTheCallerOnly() {
		String a = fresh("da"), b = fresh("db");
		friends(a, b);
		int ida = id(a), idb = id(b);
		// Three mails from a to b are set up through the DAO.
		RpcUtils.getGame_MailDao().Send_Game_Mail("", "" + ida, ida, idb, null, 0, 0, 0, "first mail", a);
		RpcUtils.getGame_MailDao().Send_Game_Mail("", "" + ida, ida, idb, null, 0, 0, 0, "second mail", a);
		RpcUtils.getGame_MailDao().Send_Game_Mail("", "" + ida, ida, idb, null, 0, 0, 0, "third mail", a);

		Game_Mail_UI mail = mail(enter(b));
		ListView all = list(page(mail, 1), R.id.ui_game_mail_fragment_ListView);
		assertEquals(3, all.getAdapter().getCount());
		// Each row delete removes one mail from the list shown: 3 to 2 here, then 2 to 1 in tab 4.
		assertEquals(2, delete(all));
		assertEquals(1, delete(list(page(mail, 4), R.id.ui_game_mail_person_ListView)));
		// The server keeps one mail for b, while a's sent list still has all three, so a
		// recipient's delete leaves the sender's copies.
		assertEquals(1, RpcUtils.getGame_MailDao().Serch_Game_Mail("", "" + idb, idb).getGame_MailList().size());
		assertEquals(3, RpcUtils.getGame_MailDao().Serch_sent_Mail("", "" + ida, ida).getGame_MailList().size());

		mail = mail(enter(a));
		View sent = page(mail, 2);
		// Called only for its wait, so the sent rows are loaded before the button is pressed.
		list(sent, R.id.ui_game_mail_gm_ListView);
		sent.findViewById(R.id.ui_game_mail_delete_email_button).performClick();
		// The button deletes all of a's sent mail. The wait ends when the sent search answers with
		// code 1.
		until(() -> RpcUtils.getGame_MailDao().Serch_sent_Mail("", "" + ida, ida).getCodes() == 1, "the sent mail deleted");
		// b's remaining mail is still there after the sender's delete.
		assertEquals(1, RpcUtils.getGame_MailDao().Serch_Game_Mail("", "" + idb, idb).getGame_MailList().size());
	}

	private static int sent(int id) {
		// Counts a player's sent mails as the server lists them.
		return RpcUtils.getGame_MailDao().Serch_sent_Mail("", "" + id, id).getGame_MailList().size();
	}

	/** The bag entry of the player's weapon. */
	private static int weapon(int id) {
		// Scans the player's attachable items for the one named WEAPON and returns its item id;
		// the test fails if there is none.
		for (Game_Mail g : RpcUtils.getGame_MailDao().serch_Gamemail_Fujian("", "" + id, id).getGame_MailList()) {
			if (WEAPON.equals(g.getImgname())) {
				return g.getItemid();
			}
		}
		throw new AssertionError("no " + WEAPON);
	}

	/** Two players, b a friend of a. */
	private static void friends(String a, String b) {
		int ida = account(a);
		account(b);
		// The friendship is stored from a's side, naming b.
		RpcUtils.getSocialDao().add_Social("", "" + ida, ida, b, 0);
	}

	/** The mail screen, from the home screen's bottom bar. */
	private static Game_Mail_UI mail(Home_UI home) {
		click(home, R.id.ImageButton4);
		return next(home, Game_Mail_UI.class);
	}

	/** Adds a friend by name, answering with the toast shown. */
	private static String add(Activity social, String name) {
		// Clears the earlier toasts so that the wait ends on the answer to this add.
		ShadowToast.reset();
		type(social, R.id.ui_social_addsocial_editText, name);
		click(social, R.id.ui_social_addsocial_button);
		until(() -> toast() != null, "the answer to adding " + name);
		return toast();
	}

	/** Taps a tab of the mail screen and answers with its page once it is shown. */
	private static View page(Game_Mail_UI mail, int index) {
		tab(mail, R.id.ui_game_mail_indicator, index).performClick();
		// The fragment is taken from the pager's adapter at the tab's index, so tab order and page
		// order must match.
		Fragment page = ((PaiHangAdapter) ((ViewPager) mail.findViewById(R.id.ui_game_mail_pager)).getAdapter())
				.getItem(index);
		until(() -> page.getView() != null, "tab " + index);
		return page.getView();
	}

	/** The list of a page once its rows have come. */
	private static ListView list(View page, int id) {
		ListView list = (ListView) page.findViewById(id);
		until(() -> list.getAdapter() != null, "the rows of the list");
		return list;
	}

	private static View row(ListView list, int i) {
		// Builds a fresh row view from the adapter instead of reading laid-out children, so any
		// row can be reached without layout.
		return list.getAdapter().getView(i, null, list);
	}

	private static List<String> rows(ListView list) {
		return rows(list, R.id.ui_game_mail_adapter_fragment_usernameTextView);
	}

	/** Opens the first mail of the list and answers with what the reading screen shows. */
	private static String open(Game_Mail_UI mail, ListView list) {
		row(list, 0).findViewById(R.id.ui_game_mail_adapter_fragment_LinearLayout).performClick();
		return text(next(mail, Game_Mail_Reading_Mail_UI.class), R.id.ui_game_mail_reading_email_text);
	}

	/** Deletes the first mail of the list with its row's button and answers with the rows the list then shows. */
	private static int delete(ListView list) {
		ShadowToast.reset();
		row(list, 0).findViewById(R.id.ui_game_mail_deleteone).performClick();
		until(() -> ShadowToast.showedToast("成功移除邮件"), "a mail deleted");
		// Counted once the delete's toast has shown, so the count reflects the removal.
		return list.getCount();
	}

	/** Confirms the player's weapon on the attachment picker. */
	private static void pickAttachment(Activity pick, int listId) {
		ListView items = (ListView) pick.findViewById(listId);
		until(() -> items.getAdapter() != null, "the bag to attach from");
		// Walks the picker's rows looking for the weapon, presses its attach button and confirms
		// the dialog. The picker then finishes.
		for (int i = 0; i < items.getAdapter().getCount(); i++) {
			View row = row(items, i);
			if (WEAPON.equals(text(row, R.id.ui_game_mail_attach_text))) {
				row.findViewById(R.id.ui_game_mail_attach_butt).performClick();
				ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
				until(pick::isFinishing, "the attachment picked");
				return;
			}
		}
		throw new AssertionError("no " + WEAPON + " to attach");
	}
}
