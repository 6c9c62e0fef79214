/*
 * List adapter that draws each channel chat message through a GameChannelTalkWidget and reuses
 * recycled rows.
 */
package com.aldaza.onepiece.talk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.aldaza.onepiece.common.ItemListAdapter;
import com.cynelix.domain.GameChannelTalk;

public class TalkChannelItemListAdapter extends ItemListAdapter<GameChannelTalk> {

	public TalkChannelItemListAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		if (convertView != null) {
			// A row built here stores itself as its own tag, so the tag is the widget to reuse. A
			// recycled view without that tag gets a fresh widget instead.
			view = (View) convertView.getTag();
		}
		if (view == null) {
			view = new GameChannelTalkWidget(context);
			GameChannelTalk  talk = getData(position);
			((GameChannelTalkWidget) view).setTalk(talk);
			view.setTag(view);
		} else {
			GameChannelTalk  talk = getData(position);
			((GameChannelTalkWidget) view).setTalk(talk);
		}
	
		return view;
	}
}
