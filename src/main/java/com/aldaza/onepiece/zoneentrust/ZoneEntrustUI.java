/*
 * Screen for zone entrusts. onCreate wires the list and the "my" button, then loads the entrust
 * list. Every server call is a ServerAsyncTask subclass: it shows the shared progress dialog,
 * checks the network, runs call() off the main thread, and turns the reply code into either done()
 * or a toast. FindAllAsyncTask fills entrustList and the list view, and tapping a row opens
 * showAdd, whose yes button starts EntrustAsyncTask. MyAsyncTask opens showMy, whose rows start
 * ObtainAsyncTask; entrusting and collecting both restart UpdatePackService.
 */
package com.aldaza.onepiece.zoneentrust;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.aldaza.onepiece.bug.BugActivity;
import com.aldaza.onepiece.config.AppsConfig;
import com.aldaza.onepiece.rpc.BaeRpcUtils;
import com.aldaza.onepiece.rpc.RpcUtils;
import com.aldaza.onepiece.service.UpdatePackService;
import com.aldaza.onepiece.utils.Constant;
import com.aldaza.onepiece.utils.CustomDialog;
import com.aldaza.onepiece.utils.DialogHelper;
import com.aldaza.onepiece.utils.RoleAttribute;
import com.aldaza.onepiece.utils.WebDBHelper;
import com.soltetix.onepiece.R;
import com.cynelix.domain.ZoneEntrust;
import com.cynelix.domain.ZoneEntrustRpc;
import com.cynelix.domain.ZoneEntrustUser;
import com.cynelix.domain.ZoneEntrustUserRpc;
import com.cynelix.domain.RpcSerializable;

import java.util.ArrayList;
import java.util.List;

/**
 * 副本委托: the entrusts on offer (tap one to entrust it), and the player's own entrusts (tap a
 * finished one to collect it).
 */
public class ZoneEntrustUI extends BugActivity {

	private ListView ui_zoneentrust_ListView = null;
	private Button ui_zoneentrust_my_btn = null;
	/**
	 * One DialogHelper serves all tasks: each one starts the progress dialog in onPreExecute and
	 * stops it in onPostExecute.
	 */
	private DialogHelper Dialog = null;
	/**
	 * Starts empty and is replaced by FindAllAsyncTask. Rows are built from it in order, so a
	 * row's position indexes it.
	 */
	private List<ZoneEntrust> entrustList = new ArrayList<ZoneEntrust>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_zoneentrust_list);
		Dialog = new DialogHelper(this);
		ui_zoneentrust_ListView = (ListView) findViewById(R.id.ui_zoneentrust_ListView);
		ui_zoneentrust_my_btn = (Button) findViewById(R.id.ui_zoneentrust_my_btn);
		ui_zoneentrust_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				showAdd(entrustList.get(position));
			}
		});
		ui_zoneentrust_my_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				new MyAsyncTask().execute();
			}
		});
		// Until this task finishes the list has no adapter, so no row can be tapped against the
		// empty entrustList.
		new FindAllAsyncTask().execute();
	}

	/**
	 * Linear search by id; an id missing from the loaded list, such as 7, shows as "委托7".
	 */
	private String entrustName(int entrustid) {
		for (ZoneEntrust entrust : entrustList) {
			if (entrust.getId() == entrustid) {
				return entrust.getName();
			}
		}
		return "委托" + entrustid;
	}

	/** A time as 秒 under a minute, else as 分钟. */
	private String duration(long ms) {
		// Both branches round up: 1500 ms gives 2秒, 59999 gives 60秒, 60000 gives 1分钟 and 90000
		// gives 2分钟, while 0 gives 0秒.
		return ms < 60000 ? (ms + 999) / 1000 + "秒" : (ms + 59999) / 60000 + "分钟";
	}

	/** An entrust's row: its name and how long it takes. */
	private String describe(ZoneEntrust entrust) {
		return entrust.getName() + "\n用时：" + duration(entrust.getTime());
	}

	/** Asks whether to entrust this one. */
	private void showAdd(final ZoneEntrust entrust) {
		// Fixed 320 x 240 pixel dialog. The yes button closes it before the task opens the
		// progress dialog.
		final CustomDialog dialog = new CustomDialog(this, 320, 240,
				R.layout.ui_zoneentrust_add, R.style.Theme_dialog);
		((TextView) dialog.findViewById(R.id.ui_zoneentrust_add_text)).setText(describe(entrust));
		dialog.findViewById(R.id.ui_zoneentrust_add_yes).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						dialog.dismiss();
						new EntrustAsyncTask(entrust).execute();
					}
				});
		dialog.findViewById(R.id.ui_zoneentrust_add_no).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
		dialog.show();
	}

	/** The player's entrusts, each with its time left; tapping a finished one collects it. */
	private void showMy(final List<ZoneEntrustUser> myList) {
		final CustomDialog dialog = new CustomDialog(this, 320, 480,
				R.layout.ui_zoneentrust_my_list, R.style.Theme_dialog);
		// Read once, so every row is judged against the same moment; an end time equal to now
		// counts as finished.
		long now = System.currentTimeMillis();
		List<String> rows = new ArrayList<String>();
		for (ZoneEntrustUser my : myList) {
			String state = my.getEndtime() <= now ? "已完成，点击领取" : "剩余"
					+ duration(my.getEndtime() - now);
			rows.add(entrustName(my.getEntrustid()) + " x" + my.getSize() + "\n" + state);
		}
		ListView listView = (ListView) dialog.findViewById(R.id.ui_zoneentrust_my_ListView);
		listView.setAdapter(new ArrayAdapter<String>(this, R.layout.ui_zoneentrust_my_list_item,
				R.id.ui_zoneentrust_my_list_item_text, rows));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				dialog.dismiss();
				// Any row can be tapped, even an unfinished one; the server then answers code 1
				// and the toast says 委托还没有完成.
				new ObtainAsyncTask(myList.get(position)).execute();
			}
		});
		dialog.show();
	}

	/** The bag changed on the server: refresh the local one. */
	private void updatePack() {
		// Starts UpdatePackService each time; called after every successful entrust or collection.
		startService(new Intent(this, UpdatePackService.class));
	}

	private void toast(String text) {
		Toast.makeText(this, text, Constant.ToastTime).show();
	}

	/**
	 * One call to the server behind the progress dialog. A code other than 0 is told by its
	 * message, given from code 1 on (past them 服务器异常); code 0 goes on to done().
	 */
	abstract class ServerAsyncTask<T extends RpcSerializable> extends
			AsyncTask<String, String, String> {
		private final String[] messages;
		/**
		 * Set in doInBackground and read in onPostExecute. done() gets it only for code 0, so it
		 * is never null there.
		 */
		private T rpc = null;

		ServerAsyncTask(String... messages) {
			this.messages = messages;
		}

		/**
		 * Runs on the background thread; a null return is reported as 网络连接失败.
		 */
		abstract T call();

		/**
		 * Runs on the main thread, and only after code 0.
		 */
		abstract void done(T rpc);

		@Override
		protected void onPreExecute() {
			Dialog.startProgressDialog();
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			// When offline, the method returns before call(), so no request is made.
			if (!new WebDBHelper().isonline(ZoneEntrustUI.this)) {
				return "网络不可用!";
			}
			rpc = call();
			if (rpc == null) {
				return "网络连接失败";
			} else if (rpc.getCodes() == 0) {
				return null;
			} else if (rpc.getCodes() > 0 && rpc.getCodes() <= messages.length) {
				// Code c maps to messages[c - 1], so EntrustAsyncTask with code 2 shows 委托所需的道具不足.
				// Code 3 there, or any negative code, falls through to 服务器异常.
				return messages[rpc.getCodes() - 1];
			}
			return "服务器异常";
		}

		@Override
		protected void onPostExecute(String result) {
			Dialog.stopProgressDialog();
			if (result == null) {
				done(rpc);
			} else {
				toast(result);
			}
			super.onPostExecute(result);
		}
	}

	class FindAllAsyncTask extends ServerAsyncTask<ZoneEntrustRpc> {
		FindAllAsyncTask() {
			super("暂时没有委托");
		}

		ZoneEntrustRpc call() {
			return BaeRpcUtils.getZoneEntrustDao().findAll();
		}

		void done(ZoneEntrustRpc rpc) {
			// Replaces the list wholesale, so the rows and entrustList keep the same order for the
			// click handler.
			entrustList = rpc.getDatas();
			List<String> rows = new ArrayList<String>();
			for (ZoneEntrust entrust : entrustList) {
				rows.add(describe(entrust));
			}
			ui_zoneentrust_ListView.setAdapter(new ArrayAdapter<String>(ZoneEntrustUI.this,
					R.layout.ui_zoneentrust_list_item, R.id.ui_zoneentrust_list_item_text, rows));
		}
	}

	class MyAsyncTask extends ServerAsyncTask<ZoneEntrustUserRpc> {
		MyAsyncTask() {
			super("角色不存在");
		}

		ZoneEntrustUserRpc call() {
			return BaeRpcUtils.getZoneEntrustUserDao().my(AppsConfig.userid);
		}

		void done(ZoneEntrustUserRpc rpc) {
			// An empty list gets a toast instead of an empty dialog.
			if (rpc.getDatas().isEmpty()) {
				toast("你还没有委托");
			} else {
				showMy(rpc.getDatas());
			}
		}
	}

	/** entrust(player, entrust id, the item it takes): 0 委托成功, 1 no such entrust, 2 item short. */
	class EntrustAsyncTask extends ServerAsyncTask<ZoneEntrustUserRpc> {
		private final ZoneEntrust entrust;

		EntrustAsyncTask(ZoneEntrust entrust) {
			super("委托不存在", "委托所需的道具不足");
			this.entrust = entrust;
		}

		ZoneEntrustUserRpc call() {
			// Sends the entrust's own item id along with its id.
			return BaeRpcUtils.getZoneEntrustUserDao().entrust(AppsConfig.userid, entrust.getId(),
					entrust.getItemid());
		}

		void done(ZoneEntrustUserRpc rpc) {
			// The entrust takes an item, so the local bag is refreshed before the toast.
			updatePack();
			toast("委托成功");
		}
	}

	/**
	 * obtain(entrust record id) collects it once its time is up: 0 领取成功, 1 not over, 2 no such
	 * record, 3 bag full. It answers with the player's entrusts, shown again after a collection.
	 */
	class ObtainAsyncTask extends ServerAsyncTask<ZoneEntrustUserRpc> {
		private final ZoneEntrustUser my;

		ObtainAsyncTask(ZoneEntrustUser my) {
			super("委托还没有完成", "委托不存在", "背包已满");
			this.my = my;
		}

		ZoneEntrustUserRpc call() {
			ZoneEntrustUserRpc rpc = BaeRpcUtils.getZoneEntrustUserDao().obtain(my.getId());
			// Only after a successful collection, and still off the main thread, the character
			// info is fetched again and handed to RoleAttribute.RoleGUIDInfo.
			if (rpc != null && rpc.getCodes() == 0) {
				RoleAttribute.RoleGUIDInfo(RpcUtils.getAttributeDao().getCharacterInfo(
						AppsConfig.appid, AppsConfig.GUID, AppsConfig.userid));
			}
			return rpc;
		}

		void done(ZoneEntrustUserRpc rpc) {
			updatePack();
			// The reply's list is shown again only when it still has entries; the toast shows
			// either way.
			if (!rpc.getDatas().isEmpty()) {
				showMy(rpc.getDatas());
			}
			toast("领取成功");
		}
	}
}
