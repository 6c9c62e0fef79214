/*
 * Turns a repeating wake-up alarm on or off according to the intent action. The "online" action
 * schedules OnLineService to be started every five seconds of elapsed real time, beginning at
 * once. The "stop" action cancels that schedule.
 */
package com.aldaza.onepiece.service;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

public class IsOnLineService extends IntentService {

	private PendingIntent mAlarmSender;

	public IsOnLineService() {
		super("IsOnLineService");
	}
	
	@Override
	public void onCreate() {
		// onCreate runs before any onHandleIntent call. Both actions therefore use this same
		// PendingIntent, so cancel matches the alarm that setRepeating registered.
		super.onCreate();
		//新建一个和在线服务相关的PendingIntent
		mAlarmSender = PendingIntent.getService(this, 0,
                new Intent(IsOnLineService.this, OnLineService.class), 0);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		String action = intent.getAction();
		if (action.equals("online")) {
			long firstTime = SystemClock.elapsedRealtime();
			AlarmManager am = (AlarmManager) this
					.getSystemService(Context.ALARM_SERVICE);
			// 5秒周期
			am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, firstTime, 5000,
					mAlarmSender);
		}
		if (action.equals("stop")) {
			AlarmManager am = (AlarmManager) this
					.getSystemService(Context.ALARM_SERVICE);
			am.cancel(mAlarmSender);
		}
	}
	
}
