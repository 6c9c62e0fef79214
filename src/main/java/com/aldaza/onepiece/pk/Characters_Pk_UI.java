/*
 * Activity for the PK ranking screen. onCreate sets the layout and starts an AsyncTask that shows
 * a progress dialog and checks connectivity. The task then fetches an ICanRanking over RPC using
 * the app id, GUID, user id and level from AppsConfig. On success the three parts of that result
 * are copied into fields and setViews fills the top list, the main list and the player's own
 * summary line. Any failure is shown as a toast.
 */
package com.aldaza.onepiece.pk;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.aldaza.onepiece.bug.BugActivity;
import com.aldaza.onepiece.config.AppsConfig;
import com.aldaza.onepiece.rpc.RpcUtils;
import com.aldaza.onepiece.utils.Constant;
import com.aldaza.onepiece.utils.DialogHelper;
import com.aldaza.onepiece.utils.WebDBHelper;
import com.soltetix.onepiece.R;
import com.cynelix.domain.ICanRanking;
import com.cynelix.domain.Ranking;

import java.util.List;

/**
 * PK列表
 */
public class Characters_Pk_UI extends BugActivity {
	private DialogHelper Dialog = null;
	private Characters_Pk_List_UI ui_Characters_Pk_TopList = null;
	private Characters_Pk_List_UI ui_Characters_Pk_List = null;
	private ICanRanking iCanRanking = null;
	private List<Ranking> rankingList = null;
	private Ranking ranking = null;
	private List<Ranking> rankingTopList = null;
	private TextView ui_myRanking_textView = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_pk);
		Dialog = new DialogHelper(this);
		new Characters_Pk_AsyncTask().execute();
	}

	private void setViews() {
		// The remaining PK count is stored globally because each list row reads AppsConfig.left
		// before it lets the player start a fight.
		AppsConfig.left = ranking.getLeft();
		ui_Characters_Pk_TopList = (Characters_Pk_List_UI) findViewById(R.id.ui_Characters_Pk_TopList);
		ui_Characters_Pk_List = (Characters_Pk_List_UI) findViewById(R.id.ui_Characters_Pk_List);
		ui_myRanking_textView = (TextView) findViewById(R.id.ui_myRanking_textView);
		ui_Characters_Pk_TopList.setDatas(rankingTopList, this);
		ui_Characters_Pk_List.setDatas(rankingList, this);
		ui_myRanking_textView.setText("胜:" + ranking.getWin() + "场\t\t败:"
				+ ranking.getFail() + "场\t荣誉:" + ranking.getScore() + "点\t名次:第"
				+ ranking.getRanking() + "名\t当日PK剩余次数:" + ranking.getLeft()
				+ "\t次");

	}

	class Characters_Pk_AsyncTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			String str = null;
			if (new WebDBHelper().isonline(Characters_Pk_UI.this)) {
				iCanRanking = RpcUtils.getPkDao().getICanRanking(
						AppsConfig.appid, AppsConfig.GUID, AppsConfig.userid,
						AppsConfig.LEVEL);
				// A null RPC result is reported with the same message as being offline. Both
				// branches assign str, so onPostExecute always gets a non-null string.
				str = iCanRanking != null ? "成功" : "网络不可用!";
			}else str="网络不可用!";
			return str;
		}

		@Override
		protected void onPostExecute(String result) {
			Dialog.stopProgressDialog();
			// Success is signalled only by this exact literal, which doInBackground returns; any
			// other string is treated as an error message to show.
			if (result.equals("成功")) {
				rankingList = iCanRanking.getRankingList();
				ranking = iCanRanking.getRanking();
				rankingTopList = iCanRanking.getRankingTopList();
				// setViews needs ranking, rankingList and rankingTopList to be assigned first,
				// because it reads all three.
				setViews();
			} else
				Toast.makeText(Characters_Pk_UI.this, result, Constant.ToastTime).show();
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			Dialog.startProgressDialog();
			super.onPreExecute();
		}

	}
}
