/*
 * Shows two leaderboards on one full-screen screen, a level ranking and a money ranking, each
 * fetched by its own AsyncTask started in onCreate. Each task checks connectivity, calls the
 * ranking RPC with the app id and GUID, and turns the response code into a message. On success,
 * onPostExecute copies the rankings into the activity's list and binds it through the matching
 * adapter. Otherwise it shows the message as a toast.
 */
package com.cynelix.ranking;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.aldaza.onepiece.config.AppsConfig;
import com.aldaza.onepiece.rpc.RpcUtils;
import com.aldaza.onepiece.utils.Constant;
import com.aldaza.onepiece.utils.DialogHelper;
import com.aldaza.onepiece.utils.WebDBHelper;
import com.soltetix.onepiece.R;
import com.cynelix.domain.GameRanking;
import com.cynelix.domain.GameRanking_npcRpcSerializable;

import java.util.List;

public class UI_GameRanking extends Activity {

	private List<GameRanking> gameRankingList;
	private ListView gameRankinglistview;

	private ListView moneyRankinglistview = null;
	
	private Button ui_rainking_money;

	private Button ui_rainking_level;

	private DialogHelper Dialog = null;

	private List<GameRanking> moneyRankingList = null;

	/**
	 * The money task's response: its doInBackground stores it here and its onPostExecute reads the
	 * list back. The level task keeps its own, so neither list can show the other's.
	 */
	private GameRanking_npcRpcSerializable gameRanking_npcRpcSerializable = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow()
		.setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.ui_gamernking);
		// This must come before the tasks start, because execute runs onPreExecute at once and
		// that uses the dialog helper created here.
		findViews();
		// The two lookups run independently, and each fills only its own list view in whichever
		// order they finish.
		new serchtoplevelAsyncTask().execute();
		new serchtopmoneyAsyncTask().execute();
	}

	private void findViews() {
		Dialog = new DialogHelper(this);
		gameRankinglistview = (ListView) findViewById(R.id.gameRankinglistview);
		// gameRankinglistview1 receives the money ranking and gameRankinglistview the level
		// ranking.
		moneyRankinglistview = (ListView) findViewById(R.id.gameRankinglistview1);
	}

	private void setViews() {
		// While the list is null, no adapter is set and the level view stays empty.
		if (gameRankingList != null) {
			GameRanking_Adapter gameRanking_Adapter = new GameRanking_Adapter(
					this, gameRankingList);
			gameRankinglistview.setAdapter(gameRanking_Adapter);

		}
	}

	private void setMoneyViews() {
		if (moneyRankingList != null) {

			
			CopyOfGameRanking_Adapter gameRanking_Adapter = new CopyOfGameRanking_Adapter(
					this, moneyRankingList);
			moneyRankinglistview.setAdapter(gameRanking_Adapter);
		}
	}

	class serchtoplevelAsyncTask extends AsyncTask<String, String, String> {
		/**
		 * This is written on the worker thread in doInBackground and read in onPostExecute, which
		 * runs only after doInBackground has returned.
		 */
		private GameRanking_npcRpcSerializable gameRanking_npcRpcSerializable = null;

		@Override
		protected String doInBackground(String... params) {
			String result = "网络连接失败";
			try {
				if (new WebDBHelper().isonline(UI_GameRanking.this))// 判断网络是否可用
				{
					gameRanking_npcRpcSerializable = RpcUtils.getGameRankingDao()
							.serchtoplevel(AppsConfig.appid,
									AppsConfig.GUID);
					if (gameRanking_npcRpcSerializable != null) {
						// Code 0 means data, and code 1 means no data. Code 2, any other code, or
						// a null response all give the connection-failed message.
						if (gameRanking_npcRpcSerializable.getCodes() == 0) {
							result = "获取数据成功";
						} else if (gameRanking_npcRpcSerializable.getCodes() == 1) {
							result = "没有数据";
						} else if (gameRanking_npcRpcSerializable.getCodes() == 2) {
							result = "网络连接失败";
						} else {
							result = "网络连接失败";
						}
					} else {
						result = "网络连接失败";
					}
				} else {
					result = "网络不可用!";
				}
			} catch (NullPointerException e) {
				e.printStackTrace();
			}

			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				Dialog.stopProgressDialog();
				// Only the exact success text leads to binding. Every other result, the offline
				// message included, is shown as a toast.
				if (result.equals("获取数据成功")) {
					gameRankingList = gameRanking_npcRpcSerializable
							.getGameRankings();
					setViews();
				} else {
					Toast.makeText(UI_GameRanking.this, result, Constant.ToastTime).show();
				}
				super.onPostExecute(result);
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
		}

		@Override
		protected void onPreExecute() {
			Dialog.startProgressDialog();
			super.onPreExecute();
		}
	}

	
	
	
	class serchtopmoneyAsyncTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			String result = "网络连接失败";
			try {
				if (new WebDBHelper().isonline(UI_GameRanking.this))// 判断网络是否可用
				{
					// This sets the activity-level field, which this task's onPostExecute then
					// reads to get the money list.
					gameRanking_npcRpcSerializable = RpcUtils.getGameRankingDao()
							.serchtopmoney(AppsConfig.appid,AppsConfig.GUID);
					if (gameRanking_npcRpcSerializable != null) {
						if (gameRanking_npcRpcSerializable.getCodes() == 0) {
							result = "获取数据成功";
						} else if (gameRanking_npcRpcSerializable.getCodes() == 1) {
							result = "没有数据";
						} else if (gameRanking_npcRpcSerializable.getCodes() == 2) {
							result = "网络连接失败";
						} else {
							result = "网络连接失败";
						}
					} else {
						result = "网络连接失败";
					}
				} else {
					result = "网络不可用!";
				}
			} catch (NullPointerException e) {
				e.printStackTrace();
			}

			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				Dialog.stopProgressDialog();
				// The money list is taken only on the success text and then bound by
				// setMoneyViews.
				if (result.equals("获取数据成功")) {
					moneyRankingList = gameRanking_npcRpcSerializable
							.getGameRankings();
					setMoneyViews();
				} else {
					Toast.makeText(UI_GameRanking.this, result, Constant.ToastTime).show();
				}
				super.onPostExecute(result);
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
		}

		@Override
		protected void onPreExecute() {
			Dialog.startProgressDialog();
			super.onPreExecute();
		}
	}
	
}
