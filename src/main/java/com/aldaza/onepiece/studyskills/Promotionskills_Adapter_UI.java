/*
 * Adapter that binds each promotable Studyskills to a row with an image, a name, a level and a
 * button. A click runs a two-step flow. First, Serch_character_skill_promotionnet_AsyncTask
 * fetches that skill's promotion details over RPC and copies them into the adapter's fields. Then
 * show() builds a confirmation dialog from those fields, and accepting it runs
 * Promotion_Game_SkillAsyncTask, which asks the server to upgrade the skill and toasts the result.
 * The stat fields are shared state that only the latest lookup fills, so show() must run after a
 * successful lookup. Every RPC sends the app id, GUID and user id from AppsConfig plus the skill's
 * game skill id.
 */
package com.aldaza.onepiece.studyskills;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import com.cynelix.domain.StudyskillsRpcSerializable;

import java.util.List;

/**
 * 
 * 技能升级列表的适配器
 */

public class Promotionskills_Adapter_UI extends BaseAdapter {
	private Context context = null;
	private LayoutInflater mInflater;
	private List<Studyskills> studyskillslist;
	/**
	 * Latest lookup response, assigned on the background thread and replaced on each click.
	 */
	private StudyskillsRpcSerializable studyskillsRpcSerializable;
	/**
	 * Copied from the lookup response in doInBackground and read by show(); each successful lookup
	 * overwrites all of these.
	 */
	private String name;
	private int Level;
	private int magic_attack;
	private int magica_defense;
	private int consumption_mp;
	private int physics_attack;
	private int physics_defense;
	private int skillevel;
	private int hp;
	private int mp;
	private int gamepoint;

	public Promotionskills_Adapter_UI(Context context,
			List<Studyskills> studyskillslist) {
		this.context = context;
		this.studyskillslist = studyskillslist;
		this.mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		// The list passed to the constructor must be non-null; the adapter reads it directly and
		// keeps no copy of its own.
		return studyskillslist.size();
	}

	public Object getItem(int arg0) {
		return studyskillslist.get(arg0);
	}

	public long getItemId(int arg0) {
		// Row ids are simply positions, so they are not stable if the list changes.
		return arg0;
	}

	/**
	 * Stored as the row view's tag so findViewById runs once per inflated row, not on every bind.
	 */
	public final class ViewHolder {
		public WebImageView ui_character_skill_promotion_ImageView;
		public TextView ui_character_skill_promotion_text;
		public Button ui_character_skill_promotion_button;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A null convertView means no recycled row is available, so a new one is inflated and its
		// holder attached.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(
					R.layout.ui_character_skill_promotion_item, null);

			holder.ui_character_skill_promotion_button = (Button) convertView
					.findViewById(R.id.ui_character_skill_promotion_button);
			holder.ui_character_skill_promotion_text = (TextView) convertView
					.findViewById(R.id.ui_character_skill_promotion_text);
			holder.ui_character_skill_promotion_ImageView = (WebImageView) convertView
					.findViewById(R.id.ui_character_skill_promotion_ImageView);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The image address is WebImageURL followed by the skill's image path, passed through
		// ImageFile.ImageFileUrl.
		holder.ui_character_skill_promotion_ImageView.setImageUrl(ImageFile
				.ImageFileUrl(WebServiceUrl.WebImageURL
						+ studyskillslist.get(position).getImgpath()));
		holder.ui_character_skill_promotion_text.setText("技能名称:"
				+ studyskillslist.get(position).getSkillname() + "\n技能等级："
				+ studyskillslist.get(position).getSkillevel());

		// A new listener is set on every bind so that a recycled row always acts on its current
		// position.
		holder.ui_character_skill_promotion_button
				.setOnClickListener(new ui_character_skill_buttonOnClickListener(
						position));
		// Skill level 10 is treated as the maximum; only the button label changes, and the click
		// handler stays attached.
		if (studyskillslist.get(position).getSkillevel() == 10) {
			holder.ui_character_skill_promotion_button.setText("已是最高级技能");
		}
		return convertView;
	}

	class ui_character_skill_buttonOnClickListener implements View.OnClickListener {
		private int position;

		public ui_character_skill_buttonOnClickListener(int pos) {
			position = pos;
		}

		public void onClick(View v) {
			// The skill is read from the list when the button is clicked, not when the row is
			// bound.
			Studyskills studyskills = studyskillslist.get(position);
			new Serch_character_skill_promotionnet_AsyncTask(studyskills)
					.execute();
		}
	}

	/**
	 * Performs the upgrade itself; it is started only from the confirmation dialog's positive
	 * button.
	 */
	class Promotion_Game_SkillAsyncTask extends
			AsyncTask<String, String, String> {
		private Studyskills studysk;
		public RpcSerializable rpcSerializable = null;

		public Promotion_Game_SkillAsyncTask(Studyskills st) {

			studysk = st;
		}

		@Override
		protected String doInBackground(String... params) {
			String result = null;
			WebDBHelper webdb = new WebDBHelper();
			// When offline, the upgrade RPC is skipped and the "network unavailable" text is
			// returned.
			if (webdb.isonline(context)) {
				rpcSerializable = RpcUtils.getStudyskillsDao()
						.update_character_skill_promotion(AppsConfig.appid,
								AppsConfig.GUID, AppsConfig.userid,
								studysk.getGame_skill_id());
				// Code 0 means upgraded, 2 means level or berries are short, 1 means the upgrade
				// failed, and 4 or a null response mean the connection failed. Any other code
				// reads as a failed upgrade.
				if (rpcSerializable != null
						&& rpcSerializable.getCodes() == 0) {
					result = "升级完毕请刷新您的技能";
				} else if (rpcSerializable == null) {
					result = "连接失败";
				} else if (rpcSerializable.getCodes() == 2) {
					result = "等级或贝利不足";
				} else if (rpcSerializable.getCodes() == 1) {
					result = "升级失败";
				} else if (rpcSerializable.getCodes() == 4) {
					result = "连接失败";
				} else {
					result = "升级失败";
				}
			} else {
				result = "网络不可用!";
			}

			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			if (result.equals("升级完毕")) {

			}
			// Every outcome, success included, is reported only through this toast; the list is
			// not refreshed here.
			Toast.makeText(context, result, Constant.ToastTime).show();
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
		}
	}

	/**
	 * Looks up the promotion details for one skill and, on success, opens the confirmation dialog
	 * built from them.
	 */
	class Serch_character_skill_promotionnet_AsyncTask extends
			AsyncTask<String, String, String> {
		private Studyskills studysk;

		public Serch_character_skill_promotionnet_AsyncTask(Studyskills st) {

			studysk = st;
		}

		@Override
		protected String doInBackground(String... params) {
			String result = null;
			WebDBHelper webdb = new WebDBHelper();
			if (webdb.isonline(context)) {
				try {
					studyskillsRpcSerializable = RpcUtils
							.getStudyskillsDao()
							.serch_character_skill_promotionnet(
									AppsConfig.appid, AppsConfig.GUID,
									AppsConfig.userid, studysk.getGame_skill_id());
					// The list is taken from the response before it is checked for codes.
					List<Studyskills> studyskilslist = studyskillsRpcSerializable
							.getStudyskillsList();
					if (studyskillsRpcSerializable != null) {
						if (studyskillsRpcSerializable.getCodes() == 0) {
							result = "查询成功";
							// Each element overwrites the same fields, so the last one wins. With
							// an empty list, no field changes, and show() displays the values from
							// the previous lookup.
							for (Studyskills studyskills : studyskilslist) {
								System.out
										.println(studyskills.getSkillname()
												+ studyskills
														.getConsumption_mp()
												+ magic_attack + "------------");
								name = studyskills.getSkillname();
								Level = studyskills.getLevel();
								magic_attack = studyskills.getMagic_attack();
								magica_defense = studyskills
										.getMagica_defense();
								consumption_mp = studyskills
										.getConsumption_mp();
								physics_attack = studyskills
										.getPhysics_attack();
								physics_defense = studyskills
										.getPhysics_defense();
								skillevel = studyskills.getSkillevel();
								hp = studyskills.getHp();
								mp = studyskills.getMp();
								gamepoint = studyskills.getGamepoint();

							}

						} else {

							// Code 1 means the skill is already at its highest level; code 2 and
							// any other non-zero code read as a connection failure.
							if (studyskillsRpcSerializable.getCodes() == 1) {
								result = "已是当前技能最高等级";
							} else if (studyskillsRpcSerializable.getCodes() == 2) {
								result = "连接失败";

							} else {
								result = "连接失败";

							}

						}
					} else {
						result = "连接失败";
					}

				} catch (Exception e) {
					e.printStackTrace();
					result = "连接失败";
				}
			} else {
				result = "网络不可用!";
			}

			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			if (result != null) {
				// Must match the literal set in doInBackground; only that result opens the dialog,
				// and every other result is toasted.
				if (result.equals("查询成功")) {

					show();
				} else {

					Toast.makeText(context, result, Constant.ToastTime).show();
				}
			} else {
				Toast.makeText(context, "网络连接失败", Constant.ToastTime).show();

			}
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
		}

		/**
		 * Builds the dialog text from the fields the lookup just filled, so it must run on the UI
		 * thread after a successful doInBackground.
		 */
		private void show() {
			// Only positive stat gains are listed. For example, magic_attack 5 with hp 0 adds just
			// the magic attack line.
			String bonuses = "";
			if (magic_attack > 0) {
				bonuses += "\n 魔法攻击: " + magic_attack;
			}
			if (magica_defense > 0) {
				bonuses += "\n 魔法防御:" + magica_defense;
			}
			if (physics_attack > 0) {
				bonuses += "\n 物理攻击" + physics_attack;
			}
			if (physics_defense > 0) {
				bonuses += "\n 物理防御" + physics_defense;
			}
			if (hp > 0) {
				bonuses += "\n 血量增加：" + hp + "点";
			}
			if (mp > 0) {
				bonuses += "\n 魔法增加：" + mp + "点";
			}
			AlertDialog.Builder builder = new  AlertDialog.Builder(context);
			builder.setTitle("是否升级");
			builder.setMessage("技能名称:" + name + "\n技能等级：" + skillevel
					+ "\n所需贝利:" + gamepoint + "\n学习所需等级：" + Level
					+ "\n每次需魔法量:" + consumption_mp + bonuses);
			builder.setPositiveButton("是",
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface arg0, int arg1) {

							// Upgrades the same Studyskills this lookup was started with, not a
							// skill inferred from the shared fields.
							new Promotion_Game_SkillAsyncTask(studysk)
									.execute();
						}
					});

			// The negative button does nothing beyond the default dismissal of the AlertDialog.
			builder.setNegativeButton("否",
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {

						}
					});
			builder.create().show();
		}
	}
}
