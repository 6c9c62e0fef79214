/*
 * Base activity that installs a process-wide uncaught-exception handler on creation, binds to
 * TalkService while resumed and unbinds when paused, and reports resume, pause and custom events
 * to the StatService analytics library. It also offers string get and put helpers over the private
 * "byonepiece" preferences file, which subclasses use for values such as GUID and appid.
 */
package com.aldaza.onepiece.bug;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.baidu.mobstat.StatService;
import com.aldaza.onepiece.aidl.ITalkService;
import com.aldaza.onepiece.service.TalkService;

public class BugActivity extends Activity {
	private ITalkService iTalkService = null;

	/**
	 * Records an event under the fixed label "iring", passing size as the numeric argument.
	 */
	public void trackEvent(String envent, int size) {
		StatService.onEvent(this, envent, "iring", size);
	}

	public String getStringValue(String key) {
		SharedPreferences sp = getSharedPreferences("byonepiece", MODE_PRIVATE);
		// Returns null when the key was never stored.
		return sp.getString(key, null);
	}

	public void putStringValue(String key, String value) {
		SharedPreferences sp = getSharedPreferences("byonepiece", MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(key, value);
		// commit writes synchronously, so the value is persisted when this method returns.
		editor.commit();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Replaces the default handler for every thread in the process, again each time any
		// subclass instance is created.
		Thread.setDefaultUncaughtExceptionHandler(new UncaughtExceptionHandler(
				this));
	}

	private ServiceConnection mConnection = new ServiceConnection() {
		public void onServiceConnected(ComponentName className, IBinder service) {
			// Null until the asynchronous bind completes and again after a disconnect, so callers
			// must check it before use.
			iTalkService = ITalkService.Stub.asInterface(service);
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			iTalkService = null;
		}
	};

	@Override
	protected void onResume() {
		Log.w(Conf.TAG, "Activity1.OnResume()");
		super.onResume();
		// Binding here and unbinding in onPause keeps the two calls paired across each resume and
		// pause cycle.
		bindService(new Intent(this, TalkService.class), mConnection,
				BIND_DEBUG_UNBIND);
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		Log.w(Conf.TAG, "Activity1.onPause()");
		super.onPause();
		unbindService(mConnection);
		StatService.onPause(this);
	}

}
