/*
 * Lists the player's backpack items in a list fragment that is filled once by an AsyncTaskLoader.
 * onActivityCreated finds the views, copies appid and GUID from AppsConfig into static fields,
 * sets the adapter, hides the list and starts loader 0. GetAllPacks reads those statics in the
 * background, stores the whole reply in the static character_Pack_All and returns its item list.
 * onLoadFinished shows the list and, for non-null data, fills the capacity label and adapter and
 * builds the quick-action popup that list taps open.
 */
package com.aldaza.onepiece.exchangeban;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.aldaza.onepiece.config.AppsConfig;
import com.aldaza.onepiece.pack.ListAdapter_Framment;
import com.aldaza.onepiece.pack.ListFragment;
import com.aldaza.onepiece.rpc.RpcUtils;
import com.soltetix.onepiece.R;
import com.cynelix.domain.Character_Pack;
import com.cynelix.domain.Character_Pack_All;

import java.util.List;

import net.londatiga.android.ActionItem;
import net.londatiga.android.QuickAction;

/***
 * 
 * 背包中所有物品界面
 * 
 * **/
public class Equipment_Fragment extends ListFragment implements
		LoaderManager.LoaderCallbacks<List<Character_Pack>> {
	/**
	 * These are static because the static GetAllPacks loader reads them, and it has no access to
	 * instance fields; all instances share them.
	 */
	private static String appid = null;
	private static String GUID = null;
	private static Character_Pack_All character_Pack_All = null;
	private TextView ui_packs_all_fragment_Number_TextView = null;
	private ListAdapter_Framment adapter = null;
	private QuickAction mQuickAction = null;
	/**
	 * The pack last tapped in the list, which the popup's "查看" action reads.
	 */
	private Character_Pack item = null;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		View view = getView();
		findViews(view);
		setViews();

		adapter = new ListAdapter_Framment(getActivity());
		setListAdapter(adapter);
		// Shows the progress state until onLoadFinished calls setListShown(true).
		setListShown(false);
		setHasOptionsMenu(true);
		// setViews has already run at this point, so appid and GUID are set before the loader
		// reads them.
		getLoaderManager().initLoader(0, null, this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater
				.inflate(R.layout.ui_packs_all_fragment, container, false);
	}

	private void findViews(View view) {
		ui_packs_all_fragment_Number_TextView = (TextView) view
				.findViewById(R.id.ui_packs_all_fragment_Number_TextView);
	}

	/**
	 * 此操作系统需要在获得数据前面
	 * */
	private void setViews() {
		getListView().setDivider(null);
		getListView().setCacheColorHint(Color.TRANSPARENT);
		appid = AppsConfig.appid;
		GUID = AppsConfig.GUID;
	}

	private void setViewsValues(List<Character_Pack> backPackList) {

		// The label is left unchanged unless both values are present; for example, max 50 and cou
		// 12 show "容量：50/12", with max first.
		if (character_Pack_All.getMax() != null
				&& character_Pack_All.getCou() != null)
			ui_packs_all_fragment_Number_TextView.setText("容量：" + 
					character_Pack_All.getMax() + "/" + character_Pack_All.getCou());
		adapter.setBackPackList(backPackList);
		adapter.notifyDataSetChanged();

		// A fresh popup is built on every finished load that has data.
		mQuickAction();
	}

	/**
	 * 构建弹出框
	 */
	private void mQuickAction() {
		ActionItem viewItem = new ActionItem(1, "查看");
		ActionItem equipItem = new ActionItem(2, "装备");
		ActionItem sellItem = new ActionItem(3, "出售");
		ActionItem destroyItem = new ActionItem(4, "销毁");
		mQuickAction = new QuickAction(getActivity());
		mQuickAction.addActionItem(viewItem);
		mQuickAction.addActionItem(equipItem);
		mQuickAction.addActionItem(sellItem);
		mQuickAction.addActionItem(destroyItem);
		mQuickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
			@Override
			public void onItemClick(QuickAction quickaction, int pos,
					int actionId) {
				quickaction.getActionItem(pos);
				// Only action id 1 does anything: it prints the selected pack's name once a pack
				// has been tapped.
				if (actionId == 1) {
					if (item != null)
						System.out.println(item.getName());
				}

			}
		});
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		Object object = adapter.getItem(position);
		if (object instanceof Character_Pack) {
			mQuickAction.show(v);
			// This is set right after show, before the user can pick an action, so the popup
			// always acts on this row.
			item = (Character_Pack)object;
		}
	}

	@Override
	public Loader<List<Character_Pack>> onCreateLoader(int id, Bundle args) {
		return new GetAllPacks(getActivity());
	}

	@Override
	public void onLoadFinished(Loader<List<Character_Pack>> loader,
			List<Character_Pack> data) {
		setListShown(true);
		// Null data leaves the list visible but keeps its earlier contents.
		if (data != null)
			setViewsValues(data);
	}

	@Override
	public void onLoaderReset(Loader<List<Character_Pack>> loader) {
	}

	/**
	 * 用于查询所有背包物品
	 * **/
	private static class GetAllPacks extends
			AsyncTaskLoader<List<Character_Pack>> {

		public GetAllPacks(Context context) {
			super(context);
		}

		@Override
		public List<Character_Pack> loadInBackground() {
			// GUID must be a decimal integer string, since it is also passed parsed as an int.
			character_Pack_All = RpcUtils.getBackPackDao().getBackPackAllType(
					appid, GUID, Integer.parseInt(GUID), 1);
			return character_Pack_All != null ? character_Pack_All
					.getBackPackList() : null;
		}

		@Override
		protected void onStartLoading() {
			// Every start forces a new fetch instead of delivering an earlier result.
			forceLoad();
		}
	}
}
