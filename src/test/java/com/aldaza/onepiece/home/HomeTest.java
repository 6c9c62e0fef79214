/*
 * Exercises the home map under Robolectric. Engine entities are read straight from the scene and
 * HUD, and the screens each action opened are read from the activity's shadow queue of started
 * intents. children() walks an entity's children by index until getChild throws, and child()
 * returns the first one of a given type. screens() drains the queue, so each test calls it once
 * after enter() to drop what entering started, then compares what follows against names().
 */
package com.aldaza.onepiece.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aldaza.onepiece.Hotel.Hotel_UI;
import com.aldaza.onepiece.Steps;
import com.aldaza.onepiece.characters_role.User_role_UI;
import com.aldaza.onepiece.config.AppsConfig;
import com.aldaza.onepiece.exchangeban.ExchangeBan_UI;
import com.aldaza.onepiece.game_mail.Game_Mail_UI;
import com.aldaza.onepiece.pack.Pack_UI;
import com.aldaza.onepiece.pk.Characters_pk_Rule;
import com.aldaza.onepiece.qianghua.UI_Qianghua;
import com.aldaza.onepiece.rpc.RpcUtils;
import com.aldaza.onepiece.shop.Shop_UI;
import com.aldaza.onepiece.social.Social_UI;
import com.aldaza.onepiece.studyskills.User_skill_UI;
import com.aldaza.onepiece.talk.Talk_UI;
import com.aldaza.onepiece.team.Team_Loding_UI;
import com.aldaza.onepiece.userbug.UserBug_UI;
import com.aldaza.onepiece.zone.ZoneType_UI;
import com.aldaza.onepiece.zoneentrust.ZoneEntrustUI;
import com.alipay.android.app.MoneyUI;
import com.cynelix.ranking.UI_GameRanking;
import com.soltetix.onepiece.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.text.ChangeableText;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The home map: walking, the HUD, the bottom bar, the scene buttons, the NPCs and the menu. */
public class HomeTest extends Steps {

	/** The entity's children (the engine stand-in has no child count). */
	private static List<IEntity> children(IEntity parent) {
		List<IEntity> list = new ArrayList<IEntity>();
		try {
			// The loop has no bound; the IndexOutOfBoundsException thrown past the last index is
			// what ends the walk and returns the list.
			for (int i = 0;; i++) {
				list.add(((org.anddev.andengine.entity.Entity) parent).getChild(i));
			}
		} catch (IndexOutOfBoundsException end) {
			return list;
		}
	}

	private static <T> T child(IEntity parent, Class<T> type) {
		for (IEntity e : children(parent)) {
			if (type.isInstance(e)) {
				return type.cast(e);
			}
		}
		// If no child has the type, the test fails here instead of returning null.
		throw new AssertionError("no " + type.getSimpleName());
	}

	/** The screens the activity started since the last call, in order, leaving out the first-run guide. */
	private static List<String> screens(Activity from) {
		List<String> names = new ArrayList<String>();
		Intent i;
		// Each call removes the intent it returns, so a later call to screens() sees only
		// activities started after this one.
		while ((i = shadowOf(from).getNextStartedActivity()) != null) {
			// An implicit intent, such as a browser view, has no component, so it is recorded as
			// its action and data.
			if (i.getComponent() == null) {
				names.add(i.getAction() + " " + i.getData());
			} else if (!i.getComponent().getClassName().equals(Show_game_introduce.class.getName())) {
				names.add(i.getComponent().getClassName());
			}
		}
		// The queue hands back the most recent start first; reversing the list restores the order
		// of the taps.
		Collections.reverse(names);
		return names;
	}

	private static List<String> names(Class<?>... types) {
		List<String> names = new ArrayList<String>();
		for (Class<?> t : types) {
			names.add(t.getName());
		}
		return names;
	}

	@Test
	public void walkKeepsTheSpotAndTheSession() {
		String name = player("wk");
		Home_UI home = enter(name);
		View surface = home.findViewById(R.id.andengine_surface);
		Player player = child(home.getEngine().getScene(), Player.class);
		// A new session places the player sprite at x 100.
		assertEquals(100, player.getX(), 0);

		tap(home, surface, 600, 300, false);
		idle(3000);
		// The sprite's x is its left edge, so arriving centred on the tap puts it at 600 minus
		// half its width.
		assertEquals(600 - player.getWidth() / 2, player.getX(), 0.5);
		assertEquals(name, AppsConfig.Name);
		assertFalse(home.isFinishing());

		// the next visit starts at the spot tapped last
		Home_UI again = launch(Home_UI.class);
		// The next launch starts at the tapped x of 600 itself, not at the sprite's left edge.
		assertEquals(600, child(again.getEngine().getScene(), Player.class).getX(), 0);
	}

	@Test
	public void walkIgnoresTheMapEdgesAndTapsWhileWalking() {
		Home_UI home = enter(player("we"));
		View surface = home.findViewById(R.id.andengine_surface);
		Player player = child(home.getEngine().getScene(), Player.class);
		tap(home, surface, 30, 300, false);
		idle(1000);
		// The tap at x 30 is ignored, so after a second of idling the sprite has not moved from
		// 100.
		assertEquals(100, player.getX(), 0);

		tap(home, surface, 500, 300, false);
		idle(500);
		// This tap comes 500 ms into the walk toward 500 and is ignored, so the walk ends at 500.
		tap(home, surface, 300, 300, false);
		idle(3000);
		assertEquals(500 - player.getWidth() / 2, player.getX(), 0.5);
		// The spot is saved in the "byonepiece" preferences under the player's GUID, and it holds
		// the tap x, 500.
		assertEquals(500, home.getSharedPreferences("byonepiece", 0).getFloat(AppsConfig.GUID, 0), 0);
	}

	@Test
	public void hudShowsTheCharacterAndOpensTheRole() {
		String name = fresh("hd");
		// The account and character are created through the DAOs, so the character carries the 3
		// passed here, and the HUD shows the ui_play3 portrait for it.
		RpcUtils.getUserDao().AddUsers(name, "pw123456", "12345", name + "@mail.com");
		int id = id(name);
		RpcUtils.getCharactersDao().AddCharactersInfo("", "" + id, id, 3, name, "");
		Home_UI home = enter(name);
		PlayWidget widget = (PlayWidget) home.findViewById(R.id.playwidget);
		ImageView portrait = (ImageView) widget.findViewById(R.id.webImageView1);
		assertEquals(R.drawable.ui_play3, shadowOf(portrait.getDrawable()).getCreatedFromResId());
		ProgressBar hp = (ProgressBar) widget.findViewById(R.id.progressBar1);
		assertEquals(AppsConfig.MaxHp, hp.getMax());
		assertEquals(AppsConfig.hp, hp.getProgress());
		assertEquals(AppsConfig.hp + "/" + AppsConfig.MaxHp, text(widget, R.id.textView1));
		assertEquals(AppsConfig.mp + "/" + AppsConfig.MaxMp, text(widget, R.id.textView2));
		assertEquals("等级" + AppsConfig.LEVEL + "\t" + name, text(widget, R.id.lpp));
		assertEquals(AppsConfig.hungry + "个", text(widget, R.id.lp));

		// The exp is set to a quarter and the engine is idled 1.1 s so the HUD can refresh. With a
		// camera width of 800, the bar should then be 200 wide, within 1.
		AppsConfig.curexp = AppsConfig.NextExp / 4;
		idle(1100);
		ChangeableText label = child(home.getEngine().getCamera().getHUD(), ChangeableText.class);
		assertEquals("(" + AppsConfig.curexp + "/" + AppsConfig.NextExp + ")", label.getText());
		Rectangle bar = child(home.getEngine().getCamera().getHUD(), Rectangle.class);
		assertEquals(home.getEngine().getCamera().getWidth() / 4, bar.getWidth(), 1);

		click(home, R.id.webImageView1);
		assertEquals(names(User_role_UI.class), screens(home));
	}

	@Test
	public void bottomBarOpensItsScreensAndFolds() {
		Home_UI home = enter(player("bb"));
		// Clears the intents started on entering, so only the button clicks are compared.
		screens(home);
		int[] buttons = { R.id.ImageButton1, R.id.ImageButton2, R.id.ImageButton3, R.id.ImageButton4,
				R.id.ImageButton5, R.id.ImageButton7, R.id.ImageButton_team };
		for (int id : buttons) {
			click(home, id);
		}
		assertEquals(names(User_role_UI.class, Pack_UI.class, Social_UI.class, Game_Mail_UI.class,
				UserBug_UI.class, Talk_UI.class, Team_Loding_UI.class), screens(home));

		View row = home.findViewById(R.id.linearLayout);
		// ImageButton6 toggles the button row between GONE and VISIBLE on each click.
		click(home, R.id.ImageButton6);
		assertEquals(View.GONE, row.getVisibility());
		click(home, R.id.ImageButton6);
		assertEquals(View.VISIBLE, row.getVisibility());
	}

	@Test
	public void sceneButtonsOpenTheirScreens() {
		Home_UI home = enter(player("sb"));
		View surface = home.findViewById(R.id.andengine_surface);
		float w = home.getEngine().getCamera().getWidth();
		screens(home);
		// The first three taps are measured from the right edge of the camera; the last two are at
		// fixed map positions. The queue must match the tap order.
		tap(home, surface, w - 55, 30, true);
		tap(home, surface, w - 155, 30, true);
		tap(home, surface, w - 250, 30, true);
		tap(home, surface, 962, 117, false);
		tap(home, surface, 1145, 175, false);
		assertEquals(Arrays.asList(ZoneType_UI.class.getName(), UI_GameRanking.class.getName(),
				MoneyUI.class.getName(), ExchangeBan_UI.class.getName(),
				"android.intent.action.VIEW http://game-help.example/help.html"), screens(home));
	}

	@Test
	public void npcsOpenTheirScreensByType() {
		Home_UI home = enter(player("np"));
		View surface = home.findViewById(R.id.andengine_surface);
		screens(home);
		// Each tap lands 50 px right of the listed x, at y 345. Two neighbouring NPCs both open
		// User_skill_UI.
		for (float x : new float[] { 150, 380, 610, 840, 1070, 1300, 1530, 1760 }) {
			tap(home, surface, x + 50, 345, false);
		}
		assertEquals(names(Hotel_UI.class, UI_Qianghua.class, User_skill_UI.class, User_skill_UI.class,
				Shop_UI.class, ExchangeBan_UI.class, ZoneEntrustUI.class, Characters_pk_Rule.class), screens(home));
	}

	@Test
	public void mapMenuOpensTheScreenEachItemNames() {
		Home_UI home = enter(player("mm"));
		screens(home);
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < 8; i++) {
			// The menu is opened again each round, and item i is taken from the dialog's first
			// content child, so titles and screens line up by index.
			click(home, R.id.mapsbt);
			ViewGroup row = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
			row = (ViewGroup) row.getChildAt(0);
			TextView item = (TextView) row.getChildAt(i);
			titles.add(item.getText().toString());
			item.performClick();
		}
		assertEquals(Arrays.asList("地图", "联系gm", "聊天", "背包", "好友", "市场", "邮箱", "队伍"), titles);
		assertEquals(names(ZoneType_UI.class, UserBug_UI.class, Talk_UI.class, Pack_UI.class, Social_UI.class,
				ExchangeBan_UI.class, Game_Mail_UI.class, Team_Loding_UI.class), screens(home));
	}
}
