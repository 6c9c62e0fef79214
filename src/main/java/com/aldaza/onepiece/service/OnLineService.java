/*
 * Starts one daemon Timer per user id. Each timer runs KeepAliveSender after one second and then
 * every ten seconds. This happens only while AppsConfig.appid is longer than ten characters.
 */
package com.aldaza.onepiece.service;

import android.app.IntentService;
import android.content.Intent;

import com.aldaza.onepiece.config.AppsConfig;

import java.util.HashSet;
import java.util.Set;
import java.util.Timer;

/**
 * @Description: 保持在线状态服务
 */
public class OnLineService extends IntentService {

	/**
	 * Static, so the set outlives each service instance. A user id already present gets no second
	 * timer.
	 */
	private static Set<Integer> users = new HashSet<Integer>();

	public OnLineService() {
		super("OnLineService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// 如果已经存在该用户则不再启动心跳定时器
		if (AppsConfig.appid != null && AppsConfig.appid.length() > 10) {

			Integer userid = AppsConfig.userid;
			if (!users.contains(userid)) {
				final Timer keepAliveTimer = new Timer("KeepAlive" + userid, true);
				keepAliveTimer.schedule(new KeepAliveSender(AppsConfig.appid,
						AppsConfig.userid), 1000, 10000);
			}
			users.add(userid);
		}
	}
}
