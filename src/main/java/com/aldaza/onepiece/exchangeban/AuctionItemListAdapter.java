/*
 * Renders Auction entries as AuctionWidgetItem rows, and removes entries by auction id after a
 * purchase.
 */
package com.aldaza.onepiece.exchangeban;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.aldaza.onepiece.common.ItemListAdapter;
import com.cynelix.domain.Auction;

/**
 * 兑换item
 */
public class AuctionItemListAdapter extends ItemListAdapter<Auction> {

	public AuctionItemListAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each new row stores itself as its own tag, so a recycled convertView returns that same
		// row to be rebound to the new position's Auction.
		View view = convertView != null ? (View) convertView.getTag(): null;
		if (view != null) {
			AuctionWidgetItem tw = (AuctionWidgetItem) view;
			Auction b = this.getData(position);
			tw.setAuction( b);
			view = tw;
		} else {
			AuctionWidgetItem tw = new AuctionWidgetItem(context);
			Auction b = this.getData(position);
			tw.setAuction(b);
			view = tw;
			view.setTag(tw);
		}
		return view;
	}
	
	/**
	 * Removes entries whose id matches from the backing list. It does not notify, so the caller
	 * runs notifyDataSetChanged.
	 */
	public void removeById(int id) {
		for (int i = 0; i < this.getCount(); i++) {
			Auction auction=this.getData(i);
			if (auction.getId() == id) {
				datas.remove(auction);
			}
		}
	}

}
