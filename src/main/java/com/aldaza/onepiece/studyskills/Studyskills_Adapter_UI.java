/*
 * Adapter for the list of skills the character can learn. Each row shows the skill's image, name,
 * berry cost and required level, plus a button. A click runs Add_Game_SkillAsyncTask for that
 * row's skill, which calls add_character_skill over RPC on a background thread with the app id,
 * GUID and user id from AppsConfig and the skill's ID and level. The task turns the response code
 * into a message, and the UI thread toasts it. No list refresh follows.
 */
package com.aldaza.onepiece.studyskills;

import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.aldaza.onepiece.config.AppsConfig;
import com.aldaza.onepiece.rpc.RpcUtils;
import com.aldaza.onepiece.utils.Constant;
import com.aldaza.onepiece.utils.WebDBHelper;
import com.aldaza.onepiece.utils.WebImage.ImageFile;
import com.aldaza.onepiece.utils.WebImage.WebImageView;
import com.aldaza.onepiece.utils.WebServiceUrl;
import com.soltetix.onepiece.R;
import com.cynelix.domain.RpcSerializable;
import com.cynelix.domain.Studyskills;

import java.util.List;

/**
 * 
 * 可学习技能列表的适配器
 */
 
 public class Studyskills_Adapter_UI extends BaseAdapter {
	private Context context;
	private LayoutInflater mInflater;
	/**
	 * Read directly on every bind and click, so it must be non-null and stay in step with what the
	 * list view shows.
	 */
	private List<Studyskills> studyskillslist;

	public Studyskills_Adapter_UI(Context context,
			List<Studyskills> studyskillslist) {
		this.context = context;
		this.studyskillslist = studyskillslist;
		this.mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return studyskillslist.size();
	}

	public Object getItem(int arg0) {
		return studyskillslist.get(arg0);
	}

	public long getItemId(int arg0) {
		// Row ids are positions, not skill ids.
		return arg0;
	}

	/**
	 * Stored as the row's tag so child views are looked up once per inflated row.
	 */
	public final class ViewHolder {
		public WebImageView ui_character_skill_ImageView;
		public TextView ui_character_skill_text;
		public Button ui_character_skill_button;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A recycled row reuses its tagged holder; only a new row inflates the layout and runs
		// findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater
					.inflate(R.layout.ui_character_skill_item, null);

			holder.ui_character_skill_button = (Button) convertView
					.findViewById(R.id.ui_character_skill_button);
			holder.ui_character_skill_text = (TextView) convertView
					.findViewById(R.id.ui_character_skill_text);
			holder.ui_character_skill_ImageView = (WebImageView) convertView
					.findViewById(R.id.ui_character_skill_ImageView);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The image address is WebImageURL followed by the skill's image path, passed through
		// ImageFile.ImageFileUrl.
		holder.ui_character_skill_ImageView.setImageUrl(ImageFile
				.ImageFileUrl(WebServiceUrl.WebImageURL
						+ studyskillslist.get(position).getImgpath()));
		holder.ui_character_skill_text.setText("技能名称:"
				+ studyskillslist.get(position).getSkillname() + "\n学习所需贝利:"
				+ studyskillslist.get(position).getGamepoint().intValue()
				+ "\n所需等级:" + studyskillslist.get(position).getLevel());

		// A fresh listener per bind keeps a recycled row tied to the position it now shows.
		holder.ui_character_skill_button
				.setOnClickListener(new ui_character_skill_buttonOnClickListener(
						position));

		return convertView;
	}

	class ui_character_skill_buttonOnClickListener implements View.OnClickListener {
		private int position;

		public ui_character_skill_buttonOnClickListener(int pos) {
			position = pos;
		}

		public void onClick(View v) {
			// The skill is fetched when the button is clicked, so it reflects the list at that
			// moment.
			Studyskills studyskills = studyskillslist.get(position);
			new Add_Game_SkillAsyncTask(studyskills).execute();
		}
	}

	class Add_Game_SkillAsyncTask extends AsyncTask<String, String, String> {
		private Studyskills studyskills;
		public RpcSerializable rpcSerializable = null;

		public Add_Game_SkillAsyncTask(Studyskills studyskills) {

			this.studyskills = studyskills;
		}

		@Override
		protected String doInBackground(String... params) {
			String result = null;
			WebDBHelper webdb = new WebDBHelper();
			// When offline, no RPC is made and the "network unavailable" text is returned.
			if (webdb.isonline(context)) {

				// The third argument is the user id, as the other trainer calls send it.
				rpcSerializable = RpcUtils
						.getStudyskillsDao()
						.add_character_skill(
								AppsConfig.appid,
								AppsConfig.GUID,
								AppsConfig.userid,
								studyskills.getID(),
								studyskills.getLevel());
				// Code 0 means learning started, and a null response or code 4 means a service
				// error. Code 1 means learning failed, 2 means already learned, 3 means the level
				// is too low, 5 means too few berries, and 6 means both are short. Any other code,
				// for example 7, asks the user to learn the previous skill first.
				if (rpcSerializable != null
						&& rpcSerializable.getCodes() == 0) {
					result = "正在学习";
				} else if (rpcSerializable == null) {
					result = "服务异常";
				} else if (rpcSerializable.getCodes() == 1) {
					result = "学习失败";

				} else if (rpcSerializable.getCodes() == 2) {
					result = "已学习";
				} else if (rpcSerializable.getCodes() == 3) {
					result = "当前角色等级不足";
				} else if (rpcSerializable.getCodes() == 4) {
					result = "服务异常";
				} else if (rpcSerializable.getCodes() == 5) {
					result = "当前角色贝利不足";
				} else if (rpcSerializable.getCodes() == 6) {
					result = "当前角色贝利和等级均不足";
				} else {
					result = "请先学习上一技能";
				}

			} else {
				result = "网络不可用!";
			}

			return result;

		}

		@Override
		protected void onPostExecute(String result) {
			if (result.equals("正在学习")) {

			}
			// Every result, success included, is shown only as a toast.
			Toast.makeText(context, result, Constant.ToastTime).show();
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
		}
	}
}
