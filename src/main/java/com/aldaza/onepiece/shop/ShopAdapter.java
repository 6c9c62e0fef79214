/*
 * Backs a list with one prebuilt ShopItem view per Item. setItems builds every view up front, and
 * getView returns the stored view for the position, ignoring convertView.
 */
package com.aldaza.onepiece.shop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cynelix.domain.Item;

import java.util.ArrayList;
import java.util.List;

public class ShopAdapter extends BaseAdapter {
	private List<Item> items;
	private Context context;
	public List<ShopItem> shopItems;

	@Override
	public int getCount() {
		return shopItems != null ? shopItems.size() : 0;
	}

	public ShopAdapter(Context context) {
		this.context = context;
	}

	public void setItems(List<Item> items) {
		this.items = items;
		shopItems = new ArrayList<ShopItem>();
		for (Item t : items) {
			ShopItem shopItem = new ShopItem(context);
			shopItem.setItem(t);
			shopItems.add(shopItem);
		}
	}

	@Override
	public Object getItem(int position) {
		// Returns the Item, not its view, which ShopFragment relies on when it checks instanceof
		// Item.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return shopItems.get(position);
	}
}
