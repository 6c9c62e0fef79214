/*
 * Feeds a ListView with level-ranking rows: each GameRanking in the list becomes one
 * game_ranking_item row showing its rank, nickname and level. Views are reused through a
 * ViewHolder held in the row's tag, and ranks one to three are coloured red, green and blue.
 */
package com.cynelix.ranking;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soltetix.onepiece.R;
import com.cynelix.domain.GameRanking;

import java.util.List;

/**
 * 
 * 等级排行榜列表适配器
 * 
 */
public class GameRanking_Adapter extends BaseAdapter {
	private LayoutInflater listContainer;// 视图容器
	private Context context = null;
	private List<GameRanking> list = null;

	public GameRanking_Adapter(Context context, List<GameRanking> list) {
		this.context = context;
		this.list = list;
		listContainer = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The count comes straight from the constructor's list and is read on every layout pass,
		// so changes to that list show up on the next redraw.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// New rows are inflated and their two text views looked up once. Reused rows take the
		// cached holder from getTag instead.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = listContainer.inflate(R.layout.game_ranking_item,
					null);
			viewHolder.ui_game_ranking_levle = (TextView) convertView
					.findViewById(R.id.ui_game_ranking_levle);
			viewHolder.ui_game_ranking_name = (TextView) convertView
					.findViewById(R.id.ui_game_ranking_name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		GameRanking gameRanking = list.get(position);

		// The rank label counts from one: position 0 gives 第1名.
		viewHolder.ui_game_ranking_name.setText("第" + (position + 1) + "名: "
				+ gameRanking.getNickname());

		// The level text view carries "lv.：" followed by the entry's level.
		viewHolder.ui_game_ranking_levle.setText("lv.："
				+ gameRanking.getLevel());

		// White is set explicitly for positions 3 and up so that a reused row never keeps a podium
		// colour.
		if (position == 0)
			viewHolder.ui_game_ranking_name.setTextColor(Color.RED);
		else if (position == 1)
			viewHolder.ui_game_ranking_name.setTextColor(Color.GREEN);
		else if (position == 2)
			viewHolder.ui_game_ranking_name.setTextColor(Color.BLUE);
		else
			viewHolder.ui_game_ranking_name.setTextColor(Color.WHITE);

		return convertView;

	}

	public final class ViewHolder {
		public TextView ui_game_ranking_levle;
		public TextView ui_game_ranking_name;
	}


	
	
}
