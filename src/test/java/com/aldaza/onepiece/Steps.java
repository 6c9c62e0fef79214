/*
 * Base for the Robolectric tests: a static block starts one game server per JVM unless
 * onepiece.server is already set, and helpers drive screens, the main looper and the server.
 * Screen helpers move between activities by reading the Intents an activity started, and until is
 * the one waiting loop they lean on. Server helpers call the RpcUtils DAOs directly with the fixed
 * password, so a test can set up or check state without screens; logIn and enter chain the screens
 * into the usual path into the game.
 */
package com.aldaza.onepiece;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.aldaza.onepiece.characters.getCharacters_UI;
import com.aldaza.onepiece.home.Home_UI;
import com.aldaza.onepiece.rpc.RpcUtils;
import com.aldaza.onepiece.user.Login_UI;
import com.cynelix.domain.Character_Pack;
import com.soltetix.onepiece.R;

import gameserver.GameServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What the tests share: one game server stand-in for the whole run, and the player's steps. */
@RunWith(RobolectricTestRunner.class)
public abstract class Steps {
	/**
	 * Gives fresh a number that rises on every call, so names made with the same nanosecond
	 * remainder still differ.
	 */
	private static final AtomicInteger COUNT = new AtomicInteger();

	static {
		// Runs once, when the first subclass is loaded, so every test class in the JVM shares this
		// server and the accounts made on it.
		if (System.getProperty("onepiece.server") == null) {
			try {
				System.setProperty("onepiece.server", GameServer.start(0).baseUrl());
			} catch (java.io.IOException e) {
				// Wrapping the IOException makes class initialization fail, so the tests error out
				// instead of running without a server.
				throw new ExceptionInInitializerError(e);
			}
		}
	}

	/** A name no other test has used (at most 10 characters). */
	protected static String fresh(String prefix) {
		// For prefix "wm", a remainder of 12345 is "9ix" in base 36, and with a count of 1 the
		// name becomes "wm9ix1".
		return prefix + Long.toString(System.nanoTime() % 100000, 36) + COUNT.incrementAndGet();
	}

	/** Runs the main looper until the condition holds, giving the AsyncTasks time to answer. */
	protected static void until(BooleanSupplier done, String what) {
		// Waits up to 15 s of wall clock; each round advances the main looper by 50 ms, checks the
		// condition, then sleeps 10 ms of real time so background threads can post their results.
		for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end;) {
			idle(50);
			if (done.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		fail("waited in vain for " + what);
	}

	/** Runs the main looper for that much of its clock (the engine's modifiers and timers run on it). */
	protected static void idle(long millis) {
		// Advances the paused main looper's clock and runs the tasks that fall due in that span,
		// without sleeping the calling thread.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	protected static <T extends Activity> T launch(Class<T> type) {
		return launch(type, new Intent());
	}

	protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
		// setup takes the activity through create, start, resume and visible, so its views exist
		// when it is returned.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Waits until the activity starts another one, and starts that one as the system would. */
	protected static Activity next(Activity from) {
		// Takes the first started Intent, whatever its type; use the typed next when other screens
		// may be started first.
		until(() -> shadowOf(from).peekNextStartedActivity() != null, "a screen after " + from.getClass().getSimpleName());
		Intent intent = shadowOf(from).getNextStartedActivity();
		try {
			// Builds the class named in the Intent's component and passes the Intent on, so its
			// extras reach the new screen.
			return launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Waits until a screen of that type is started, passing over the others started meanwhile (such as
	 * the first-run guide Home_UI opens), and starts it.
	 */
	protected static <T extends Activity> T next(Activity from, Class<T> type) {
		return launch(type, started(from, type));
	}

	/** Waits until a screen of that type is started, passing over the others started meanwhile, and gives its Intent. */
	protected static Intent started(Activity from, Class<? extends Activity> type) {
		until(() -> {
			// Each pass drops Intents of other types, and Intents without a component, and stops
			// at a match without removing it, leaving it for getNextStartedActivity below.
			for (Intent i; (i = shadowOf(from).peekNextStartedActivity()) != null; shadowOf(from).getNextStartedActivity()) {
				if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
					return true;
				}
			}
			return false;
		}, type.getSimpleName());
		return shadowOf(from).getNextStartedActivity();
	}

	/** The next start of a service of that type among the services started so far. */
	protected static Intent startedService(Class<?> type) {
		// Services of other types are consumed on the way, so a second call finds the next
		// matching start, not the same one.
		for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null;) {
			if (i.getComponent().getClassName().equals(type.getName())) {
				return i;
			}
		}
		throw new AssertionError("no " + type.getSimpleName() + " started");
	}

	protected static String toast() {
		// The text of the latest toast, or null when no toast has been shown in this test.
		return ShadowToast.getTextOfLatestToast();
	}

	protected static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	protected static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		// A missing id fails here instead of with a NullPointerException from performClick.
		assertNotNull(view);
		view.performClick();
	}

	protected static void back(Activity activity) {
		// Sends both halves of the back key, so handlers that react to either the down or the up
		// see a full press.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	protected static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	protected static String text(View in, int id) {
		return ((TextView) in.findViewById(id)).getText().toString();
	}

	/** The text each row of the list shows in its view of that id. */
	protected static List<String> rows(ListView list, int id) {
		List<String> rows = new ArrayList<String>();
		// The adapter builds each row afresh with no recycled view, so rows that are off screen
		// are covered too; a list without an adapter gives an empty list.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			rows.add(text(list.getAdapter().getView(i, null, list), id));
		}
		return rows;
	}

	/** Tab n of a tab indicator (com.viewpagerindicator). */
	protected static TextView tab(Activity activity, int indicator, int n) {
		// Relies on the indicator's first child being the layout that holds one TextView per tab,
		// in tab order.
		return (TextView) ((ViewGroup) ((ViewGroup) activity.findViewById(indicator)).getChildAt(0)).getChildAt(n);
	}

	/** Taps the item of that title in the popup menu (QuickAction) on show. */
	protected static void choose(String title) {
		// The latest dialog's content root holds the menu as its first child, and every item in it
		// is read as a TextView.
		ViewGroup menu = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
		for (int i = 0; i < menu.getChildCount(); i++) {
			if (((TextView) menu.getChildAt(i)).getText().toString().equals(title)) {
				menu.getChildAt(i).performClick();
				return;
			}
		}
		throw new AssertionError(title + " not offered");
	}

	/** A tap on the engine surface at a point of the scene (hud false) or of the camera's HUD (hud true). */
	protected static void tap(BaseGameActivity activity, View surface, float x, float y, boolean hud) {
		Camera c = activity.getEngine().getCamera();
		// Scene points are shifted by the camera's minimum corner; HUD points are already in
		// camera space.
		float vx = hud ? x : x - c.getMinX(), vy = hud ? y : y - c.getMinY();
		if (surface.getWidth() > 0) {
			// Scales camera units to surface pixels: x 100 on an 800-wide camera over a 400-pixel
			// surface becomes 50. A surface that is not laid out yet (width 0) gets camera units
			// unchanged.
			vx = vx * surface.getWidth() / c.getWidth();
			vy = vy * surface.getHeight() / c.getHeight();
		}
		long t = SystemClock.uptimeMillis();
		// Down and up are sent at the same position, with the up 50 ms later in event time, so the
		// engine sees a tap with no movement.
		surface.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, vx, vy, 0));
		surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, vx, vy, 0));
	}

	/** Registers an account with a character through the server calls the screens make; gives the account id. */
	protected static int account(String name) {
		// Uses the fixed password that id and logIn rely on, and an email derived from the name.
		RpcUtils.getUserDao().AddUsers(name, "pw123456", "12345", name + "@mail.com");
		// The id is taken from a login, because the result of the registration call is not read.
		int id = id(name);
		RpcUtils.getCharactersDao().AddCharactersInfo("", "" + id, id, 1, name, "");
		return id;
	}

	protected static int id(String name) {
		// The login reply's codes field is read as the account id.
		return RpcUtils.getUserDao().login(name, "pw123456", "").getCodes();
	}

	/** Buys items with the account's money, as the shop does. */
	protected static void buy(int id, int itemId, int count) {
		assertEquals(0, RpcUtils.getItemDao().buyUseRmb("", "" + id, id, itemId, count).getCodes());
	}

	/** The entry of that name in the account's bag on the server, or null. */
	protected static Character_Pack bag(int id, String item) {
		// Reads the whole bag from the server on every call, and the first entry with that exact
		// name is returned.
		for (Character_Pack p : RpcUtils.getBackPackDao().getBackPackAll("", "" + id, id).getBackPackList()) {
			if (p.getName().equals(item)) {
				return p;
			}
		}
		return null;
	}

	/** How many of the item the account's bag holds on the server. */
	protected static int count(int id, int itemId) {
		int n = 0;
		for (Character_Pack p : RpcUtils.getBackPackDao().getBackPackAll("", "" + id, id).getBackPackList()) {
			// Adds up the stack sizes of every entry with that item id, so split stacks count
			// together, and an absent item gives 0.
			n += p.getItemId() == itemId ? p.getItemsum() : 0;
		}
		return n;
	}

	/** A new player: a fresh account with its character; gives its name. */
	protected static String player(String prefix) {
		String name = fresh(prefix);
		account(name);
		return name;
	}

	/** Logs the player in on Login_UI. */
	protected static Login_UI logIn(String name) {
		Login_UI login = launch(Login_UI.class);
		type(login, R.id.Login_UserName_edt, name);
		type(login, R.id.Login_PassWord_edt, "pw123456");
		click(login, R.id.Login_btn);
		return login;
	}

	/** Logs the player in and follows the screens into the home map. */
	protected static Home_UI enter(String name) {
		// Each step waits up to 15 s for its screen and passes over any other screens started
		// before it.
		return next(next(logIn(name), getCharacters_UI.class), Home_UI.class);
	}
}
