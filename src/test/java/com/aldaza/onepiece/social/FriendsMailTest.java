package com.aldaza.onepiece.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.aldaza.onepiece.Steps;
import com.aldaza.onepiece.game_mail.Game_Mail_Reading_Mail_UI;
import com.aldaza.onepiece.game_mail.Game_Mail_Write_back;
import com.aldaza.onepiece.game_mail.Game_Mail_sentReading_Mail_UI;
import com.aldaza.onepiece.home.Home_UI;
import com.aldaza.onepiece.pack.PaiHangAdapter;
import com.aldaza.onepiece.pack.Packs;
import com.aldaza.onepiece.rpc.RpcUtils;
import com.cynelix.domain.CharactersInfo;
import com.cynelix.domain.Game_Mail;
import com.soltetix.onepiece.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Friends (Social_UI) and mail (Game_Mail_UI), both from the home screen's bottom bar, between two players. */
public class FriendsMailTest extends Steps {

	private static final String WEAPON = "剑士武器白色";

	@Test
	public void friendsAreAddedByNameMailedFromTheirRowAndDeleted() {
		String a = fresh("fa"), b = fresh("fb");
		account(a);
		account(b);
		Home_UI home = enter(a);
		Activity social = open(home, R.id.ImageButton3);
		until(() -> "你还没有好友快去添加吧！".equals(toast()), "the empty friend list");
		assertEquals("为没有此人", add(social, "nobody" + a));
		assertEquals("不能添加自己", add(social, a));
		ListView list = (ListView) social.findViewById(R.id.ui_social_fragment_ListView);
		type(social, R.id.ui_social_addsocial_editText, b);
		click(social, R.id.ui_social_addsocial_button);
		until(() -> list.getAdapter() != null, "the friend added");
		assertEquals(b, text(row(list, 0), R.id.ui_social_adapter_fragment_usernameTextView));
		assertEquals("为此人已存在", add(social, b));

		row(list, 0).findViewById(R.id.ui_social_email).performClick();
		Activity write = next(social);
		assertTrue(write instanceof Game_Mail_Write_back);
		assertEquals(b, text(write.getWindow().getDecorView(), R.id.ui_fromid_write_back_messages));
		assertEquals("" + id(b), write.getIntent().getStringExtra("Fromids"));

		ShadowToast.reset();
		row(list, 0).findViewById(R.id.ui_social_deleteone).performClick();
		until(() -> "成功删除数据".equals(toast()), "the friend deleted");
		ShadowToast.reset();
		open(home, R.id.ImageButton3);
		until(() -> "你还没有好友快去添加吧！".equals(toast()), "the friend list without the friend");
	}

	@Test
	public void mailTakesPostageMoneyAndTheAttachmentUnlessTheMoneyIsShort() {
		String a = fresh("sa"), b = fresh("sb");
		friends(a, b);
		int ida = id(a);
		FragmentActivity mail = (FragmentActivity) open(enter(a), R.id.ImageButton4);
		View send = page(mail, 0);
		until(() -> send.findViewById(R.id.ui_game_mail_submit).isEnabled(), "the friends to write to");
		Spinner to = (Spinner) send.findViewById(R.id.fromidspinner1);
		assertEquals(b, to.getItemAtPosition(1));
		to.setSelection(1);
		until(() -> ("你选择的是：" + b).equals(toast()), "the friend chosen");
		type(mail, R.id.ui_game_mail_messages, "hello friend");
		type(mail, R.id.ui_game_mail_rmb, "101");
		ShadowToast.reset();
		click(mail, R.id.ui_game_mail_submit);
		until(() -> "你的金币少于你所要发送的金币".equals(toast()), "the refusal");
		type(mail, R.id.ui_game_mail_rmb, "10");
		type(mail, R.id.ui_game_mail_gamepoint, "300");

		click(mail, R.id.ui_fromid_attch);
		Intent asked = shadowOf(mail).peekNextStartedActivityForResult().intent;
		Activity pick = next(mail);
		pickAttachment(pick, R.id.ui_game_mail_attach_ListView);
		shadowOf(mail).receiveResult(asked, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
		assertEquals("附件：" + WEAPON, text(send, R.id.ui_fromid_fujianname));
		click(mail, R.id.ui_game_mail_submit);
		until(() -> "邮件已成功发送到你的好友".equals(((TextView) send.findViewById(R.id.ui_game_mail_messages)).getHint()),
				"the mail sent");

		CharactersInfo sender = RpcUtils.getCharactersDao().getCharactersInfo("", "" + ida, ida);
		assertEquals(90, sender.getRmb());
		assertEquals(2000 - 300 - 5, sender.getGamepoint());
		assertTrue(Packs.getPacks().findByType(1).isEmpty());

		ShadowToast.reset();
		type(mail, R.id.ui_game_mail_messages, "hello again");
		click(mail, R.id.ui_game_mail_submit);
		until(() -> sent(ida) == 2 || toast() != null, "a second mail, without the attachment");
		assertEquals(null, toast());
	}

	@Test
	public void theRecipientReadsTheMailInItsTabsAndTheSenderSeesItSent() {
		String a = fresh("ra"), b = fresh("rb");
		friends(a, b);
		int ida = id(a), idb = id(b);
		RpcUtils.getGame_MailDao().Send_Game_Mail("", "" + ida, ida, idb, weapon(ida), 10, 300, 0, "hello friend", a);

		Home_UI home = enter(b);
		FragmentActivity mail = (FragmentActivity) open(home, R.id.ImageButton4);
		String row = "发件人：" + a + "\n时间：\n";
		assertTrue(rows(list(page(mail, 4), R.id.ui_game_mail_person_ListView)).get(0).startsWith(row));
		assertTrue(rows(list(page(mail, 6), R.id.ui_game_mail_unread_ListView)).get(0).startsWith(row));
		ShadowToast.reset();
		View system = page(mail, 3);
		until(() -> "正在加载数据".equals(toast()), "the system tab loaded");
		assertEquals(null, ((ListView) system.findViewById(R.id.ui_game_mail_gm_ListView)).getAdapter());

		ListView all = list(page(mail, 1), R.id.ui_game_mail_fragment_ListView);
		assertTrue(rows(all).get(0).startsWith(row));
		row(all, 0).findViewById(R.id.ui_game_mail_adapter_fragment_LinearLayout).performClick();
		Activity reader = next(mail);
		assertTrue(reader.getClass().getName(), reader instanceof Game_Mail_Reading_Mail_UI);
		assertEquals("发  件  人 :\n" + a, text(reader.getWindow().getDecorView(), R.id.ui_game_mail_reading_email_text)
				.split("\n时")[0]);
		assertTrue(text(reader.getWindow().getDecorView(), R.id.ui_game_mail_reading_email_text).endsWith(
				"收到金币 ： \n10\n收到贝利 ： \n300\n收到附件 :" + WEAPON + "\n收到内容：\nhello friend"));
		ShadowToast.reset();
		FragmentActivity again = (FragmentActivity) open(home, R.id.ImageButton4);
		assertTrue(rows(list(page(again, 5), R.id.ui_game_mail_read_ListView)).get(0).startsWith(row));
		page(again, 6);
		until(() -> "你目前还没有未读邮件！".equals(toast()), "the unread tab emptied");
		CharactersInfo recipient = RpcUtils.getCharactersDao().getCharactersInfo("", "" + idb, idb);
		assertEquals(110, recipient.getRmb());
		assertEquals(2300, recipient.getGamepoint());

		mail = (FragmentActivity) open(enter(a), R.id.ImageButton4);
		ListView sent = list(page(mail, 2), R.id.ui_game_mail_gm_ListView);
		assertTrue(rows(sent).get(0).startsWith("收件人：" + b + "\n"));
		row(sent, 0).findViewById(R.id.ui_game_mail_adapter_fragment_LinearLayout).performClick();
		Activity sentReader = next(mail);
		assertTrue(sentReader instanceof Game_Mail_sentReading_Mail_UI);
		assertTrue(text(sentReader.getWindow().getDecorView(), R.id.ui_game_mail_reading_email_text).endsWith(
				"发送金币 ： \n10\n发送贝利 ： \n300\n发送附件  :" + WEAPON + "\n发送内容 ：\nhello friend"));
	}

	@Test
	public void aReplyGoesToTheSenderWithMoneyAndAnAttachment() {
		String a = fresh("wa"), b = fresh("wb");
		friends(a, b);
		int ida = id(a), idb = id(b);
		RpcUtils.getGame_MailDao().Send_Game_Mail("", "" + ida, ida, idb, null, 0, 0, 0, "hello friend", a);

		FragmentActivity mail = (FragmentActivity) open(enter(b), R.id.ImageButton4);
		ListView all = list(page(mail, 1), R.id.ui_game_mail_fragment_ListView);
		row(all, 0).findViewById(R.id.ui_game_mail_adapter_fragment_LinearLayout).performClick();
		Activity reader = next(mail);
		click(reader, R.id.ui_game_mail_reading_email_write_back);
		Intent replyIntent = shadowOf(reader).getNextStartedActivity();
		ActivityController<Game_Mail_Write_back> reply = Robolectric.buildActivity(Game_Mail_Write_back.class,
				replyIntent).setup();
		Game_Mail_Write_back write = reply.get();
		assertEquals(a, text(write.getWindow().getDecorView(), R.id.ui_fromid_write_back_messages));
		type(write, R.id.ui_game_mail_write_back_messages, "thanks a lot");
		type(write, R.id.ui_game_mail_write_back_gamepoint, "50");

		click(write, R.id.ui_fromid_write_back_attch);
		Activity pick = next(write);
		pickAttachment(pick, R.id.ui_game_mail_attach_ListView);
		Intent back = shadowOf(pick).getNextStartedActivity();
		assertEquals(Game_Mail_Write_back.class.getName(), back.getComponent().getClassName());
		assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);
		reply.newIntent(back);
		assertEquals("附件：" + WEAPON, text(write.getWindow().getDecorView(), R.id.ui_fromid_write_back_fujianname));
		click(write, R.id.ui_game_mail_write_back_submit);
		until(write::isFinishing, "the reply sent");

		List<Game_Mail> inbox = RpcUtils.getGame_MailDao().Serch_Game_Mail("", "" + ida, ida).getGame_MailList();
		assertEquals(1, inbox.size());
		assertEquals("thanks a lot", inbox.get(0).getMessage());
		assertEquals(idb, (int) inbox.get(0).getGUID());
		assertEquals(50, (int) inbox.get(0).getGamepoint());
		assertEquals(WEAPON, RpcUtils.getGame_MailDao().Serch_sent_goods("", "" + ida, inbox.get(0).getAnnex())
				.getGame_MailList().get(0).getSentname());
	}

	@Test
	public void deletingMailHidesItForTheCallerOnly() {
		String a = fresh("da"), b = fresh("db");
		friends(a, b);
		int ida = id(a), idb = id(b);
		RpcUtils.getGame_MailDao().Send_Game_Mail("", "" + ida, ida, idb, null, 0, 0, 0, "first mail", a);
		RpcUtils.getGame_MailDao().Send_Game_Mail("", "" + ida, ida, idb, null, 0, 0, 0, "second mail", a);

		FragmentActivity mail = (FragmentActivity) open(enter(b), R.id.ImageButton4);
		ListView all = list(page(mail, 1), R.id.ui_game_mail_fragment_ListView);
		assertEquals(2, all.getAdapter().getCount());
		ShadowToast.reset();
		row(all, 0).findViewById(R.id.ui_game_mail_deleteone).performClick();
		until(() -> "成功移除邮件".equals(toast()), "one mail deleted");
		assertEquals(1, RpcUtils.getGame_MailDao().Serch_Game_Mail("", "" + idb, idb).getGame_MailList().size());
		assertEquals(2, RpcUtils.getGame_MailDao().Serch_sent_Mail("", "" + ida, ida).getGame_MailList().size());

		mail = (FragmentActivity) open(enter(a), R.id.ImageButton4);
		View sent = page(mail, 2);
		list(sent, R.id.ui_game_mail_gm_ListView);
		ShadowToast.reset();
		sent.findViewById(R.id.ui_game_mail_delete_email_button).performClick();
		until(() -> "正在加载数据".equals(toast()), "the sent tab emptied");
		assertEquals(1, RpcUtils.getGame_MailDao().Serch_sent_Mail("", "" + ida, ida).getCodes());
		assertEquals(1, RpcUtils.getGame_MailDao().Serch_Game_Mail("", "" + idb, idb).getGame_MailList().size());
	}

	private static int id(String name) {
		return RpcUtils.getUserDao().login(name, "pw123456", "").getCodes();
	}

	private static int sent(int id) {
		return RpcUtils.getGame_MailDao().Serch_sent_Mail("", "" + id, id).getGame_MailList().size();
	}

	/** The bag entry of the player's weapon. */
	private static int weapon(int id) {
		for (Game_Mail g : RpcUtils.getGame_MailDao().serch_Gamemail_Fujian("", "" + id, id).getGame_MailList()) {
			if (WEAPON.equals(g.getImgname())) {
				return g.getItemid();
			}
		}
		throw new AssertionError("no " + WEAPON);
	}

	/** Two players, b a friend of a. */
	private static void friends(String a, String b) {
		account(a);
		account(b);
		int ida = id(a);
		RpcUtils.getSocialDao().add_Social("", "" + ida, ida, b, 0);
	}

	/** Taps a button of the home screen's bottom bar and starts the screen it asks for (not the first-run guide). */
	private static Activity open(Home_UI home, int button) {
		while (shadowOf(home).getNextStartedActivity() != null) {
		}
		click(home, button);
		return next(home);
	}

	/** Adds a friend by name, answering with the toast shown. */
	private static String add(Activity social, String name) {
		ShadowToast.reset();
		type(social, R.id.ui_social_addsocial_editText, name);
		click(social, R.id.ui_social_addsocial_button);
		until(() -> toast() != null, "the answer to adding " + name);
		return toast();
	}

	/** Taps a tab of the mail screen and answers with its page once it is shown. */
	private static View page(FragmentActivity mail, int index) {
		ViewGroup tabs = (ViewGroup) ((ViewGroup) mail.findViewById(R.id.ui_game_mail_indicator)).getChildAt(0);
		tabs.getChildAt(index).performClick();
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
		return list.getAdapter().getView(i, null, list);
	}

	private static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			rows.add(text(row(list, i), R.id.ui_game_mail_adapter_fragment_usernameTextView));
		}
		return rows;
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** Confirms the player's weapon on the attachment picker. */
	private static void pickAttachment(Activity pick, int listId) {
		ListView items = (ListView) pick.findViewById(listId);
		until(() -> items.getAdapter() != null, "the bag to attach from");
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
