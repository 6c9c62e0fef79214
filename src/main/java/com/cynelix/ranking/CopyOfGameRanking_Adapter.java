/*
 * Feeds a ListView with money-ranking rows: each GameRanking in the list given to the constructor
 * becomes one game_ranking_item row showing its rank, nickname and game points. Rows are recycled
 * through a ViewHolder stored in the view's tag. The top three ranks get their own name colours.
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
 * 金钱排行榜列表适配器
 * 
 */
public class CopyOfGameRanking_Adapter extends BaseAdapter {
	private LayoutInflater listContainer;// 视图容器
	private Context context = null;
	private List<GameRanking> list = null;

	public CopyOfGameRanking_Adapter(Context context, List<GameRanking> list) {
		this.context = context;
		this.list = list;
		listContainer = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The row count follows the list passed in, so a null list makes this call fail.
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
		// A row is inflated only when no recycled view is offered. The holder kept as its tag
		// spares later findViewById lookups on reuse.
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

		// The rank is the position plus one, so position 4 reads 第5名 followed by the nickname.
		viewHolder.ui_game_ranking_name.setText("第" + (position + 1) + "名： "
				+ gameRanking.getNickname());

		// The text view named for level shows the money value here, as "$: " plus the game points.
		viewHolder.ui_game_ranking_levle.setText("$: "
				+ gameRanking.getGamepoint());

		// Every branch sets a colour, including white for rank 4 and below, because a recycled row
		// would otherwise keep the colour of the row it last showed.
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
