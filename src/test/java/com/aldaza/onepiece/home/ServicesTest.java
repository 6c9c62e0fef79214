/*
 * Starts each background service through Robolectric's ServiceController with startCommand(0, 1)
 * and polls for the effect it should have: a log line, a scheduled alarm, the bag size, or the
 * chat binder's tick count. The heartbeat and bag tests first enter a player so the service has a
 * session to work with, while the alarm and chat tests run without one.
 */
package com.aldaza.onepiece.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import com.aldaza.onepiece.Loading_UI;
import com.aldaza.onepiece.Steps;
import com.aldaza.onepiece.aidl.ITalkService;
import com.aldaza.onepiece.pack.Packs;
import com.aldaza.onepiece.service.IsOnLineService;
import com.aldaza.onepiece.service.OnLineService;
import com.aldaza.onepiece.service.TalkService;
import com.aldaza.onepiece.service.UpdatePackService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

/** The background services: the online heartbeat, its alarm, the bag refresh and the chat service's ticks. */
public class ServicesTest extends Steps {

	@Test
	public void enteringTheGameStartsTheHeartbeatTheServerAnswers() {
		Loading_UI loading = launch(Loading_UI.class); // keeps the install's appid
		// Waits until Loading_UI has started its next page, so its start-up work has run before
		// the player enters.
		until(() -> shadowOf(loading).getNextStartedActivity() != null, "the start page");
		enter(player("ol"));
		Robolectric.buildService(OnLineService.class, startedService(OnLineService.class)).create().startCommand(0, 1);
		// The test passes once any log under the AndEngine tag starts with 访问数据成功.
		until(() -> ShadowLog.getLogsForTag("AndEngine").stream().anyMatch(l -> l.msg.startsWith("访问数据成功")),
				"the heartbeat answered 100");
	}

	@Test
	public void onlineSetsTheAlarmAndStopCancelsIt() {
		ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
		// The "online" action asks IsOnLineService to schedule the repeating heartbeat.
		Robolectric.buildService(IsOnLineService.class, new Intent("online")).create().startCommand(0, 1);
		until(() -> alarms.peekNextScheduledAlarm() != null, "the alarm");
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		// The alarm repeats every 5000 ms and fires a PendingIntent whose saved intent targets
		// OnLineService.
		assertEquals(5000, alarm.getIntervalMs());
		assertEquals(OnLineService.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

		// A fresh instance given the "stop" action has to clear every scheduled alarm.
		Robolectric.buildService(IsOnLineService.class, new Intent("stop")).create().startCommand(0, 1);
		until(() -> alarms.getScheduledAlarms().isEmpty(), "the alarm cancelled");
	}

	@Test
	public void bagRefreshReloadsThePackFromTheServer() {
		String name = fresh("up");
		int id = account(name);
		enter(name);
		// before is taken after entering. buy() adds the item on the server only, so the local
		// pack grows only when the service reloads it.
		int before = Packs.getPacks().getSize();
		buy(id, 8, 1);
		Robolectric.buildService(UpdatePackService.class, new Intent()).create().startCommand(0, 1);
		until(() -> Packs.getPacks().getSize() == before + 1, "the bag reloaded");
		// getCur has to grow along with the size after the reload.
		assertEquals(before + 1, Packs.getPacks().getCur());
	}

	@Test
	public void theChatServiceTicksUntilItIsDestroyed() throws InterruptedException {
		ServiceController<TalkService> service = Robolectric.buildService(TalkService.class).create();
		ITalkService talk = ITalkService.Stub.asInterface(service.get().onBind(new Intent()));
		until(() -> ticks(talk) > 0, "the ticks");
		service.destroy();
		// The short sleep lets a tick already running finish before the count is taken. The count
		// then has to stay the same for 1.5 s.
		Thread.sleep(100);
		int ticks = ticks(talk);
		Thread.sleep(1500);
		assertEquals(ticks, ticks(talk));
	}

	private static int ticks(ITalkService talk) {
		try {
			// size(0) on the binder is what the test reads as the tick count; a RemoteException
			// fails the test.
			return talk.size(0);
		} catch (RemoteException e) {
			throw new AssertionError(e);
		}
	}
}
