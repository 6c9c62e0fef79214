/*
 * Base list screen for one slice of the backpack: subclasses only supply the loader, and this
 * class owns the list, the capacity line, the per-category action popups and the server tasks
 * behind them. On activity creation it wires the views and adapter, hides the list and starts
 * loader 0; the subclass's onLoadFinished passes rows to setViewsValues, which rebinds the adapter
 * and rebuilds the popups. Tapping a row records the entry and shows the popup for its category. A
 * chosen action starts an AsyncTask that calls the server and updates the shared Packs store when
 * needed, then restarts the loader through updateinfo and reset.
 */
package com.aldaza.onepiece.pack;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.aldaza.onepiece.common.AllInfoWidget;
import com.aldaza.onepiece.config.AppsConfig;
import com.aldaza.onepiece.exchangeban.Sell_UI;
import com.aldaza.onepiece.rpc.RpcUtils;
import com.aldaza.onepiece.rpc.UseRpcUtils;
import com.aldaza.onepiece.utils.Constant;
import com.aldaza.onepiece.utils.DialogHelper;
import com.aldaza.onepiece.utils.RoleAttribute;
import com.aldaza.onepiece.utils.WebDBHelper;
import com.soltetix.onepiece.R;
import com.cynelix.domain.Character_Pack;
import com.cynelix.domain.Character_Pack_All;
import com.cynelix.domain.Role_Attribute;
import com.cynelix.domain.RpcSerializable;
import com.cynelix.domain.UseRpcSerializable;

import java.util.List;

import net.londatiga.android.ActionItem;
import net.londatiga.android.QuickAction;

public abstract class Pack_Fragment extends ListFragment implements LoaderManager.LoaderCallbacks<List<Character_Pack>>  {
    private AllInfoWidget allInfoWidget;// 金币贝壳仓库数目信息
    private TextView ui_packs_all_fragment_Number_TextView = null;// 容量

    private ListAdapter_Framment adapter = null;

    /**
     * One popup per item category, rebuilt by mQuickAction and chosen in onListItemClick.
     */
    private QuickAction equipmentActions = null;
    private QuickAction propActions = null;
    private QuickAction materialActions = null;
    private QuickAction drugActions = null;

    /**
     * item and character_Pack both hold the last tapped entry, taken from the adapter and from
     * backPackList respectively; the action handlers and tasks read them later.
     */
    private Character_Pack item = null;
    // 背包物品列表
    private List<Character_Pack> backPackList = null;

    private Character_Pack character_Pack = null;

    private Context context = null;
    /**
     * Request code matched in onActivityResult to recognise the return from Sell_UI.
     */
    private int sellrequestCode=103;
	// onCreate（）－onCreateView（）－onActivityCreated（）－onStart（）－onResume（）
    
    
    
    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Sell_UI reports the sold entry as "pack_id" in the result extras; it is dropped from
		// Packs before the reload, and extras are read only on RESULT_OK.
		if(requestCode==sellrequestCode){// 出售请求返回,获取数据
			if(resultCode==Activity.RESULT_OK){
				Bundle b = data.getExtras();
				int id=b.getInt("pack_id");
				Packs.getPacks().remove(id);
				updateinfo();
			}
		}
	}

	@Override
	public void onResume() {
		// Restarts the loader on every resume. allInfoWidget must already be bound, which
		// onActivityCreated does before the first resume.
		reset();
		super.onResume();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		View fragmentView = getView();

		// findViews must run first, because reset and setViewsValues use the views it looks up.
		findViews(fragmentView);

		setViews();

		adapter = new ListAdapter_Framment(getActivity());

		setListAdapter(adapter);

		// The list stays hidden until the subclass's onLoadFinished calls setListShown(true).
		setListShown(false);
		
		setHasOptionsMenu(true);

		// Loader id 0 is reused by reset, so restartLoader replaces this same loader instead of
		// adding a second one.
		getLoaderManager().initLoader(0, null, this);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		return inflater.inflate(R.layout.ui_packs_all_fragment, container, false);
	}
	
	private void findViews(View fragmentView) {
		ui_packs_all_fragment_Number_TextView = (TextView) fragmentView
				.findViewById(R.id.ui_packs_all_fragment_Number_TextView);
		allInfoWidget=(AllInfoWidget)fragmentView.findViewById(R.id.allInfoWidget);
	}

	private void setViews() {
		context = getActivity();
		getListView().setDivider(null);
		getListView().setCacheColorHint(Color.TRANSPARENT);
	}

	protected void setViewsValues(List<Character_Pack> backPackList) {

		// The capacity text is set only when Packs reports a positive maximum and a non-negative
		// current count.
		if (Packs.getPacks().getMax() > 0 && Packs.getPacks().getCur() >= 0) {
			ui_packs_all_fragment_Number_TextView.setText(getinfo());
			ui_packs_all_fragment_Number_TextView.setVisibility(View.GONE);
		}

		// The fragment keeps the same list reference as the adapter, so backPackList.get(position)
		// and adapter.getItem(position) return the same entry.
		this.backPackList = backPackList;

		adapter.setBackPackList(backPackList);

		adapter.notifyDataSetChanged();
		
		// The popups are rebuilt after every load, each time with fresh listeners.
		mQuickAction();

	}

	private String getinfo() {
		// For example, size 12 and cur 40 give capacity "12/40", followed by the two AppsConfig
		// values.
		return "容量：" + Packs.getPacks().getSize() + "/" + Packs.getPacks().getCur() + "\t贝利:"
				+ AppsConfig.gamepoint + "\t金币" + AppsConfig.rmb;
	}
	

	private void mQuickAction() {
		// Action ids 1 to 5 are the values QuickActionOnClick branches on. The same ActionItem
		// objects are shared across the popups, and each popup lists only the actions added to it,
		// in the order added.
		ActionItem setGoods = new ActionItem(1, "查看");
		ActionItem bugGoods = new ActionItem(2, "出售");
		ActionItem packGoods = new ActionItem(3, "装备");
		ActionItem useGoods = new ActionItem(4, "使用");
		ActionItem delGoods = new ActionItem(5, "销毁");

		equipmentActions = new QuickAction(getActivity());
		equipmentActions.addActionItem(setGoods);
		equipmentActions.addActionItem(bugGoods);
		equipmentActions.addActionItem(packGoods);
		equipmentActions.addActionItem(delGoods);

		propActions = new QuickAction(getActivity());
		propActions.addActionItem(setGoods);
		propActions.addActionItem(bugGoods);
		propActions.addActionItem(useGoods);
		propActions.addActionItem(delGoods);

		drugActions = new QuickAction(getActivity());
		drugActions.addActionItem(setGoods);
		drugActions.addActionItem(delGoods);

		materialActions = new QuickAction(getActivity());
		materialActions.addActionItem(setGoods);
		materialActions.addActionItem(bugGoods);
		materialActions.addActionItem(delGoods);		
		
		equipmentActions.setOnActionItemClickListener(new QuickActionOnClick());
		propActions.setOnActionItemClickListener(new QuickActionOnClick());
		drugActions.setOnActionItemClickListener(new QuickActionOnClick());
		materialActions.setOnActionItemClickListener(new QuickActionOnClick());
	}

	class QuickActionOnClick implements QuickAction.OnActionItemClickListener {
		@Override
		public void onItemClick(QuickAction quickAction, int pos, int actionId) {
			// A task object is built on every click, but only the view branch calls it.
			All_Fragment_PackAsyncTask all_Fragment_PackAsyncTask = new All_Fragment_PackAsyncTask(
					AppsConfig.appid, AppsConfig.GUID, AppsConfig.userid, context);
			if (actionId == 1) {// 查看属性
				// item and character_Pack are set in the same onListItemClick call, so the null
				// check on item also covers the uses of character_Pack.
				if (item != null) {
					System.out.println("查看");
					all_Fragment_PackAsyncTask.getGoodsInfo(character_Pack);
				}
			} else if (actionId == 2) {// 出售
				if (item != null) {
					System.out.println("出售");
					Intent intent=new Intent(getActivity(), Sell_UI.class);
					intent.putExtra("pack", item);
					// The result arrives in onActivityResult under sellrequestCode.
					startActivityForResult(intent,sellrequestCode);
				}

			} else if (actionId == 3) {// 装备
				if (item != null) {
					System.out.println("装备");
					// Equipping needs an item type equal to AppsConfig.type or 0, and an item
					// level of at most AppsConfig.LEVEL; e.g. a level 30 item with
					// AppsConfig.LEVEL 25 is refused with a toast before any server call.
					if (character_Pack.getType().intValue() == AppsConfig.type||character_Pack.getType().intValue()==0) {
						if (character_Pack.getLevel().intValue() <= AppsConfig.LEVEL) {
							// Arguments follow packGoodsAsyncTask's constructor: character type,
							// item type, equipment type, location 0, and the pack entry id as
							// ITEMID.
							new packGoodsAsyncTask(AppsConfig.type, character_Pack.getType(),
									character_Pack.getEquipmenttype(),0 , character_Pack.getId())
									.execute();
						} else {
							Toast.makeText(context, "您的等级不够", Constant.ToastTime).show();
						}

					} else {
						Toast.makeText(context, "装备与角色不符", Constant.ToastTime).show();
					}

				}
			} else if (actionId == 4) {// 使用
				if (item != null) {
					System.out.println("使用");
					new useGoodsAsyncTask(character_Pack.getItemId(),character_Pack.getId())
							.execute();
				}
			} else if (actionId == 5) {// 删除
				if (item != null) {
					new delGoodsAsyncTask(character_Pack.getId()).execute();
				}
			}
		}
	}

	// 使用任务
	class useGoodsAsyncTask extends AsyncTask<String, String, UseRpcSerializable> {
		private DialogHelper Dialog = null;
		private int ITEMID = 0;
		private int packID = 0;

		private useGoodsAsyncTask(int ITEMID, int packID) {
			this.ITEMID = ITEMID;
			this.packID = packID;
		}

		@Override
		protected UseRpcSerializable doInBackground(String... params) {
			 UseRpcSerializable use = null;
			// When offline, no call is made and null is returned, which onPostExecute reports as a
			// connection failure.
			if (new WebDBHelper().isonline(context)) {
				use = UseRpcUtils.getUseItemDao().use(AppsConfig.appid, AppsConfig.GUID,
						AppsConfig.userid, ITEMID, packID, 1);

				// Code 0 means the use succeeded; only then are the character attributes and the
				// full backpack fetched again.
				if (use != null && use.getCodes() == 0) {
					Role_Attribute pers = RpcUtils.getAttributeDao().getCharacterInfo(
							AppsConfig.appid, AppsConfig.GUID, AppsConfig.userid);

					new RoleAttribute(pers);

					Character_Pack_All pack = RpcUtils.getBackPackDao().getBackPackAll(
							AppsConfig.appid, AppsConfig.GUID, AppsConfig.userid);

					// Packs is replaced only when the server returns a non-empty list; otherwise
					// the old entries stay.
					if (pack != null && pack.getBackPackList().size() > 0) {

						Packs p = Packs.getPacks();

						p.clear();

						List<Character_Pack> ls = pack.getBackPackList();

						p.addAll(ls);

						// The current count and maximum come from the same response as the list,
						// so getinfo's numbers match it.
						p.setCur(pack.getCou());
						p.setMax(pack.getMax());

						Log.i("byop", "获取背包完成");
					}
				}

			}
			return use;
		}

		@Override
		protected void onPostExecute(UseRpcSerializable status) {
			// Dialog is created in onPreExecute on the UI thread, so it exists here only when the
			// task was started with execute.
			Dialog.stopProgressDialog();
			String s = "连接服务器失败";
			// A non-null status always shows the server's message; only code 0 also reloads the
			// list.
			if (status != null) {
				if (status.getCodes() == 0) {
					s = status.getMessage();
					updateinfo();
				} else {
					s = status.getMessage();
				}
			}
			Toast.makeText(context, s, Constant.ToastTime).show();
		}

		@Override
		protected void onPreExecute() {
			Dialog = new DialogHelper(context);
			Dialog.startProgressDialog();
			super.onPreExecute();
		}

	}

	// 装备任务
	class packGoodsAsyncTask extends AsyncTask<String, String, String> {

		private DialogHelper Dialog = null;

		private int CharactersType = 0;
		private int type = 0;
		private int equipmenttype = 0;
		private int location = 0;
		private int ITEMID = 0;

		private packGoodsAsyncTask(int CharactersType, int type, int equipmenttype, int location,
				int ITEMID) {
			this.CharactersType = CharactersType;
			this.type = type;
			this.equipmenttype = equipmenttype;
			this.location = location;
			this.ITEMID = ITEMID;
		}

		@Override
		protected String doInBackground(String... params) {
			String s = null;
			
			if (new WebDBHelper().isonline(context)) {
				
				// This first call's codes value, unless it is -1, is passed where
				// MountBackPackItems takes the location.
				RpcSerializable RpcLocation = RpcUtils.getBackPackDao().MountJzAndEh(AppsConfig.appid,AppsConfig.GUID,AppsConfig.userid,equipmenttype);

				if (RpcLocation != null) {
					if(RpcLocation.getCodes()!=-1){
					RpcSerializable rpcSerializable = RpcUtils.getBackPackDao()
							.MountBackPackItems(AppsConfig.appid, AppsConfig.GUID,
									AppsConfig.userid, CharactersType, type, equipmenttype,
									RpcLocation.getCodes(), ITEMID);

					if (rpcSerializable != null) {
						// Codes 0 to 4 each map to a fixed message; any other code reads as a
						// network failure.
						if (rpcSerializable.getCodes() == 0) {

							// After a successful mount the role attributes come from the
							// figure-role service, then the backpack is refetched and stored as in
							// useGoodsAsyncTask.
							Role_Attribute role =RpcUtils.getFigureRoleDao().serch_FigureRole_Attribute(AppsConfig.appid, AppsConfig.GUID,
									AppsConfig.userid);
							new RoleAttribute(role);
							Character_Pack_All pack = RpcUtils.getBackPackDao().getBackPackAll(
									AppsConfig.appid, AppsConfig.GUID, AppsConfig.userid);

							if (pack != null && pack.getBackPackList().size() > 0) {

								Packs p = Packs.getPacks();

								p.clear();

								List<Character_Pack> ls = pack.getBackPackList();

								p.addAll(ls);

								p.setCur(pack.getCou());
								p.setMax(pack.getMax());

								Log.i("byop", "获取背包完成");
							}
							// onPostExecute compares against this exact text to detect success, so
							// the two strings must stay identical.
							s = "装备成功";
						} else if (rpcSerializable.getCodes() == 1) {
							s = "装备与角色不符";

						} else if (rpcSerializable.getCodes() == 2) {
							s = "装备失败";

						} else if (rpcSerializable.getCodes() == 3) {
							s = "服务器异常";

						} else if (rpcSerializable.getCodes() == 4) {
							s = "装备不存在或等级不够";

						} else {
							s = "网络连接失败!";
						}
					} else {
						s = "网络连接失败!";
					}
					}else{
						s="装备失败";
					}
				} else {
					s = "网络连接失败!";
				}

			} else {
				s = "网络不可用!";
			}

			return s;
		}

		@Override
		protected void onPostExecute(String s) {
			Dialog.stopProgressDialog();

			if (s != null) {
				if (s.equals("装备成功")) {
					// On success no toast is shown; the entry from the last row tap is removed
					// from Packs before the reload.
					Packs.getPacks().remove(item.getId());

					updateinfo();

				} else {
					Toast.makeText(context, s, Constant.ToastTime).show();
				}
			}
		}

		@Override
		protected void onPreExecute() {
			Dialog = new DialogHelper(context);
			Dialog.startProgressDialog();
			super.onPreExecute();
		}

	}

	// 删除物品
	class delGoodsAsyncTask extends AsyncTask<String, String, RpcSerializable> {

		private DialogHelper Dialog = null;

		private int PACKITEMID = 0;

		public delGoodsAsyncTask(int PACKITEMID) {
			this.PACKITEMID = PACKITEMID;
		}

		@Override
		protected RpcSerializable doInBackground(String... params) {
			RpcSerializable rpcSerializable = null;
			// When offline, null is returned and reported below as a connection failure.
			if (new WebDBHelper().isonline(context)) {
				rpcSerializable = RpcUtils.getBackPackDao().DelBackPack(
						Integer.valueOf(AppsConfig.userid), Integer.valueOf(PACKITEMID));
			}
			return rpcSerializable;
		}

		@Override
		protected void onPostExecute(RpcSerializable rpcSerializable) {
			Dialog.stopProgressDialog();
			String s = null;
			if (rpcSerializable != null) {
				// Only code 0 removes the entry from Packs. Codes 1 and 2 have their own messages,
				// and any other code counts as a connection failure.
				if (rpcSerializable.getCodes() == 0) {
					// 清除背包集合某一个
					Packs.getPacks().remove(PACKITEMID);
					// 重新显示包包
					updateinfo();
					s = ("删除成功");
				} else if (rpcSerializable.getCodes() == 1) {

					s = ("删除失败");

				} else if (rpcSerializable.getCodes() == 2) {

					s = ("服务器异常");

				} else {
					s = "网络连接失败";
				}
			} else {
				s = "网络连接失败";
			}

			Toast.makeText(context, s, Constant.ToastTime).show();

		}

		@Override
		protected void onPreExecute() {
			Dialog = new DialogHelper(context);
			Dialog.startProgressDialog();
			super.onPreExecute();
		}

	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {

		// The tapped entry's category picks the popup: 1 equipment, 2 material, 3 prop, 4 drug;
		// any other value shows none but still records the entry.
		Object object = adapter.getItem(position);
		if (object instanceof Character_Pack) {
			character_Pack = backPackList.get(position);
			int Category = character_Pack.getCategory();
			if (Category == 1) {
				equipmentActions.show(v);
			} else if (Category == 2) {
				materialActions.show(v);
			} else if (Category == 3) {
				propActions.show(v);
			} else if (Category == 4) {
				drugActions.show(v);
			}
			// Stored right after the popup opens; its listener reads item only when the user picks
			// an action.
			item = (Character_Pack) object;
		}
	}

	private void updateinfo() {
		// A fragment the user has left by the time a request answers has no loaders to reload.
		if (getActivity() != null) {
			reset();
		}
	}
	
	
	public void reset() {
		// restartLoader discards loader 0 and calls the subclass's onCreateLoader again, so a
		// fresh load runs.
		getLoaderManager().restartLoader(0, null, this);
		// Runs right after the restart is queued; both need an attached fragment, which updateinfo
		// checks before calling reset.
		allInfoWidget.init();
	}
	
	/**
	 * Each subclass picks which entries to load, and its onLoadFinished must pass them to
	 * setViewsValues for the list to fill.
	 */
	@Override
	public abstract Loader<List<Character_Pack>>  onCreateLoader(int arg0, Bundle args);

}
