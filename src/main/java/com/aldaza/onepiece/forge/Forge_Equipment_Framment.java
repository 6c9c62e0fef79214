/*
 * Lists the equipment entries of the cached pack and lets the user view or forge one. A loader
 * reads type-1 entries from the shared Packs cache into ListAdapter_Framment. Tapping a row stores
 * it as the selected item and pops up a QuickAction menu. Forging runs getForgeAsyncTask, which
 * calls the forge RPC and, on code 0, refetches the whole pack into the cache. The loader is then
 * restarted so the list reflects the new state, and failures are shown as toasts.
 */
package com.aldaza.onepiece.forge;

import android.content.Context;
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
import android.widget.Toast;

import com.aldaza.onepiece.config.AppsConfig;
import com.aldaza.onepiece.pack.ListFragment;
import com.aldaza.onepiece.pack.Packs;
import com.aldaza.onepiece.rpc.RpcUtils;
import com.aldaza.onepiece.utils.Constant;
import com.aldaza.onepiece.utils.DialogHelper;
import com.aldaza.onepiece.utils.WebDBHelper;
import com.soltetix.onepiece.R;
import com.github.fenvomex.AsyncLoader;
import com.cynelix.domain.Character_Pack;
import com.cynelix.domain.Character_Pack_All;
import com.cynelix.domain.Character_Pack_Equipment;
import com.cynelix.domain.ForgeRpcSerializable;

import java.util.List;

import net.londatiga.android.ActionItem;
import net.londatiga.android.QuickAction;

public class Forge_Equipment_Framment extends ListFragment  implements
LoaderManager.LoaderCallbacks<List<Character_Pack>>{
	/**
	 * setViews copies these from AppsConfig; the forge task reads AppsConfig directly instead.
	 */
	private static String appid = null;
	private static String GUID = null;
	private ListAdapter_Framment adapter = null;
	/**
	 * setViewsValues rebuilds this after each non-null load, and row taps depend on it existing.
	 */
	private QuickAction mQuickAction = null;
	private static Character_Pack_Equipment character_Pack_Equipment = null;
	/**
	 * Holds the last tapped row, which the menu actions read.
	 */
	private Character_Pack item = null;
	private Context context = null;
	private DialogHelper Dialog = null;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		this.getView();
		context = this.getActivity();
		this.setViews();
		Dialog = new DialogHelper(context);
		this.adapter = new ListAdapter_Framment(this.getActivity());
		this.setListAdapter(this.adapter);
		// Hides the list behind a progress indicator until onLoadFinished reveals it.
		this.setListShown(false);
		this.setHasOptionsMenu(true);
		// Loader id 0 is shared with reset, which restarts this same loader to reread the cache.
		this.getLoaderManager().initLoader(0, null, this);
	}

	/**
	 * Reset loader
	 */
	public void reset() {
		this.getLoaderManager().restartLoader(0, null, this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.ui_forge_fragment, container,
				false);
	}

	private void setViews() {
		
		this.getListView().setDivider(null);
		this.getListView().setCacheColorHint(Color.TRANSPARENT);
		Forge_Equipment_Framment.appid = AppsConfig.appid;
		Forge_Equipment_Framment.GUID = AppsConfig.GUID;
	}
	
	private void setViewsValues(List<Character_Pack> backPackList) {
		adapter.setBackPackList(backPackList);
		adapter.notifyDataSetChanged();
		this.mQuickAction();
	}

	/**
	 * The ids 1 and 2 given to these items are the actionId values matched in the click listener.
	 */
	private void mQuickAction() {
		final ActionItem viewItem = new ActionItem(1, "查看");
		final ActionItem forgeItem = new ActionItem(2, "强化");
		this.mQuickAction = new QuickAction(this.getActivity());
		this.mQuickAction.addActionItem(viewItem);
		this.mQuickAction.addActionItem(forgeItem);
		this.mQuickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
			@Override
			public void onItemClick(QuickAction source, int pos, int actionId) {
				// A helper task is built on every menu click, but only the view action uses it.
				forge_Fragment_PackAsyncTask task = new forge_Fragment_PackAsyncTask(
						AppsConfig.appid, AppsConfig.GUID,
						Integer.valueOf(AppsConfig.userid), context);
				if (actionId == 1) {
					if (Forge_Equipment_Framment.this.item != null) {
						System.out.println("查看");
						task.getGoodsInfo(item);
					}
				} else if (actionId == 2) {
					if (Forge_Equipment_Framment.this.item != null){ 
						// Passes the entry's id as the pack id and its quality as the forging
						// value.
						new getForgeAsyncTask(item.getId(),item.getQuality()).execute();
					}
				} else if (actionId == 3) {
					if (Forge_Equipment_Framment.this.item != null) {
						System.out.println(item.getName());
					}
				}
				
			}
		});
	}
	
	@Override
	public void onListItemClick(ListView l, View v, int position, long id){
		Object clickItem =  adapter.getItem(position);
		if (clickItem instanceof Character_Pack) {
			// The menu appears before item is assigned. The listener runs later, on a user choice,
			// by which time item holds this row.
			this.mQuickAction.show(v);
			this.item = (Character_Pack) clickItem;
		} 
	}

	@Override
	public Loader<List<Character_Pack>> onCreateLoader(int arg0, Bundle arg1) {
		return new GetAllPacks(getActivity());
	}

	@Override
	public void onLoadFinished(Loader<List<Character_Pack>> arg0,
			List<Character_Pack> arg1) {
		setListShown(true);
		// A null list leaves the adapter's previous rows in place but still reveals the list.
		if (arg1 != null) {
			setViewsValues(arg1);
		}
	}

	@Override
	public void onLoaderReset(Loader<List<Character_Pack>> paramLoader) {

	}

	private static class GetAllPacks extends AsyncLoader<List<Character_Pack>> {

		public GetAllPacks(Context context) {
			super(context);
		}

		@Override
		public List<Character_Pack> loadInBackground() {
			// Reads from the in-memory cache, not the network; a successful forge refills that
			// cache before the reload.
			return Packs.getPacks().findByType(1);
		}
	}
		
		class getForgeAsyncTask extends AsyncTask<String, String, String> {
			private int forging;
			private Integer PACKID;
			
			/**
			 * The argument order is (pack id, forging), the reverse of the field assignments
			 * below.
			 */
			public getForgeAsyncTask(Integer PACKID,int forging) {
				this.forging = forging;
				this.PACKID = PACKID;
			}
			
			@Override
			protected String doInBackground(String... arg0) {
				// Starts as the success text, so code 0 keeps it whether or not the pack refetch
				// below succeeds.
				String message = "强化装备成功";
				if (new WebDBHelper().isonline(context)) {
					ForgeRpcSerializable forgeResult=RpcUtils.getForgeDao().forge(AppsConfig.appid,AppsConfig.GUID,AppsConfig.userid,PACKID,forging);
                    if (forgeResult!=null) {
                    	if(forgeResult.getCodes()==0){
                        	Character_Pack_All back = RpcUtils.getBackPackDao()
									.getBackPackAll(AppsConfig.appid, AppsConfig.GUID,
											AppsConfig.userid);
							// A null or empty pack reply leaves the old cache untouched.
							if (back != null && back.getBackPackList().size() > 0) {
								Packs pack = Packs.getPacks();
								// Clearing before adding replaces the cache contents, and the cur
								// and max counts come from the same reply.
								pack.clear();
								List<Character_Pack> backpackList =back.getBackPackList();
								pack.addAll(backpackList);
								pack.setCur(back.getCou());
								pack.setMax(back.getMax());
								Log.i("byop", "获取背包完成");
							}
                    	}
                    	else if(forgeResult.getCodes()==1) message="未成功强化装备";
                    	else if(forgeResult.getCodes()==2) message="强化装备时失败";
                    	else if(forgeResult.getCodes()==3) message="材料不足";
                    	else if(forgeResult.getCodes()==4) message="使用材料失败";
                    	else if(forgeResult.getCodes()==5) message="服务器异常";
                    	else if(forgeResult.getCodes()==6) message="已经强化到顶级";
                    	else if(forgeResult.getCodes()==7) message="没有这件装备";
                    	else  message="连接服务器失败";
					}else  message="连接服务器失败";
					}else {
						message="网络不可用!";
					}
				return message;
			}

			@Override
			protected void onPostExecute(String result) {
				Dialog.stopProgressDialog();
				// On success, reloading from the refreshed cache replaces a toast. A fragment the user
				// has left has no loaders to reload.
				if(result.equals("强化装备成功")){
					if (getActivity() != null) {
						Forge_Equipment_Framment.this.reset();
					}
    			}else{
    					Toast.makeText(context, result, Constant.ToastTime).show();
    			}
				
				super.onPostExecute(result);
			}

			@Override
			protected void onPreExecute() {
				Dialog.startProgressDialog();
				super.onPreExecute();
			}
		}
	
}
