/*
 * Starts a game server unless onepiece.server already names one, then builds one screen after
 * another under Robolectric from the Intent the previous screen started, printing each screen's
 * name and its visible texts until a screen starts nothing.
 */
package com.aldaza.onepiece;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import gameserver.GameServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The start command (see README): starts the game server stand-in on 127.0.0.1 and runs the app
 * from its launcher under Robolectric, printing each screen it reaches and the texts it shows.
 * Not a test: left out of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void run() throws Exception {
		// An existing property is kept, so the run can point at a running server; otherwise the
		// port property, or 0, goes to start.
		if (System.getProperty("onepiece.server") == null) {
			System.setProperty("onepiece.server", GameServer.start(Integer.getInteger("port", 0)).baseUrl());
		}
		// Only the class name is read from this Intent when the screen is built.
		Intent next = new Intent(Intent.ACTION_MAIN).setClassName("com.soltetix.onepiece", Loading_UI.class.getName());
		while (next != null) {
			Activity activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
			// Runs up to 50 rounds, each advancing the main looper by 100 ms and sleeping 20 ms,
			// so each screen gets 5 s of looper time to start the next one.
			for (int i = 0; i < 50 && Shadows.shadowOf(activity).peekNextStartedActivity() == null; i++) {
				Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				Thread.sleep(20);
			}
			System.out.println("Screen: " + activity.getClass().getSimpleName());
			print(activity.getWindow().getDecorView());
			// This is null when nothing was started in that time, and that ends the loop.
			next = Shadows.shadowOf(activity).getNextStartedActivity();
		}
	}

	/**
	 * Walks the view tree depth first; EditTexts and Buttons are TextViews too, so their texts are
	 * printed.
	 */
	private static void print(View view) {
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
