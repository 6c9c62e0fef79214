package com.aldaza.onepiece;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.aldaza.onepiece.home.Home_UI;
import com.aldaza.onepiece.rpc.RpcUtils;
import com.aldaza.onepiece.user.Login_UI;
import com.soltetix.onepiece.R;

import gameserver.GameServer;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** What the job tests share: one game server stand-in for the whole run, and the player's steps. */
@RunWith(RobolectricTestRunner.class)
public abstract class Steps {
	private static final AtomicInteger COUNT = new AtomicInteger();

	static {
		if (System.getProperty("onepiece.server") == null) {
			try {
				System.setProperty("onepiece.server", GameServer.start(0).baseUrl());
			} catch (java.io.IOException e) {
				throw new ExceptionInInitializerError(e);
			}
		}
	}

	/** A name no other test has used (at most 10 characters). */
	protected static String fresh(String prefix) {
		return prefix + Long.toString(System.nanoTime() % 100000, 36) + COUNT.incrementAndGet();
	}

	/** Runs the main looper until the condition holds, giving the AsyncTasks time to answer. */
	protected static void until(BooleanSupplier done, String what) {
		for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end;) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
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

	protected static <T extends Activity> T launch(Class<T> type) {
		return launch(type, new Intent());
	}

	protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Waits until the activity starts another one, and starts that one as the system would. */
	protected static Activity next(Activity from) {
		until(() -> shadowOf(from).peekNextStartedActivity() != null, "a screen after " + from.getClass().getSimpleName());
		Intent intent = shadowOf(from).getNextStartedActivity();
		try {
			return launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	protected static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	protected static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		assertNotNull(view);
		view.performClick();
	}

	/** A tap on the engine surface at a point of the scene (hud false) or of the camera's HUD (hud true). */
	protected static void tap(BaseGameActivity activity, View surface, float x, float y, boolean hud) {
		Camera c = activity.getEngine().getCamera();
		float vx = hud ? x : x - c.getMinX(), vy = hud ? y : y - c.getMinY();
		if (surface.getWidth() > 0) {
			vx = vx * surface.getWidth() / c.getWidth();
			vy = vy * surface.getHeight() / c.getHeight();
		}
		long t = SystemClock.uptimeMillis();
		surface.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, vx, vy, 0));
		surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, vx, vy, 0));
	}

	/** Registers an account with a character through the server calls the screens make. */
	protected static void account(String name) {
		RpcUtils.getUserDao().AddUsers(name, "pw123456", "12345", name + "@mail.com");
		String id = String.valueOf(RpcUtils.getUserDao().login(name, "pw123456", "").getCodes());
		RpcUtils.getCharactersDao().AddCharactersInfo("", id, Integer.parseInt(id), 1, name, "");
	}

	/** Logs the player in on Login_UI and follows the screens into the home map. */
	protected static Home_UI enter(String name) {
		Login_UI login = launch(Login_UI.class);
		type(login, R.id.Login_UserName_edt, name);
		type(login, R.id.Login_PassWord_edt, "pw123456");
		click(login, R.id.Login_btn);
		Activity loading = next(login);
		return (Home_UI) next(loading);
	}
}
