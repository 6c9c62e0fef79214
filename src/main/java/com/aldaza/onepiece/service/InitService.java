/*
 * Registers a named IntentService worker whose onHandleIntent has an empty body, so every intent
 * it receives is ignored.
 */
package com.aldaza.onepiece.service;

import android.app.IntentService;
import android.content.Intent;

/**
 * 初始化服务
 */
public class InitService extends IntentService {

	public InitService() {
		super("InitService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
	}

}
