/*
 * Refreshes the shared Packs backpack from the server. When WebDBHelper reports the device online,
 * it fetches the user's full backpack with the AppsConfig credentials. It then replaces the local
 * items, the current count and the maximum. The request runs in an AsyncTask started from the
 * service's worker thread.
 */
package com.aldaza.onepiece.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.aldaza.onepiece.config.AppsConfig;
import com.aldaza.onepiece.pack.Packs;
import com.aldaza.onepiece.rpc.RpcUtils;
import com.aldaza.onepiece.utils.WebDBHelper;
import com.cynelix.domain.Character_Pack_All;

/**
 * @Description: 更新背包物品（将从服务器获取用户背包物品）
 */
public class UpdatePackService extends IntentService {

	public UpdatePackService() {
		super("UpdatePackService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// 从服务器获取背包物品存入本地背包
		getCharactersInfo task = new getCharactersInfo();
		task.execute();
	}

	class getCharactersInfo extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... params) {
			if (new WebDBHelper().isonline(getApplication())) {
				Character_Pack_All all = RpcUtils.getBackPackDao().getBackPackAll(
						AppsConfig.appid, AppsConfig.GUID, AppsConfig.userid);
				if (all != null) {
					// A null or empty backpack from the server leaves the local one untouched
					// rather than clearing it.
					if (all.getBackPackList().size() > 0) {
						Packs packs = Packs.getPacks();
						packs.clear();
						packs.addAll(all.getBackPackList());
						packs.setCur(all.getCou());
						packs.setMax(all.getMax());
						Log.i("byop", "获取背包完成");
					}
				}
			}
			return null;
		}

	}
}
