/*
 * Bound service exposing an ITalkService stub whose size call returns a counter. A timer task
 * raises that counter by one each second, starting when the service is created. Unbinding only
 * purges cancelled tasks from the timer queue. Destroying the service cancels the timer and its
 * thread.
 */
package com.aldaza.onepiece.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.aldaza.onepiece.aidl.ITalkService;

import java.util.Timer;
import java.util.TimerTask;

import org.anddev.andengine.util.Debug;

/**
 * 远程过程调用服务(aidl)
 */
public class TalkService extends Service {
	private ITalkService.Stub stub = new ITalkService.Stub() {

		@Override
		public int size(int cb) throws RemoteException {
			// The cb argument is ignored, and callers get the current tick count.
			return size;
		}
	};
	private TimerTask task = new TimerTask() {
		@Override
		public void run() {
			size++;
			Debug.i("worksize："+size);
		}
	};

	final Timer timer = new Timer();
	private int size = 0;

	@Override
	public IBinder onBind(Intent arg0) {
		return stub;
	}

	@Override
	public void onCreate() {
		timer.schedule(task, 0, 1000);
		super.onCreate();
	}

	@Override
	public void onRebind(Intent intent) {
		timer.schedule(task, 0, 1000);
		super.onRebind(intent);
	}

	@Override
	public boolean onUnbind(Intent intent) {
		int purged = timer.purge();
		Debug.i("purge："+purged);
		return super.onUnbind(intent);
	}

	@Override
	public void onDestroy() {
		// Ends the ticking and the timer's thread with the service.
		timer.cancel();
		super.onDestroy();
	}

}
