package com.aldaza.onepiece.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.aldaza.onepiece.Loading_UI;
import com.aldaza.onepiece.Steps;
import com.aldaza.onepiece.pack.Packs;
import com.aldaza.onepiece.service.IsOnLineService;
import com.aldaza.onepiece.service.OnLineService;
import com.aldaza.onepiece.service.UpdatePackService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

/** The background services: the online heartbeat, its alarm and the bag refresh. */
public class ServicesTest extends Steps {

	@Test
	public void enteringTheGameStartsTheHeartbeatTheServerAnswers() {
		Loading_UI loading = launch(Loading_UI.class); // keeps the install's appid
		until(() -> shadowOf(loading).getNextStartedActivity() != null, "the start page");
		enter(player("ol"));
		Robolectric.buildService(OnLineService.class, startedService(OnLineService.class)).create().startCommand(0, 1);
		until(() -> ShadowLog.getLogsForTag("AndEngine").stream().anyMatch(l -> l.msg.startsWith("访问数据成功")),
				"the heartbeat answered 100");
	}

	@Test
	public void onlineSetsTheAlarmAndStopCancelsIt() {
		ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
		Robolectric.buildService(IsOnLineService.class, new Intent("online")).create().startCommand(0, 1);
		until(() -> alarms.peekNextScheduledAlarm() != null, "the alarm");
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertEquals(5000, alarm.getIntervalMs());
		assertEquals(OnLineService.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

		Robolectric.buildService(IsOnLineService.class, new Intent("stop")).create().startCommand(0, 1);
		until(() -> alarms.getScheduledAlarms().isEmpty(), "the alarm cancelled");
	}

	@Test
	public void bagRefreshReloadsThePackFromTheServer() {
		String name = fresh("up");
		int id = account(name);
		enter(name);
		int before = Packs.getPacks().getSize();
		buy(id, 8, 1);
		Robolectric.buildService(UpdatePackService.class, new Intent()).create().startCommand(0, 1);
		until(() -> Packs.getPacks().getSize() == before + 1, "the bag reloaded");
		assertEquals(before + 1, Packs.getPacks().getCur());
	}
}
