/*
 * Launch screen. It first makes sure this install has an appid, then checks the server for a newer
 * version on a background task. CheckVersionAsyncTask returns version info only when an update
 * exists. onPostExecute then shows the update prompt through showUpdate, or goes straight to
 * goStart. Both exits finish this activity, so back never returns to the loading screen.
 */
package com.aldaza.onepiece;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.aldaza.onepiece.api.GamesApi;
import com.aldaza.onepiece.bug.BugActivity;
import com.aldaza.onepiece.rpc.RpcUtils;
import com.aldaza.onepiece.user.StratType_UI;
import com.aldaza.onepiece.utils.WebDBHelper;
import com.soltetix.onepiece.R;
import com.cynelix.domain.GamesRpcSerializable;

import java.util.UUID;

/**
 * The launcher: keeps this install's appid, asks the server whether there is a newer version
 * (offering it when there is), then opens the start page.
 */
public class Loading_UI extends BugActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_loading);
		// appid is made once per install: 32 hex characters, sent with every server call and in
		// the keep-alive packet.
		if (getStringValue("appid") == null) {
			putStringValue("appid", UUID.randomUUID().toString().replace("-", ""));
		}
		// The check runs off the main thread, and the loading layout stays up until onPostExecute
		// picks the next screen.
		new CheckVersionAsyncTask().execute();
	}

	/**
	 * Opens the start page and then closes this screen; called when no update is found or the
	 * player declines it.
	 */
	private void goStart() {
		startActivity(new Intent(this, StratType_UI.class));
		finish();
	}

	/**
	 * Shows the new version with a button that opens its download address and one that goes on
	 * to the start page.
	 */
	private void showUpdate(final GamesRpcSerializable version) {
		setContentView(R.layout.ui_update_version);
		((TextView) findViewById(R.id.ui_update_version_text)).setText("发现新版本："
				+ version.getVersion());
		findViewById(R.id.ui_update_version_yes).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						// Accepting leaves the app for the download address and finishes without
						// ever opening the start page.
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.getUrl())));
						finish();
					}
				});
		findViewById(R.id.ui_update_version_no).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						goStart();
					}
				});
	}

	/**
	 * checkVersion: 0 数据读取失败, 1 无更新, 2 有更新. Only 2 fetches the version info; the
	 * result is null for everything else, including no network.
	 */
	class CheckVersionAsyncTask extends AsyncTask<String, String, GamesRpcSerializable> {

		@Override
		protected GamesRpcSerializable doInBackground(String... params) {
			if (new WebDBHelper().isonline(Loading_UI.this)) {
				GamesApi gamesApi = RpcUtils.getGamesApi();
				if (gamesApi.checkVersion() == 2) {
					return gamesApi.getVersionInfo();
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(GamesRpcSerializable result) {
			// Any null result goes straight to the start page without a prompt, whether the device
			// was offline or the code was 0 or 1.
			if (result != null) {
				showUpdate(result);
			} else {
				goStart();
			}
			super.onPostExecute(result);
		}
	}
}
