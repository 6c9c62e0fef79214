/*
 * Sends a hunt result to the server off the UI thread and then routes the user to the next screen.
 * onPreExecute shows a progress dialog. doInBackground checks connectivity and calls
 * CharactersUpgrades with the player ids, NPC id and remaining HP and MP, then turns the reply
 * code into a message string. onPostExecute hides the dialog, shows that message and opens either
 * the drop screen or the NPC screen, finishing the current activity.
 */
package com.aldaza.onepiece.hunt;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.aldaza.onepiece.config.AppsConfig;
import com.aldaza.onepiece.npc.Npc_UI;
import com.aldaza.onepiece.rpc.RpcUtils;
import com.aldaza.onepiece.utils.Constant;
import com.aldaza.onepiece.utils.DialogHelper;
import com.aldaza.onepiece.utils.RoleAttribute;
import com.aldaza.onepiece.utils.WebDBHelper;
import com.cynelix.domain.Role_Attribute;
import com.cynelix.domain.RpcSerializable;

public class Hunt_AsyncTask extends AsyncTask<String, String, String> {
	private Activity context = null;
	private DialogHelper Dialog = null;
	private Role_Attribute role_Attribute = null;

	/**
	 * GamePoing and exp are only forwarded as string extras to the drop screen; NPCID 0 marks a
	 * lost fight.
	 */
	private int GamePoing, exp, charactersHp, NPCID, charactersMp;

	public Hunt_AsyncTask(int GamePoing, int exp, int charactersHp,
			int charactersMp, Activity context, int NPCID) {
		this.GamePoing = GamePoing;
		this.exp = exp;
		this.charactersHp = charactersHp;
		this.context = context;
		this.NPCID = NPCID;
		this.charactersMp = charactersMp;
		this.Dialog = new DialogHelper(this.context);
	};

	@Override
	protected String doInBackground(String... arg0) {
		String Codes = "";
		// When offline, the RPC is skipped and the returned message matches neither success
		// string, so onPostExecute sends the user back to the NPC screen.
		if (new WebDBHelper().isonline(context)) {
			if (NPCID != 0) {// 如果不等于0说明胜利
				Codes = this.huntservice(NPCID);
			} else {
				Codes = this.huntservice(0);
			}
		} else {
			Codes = "网络不可用!";
		}

		return Codes;
	}

	private String huntservice(int NPCID) {

		String Codes = "";
		// Integer.parseInt on AppsConfig.GUID throws NumberFormatException if the value is not
		// numeric, and nothing in this task catches it.
		RpcSerializable result = RpcUtils.getHuntDao()
				.CharactersUpgrades(AppsConfig.appid,
						AppsConfig.userid + "",
						Integer.parseInt(AppsConfig.GUID), NPCID, charactersHp,
						charactersMp);
		if (result != null) {
			// Reply code 3 means a level-up, 0 means the reward was added, 1 means the upgrade
			// failed and 2 means a server error. Any other code, or a null reply, gives the
			// connection-failure message. For codes 3 and 0 the role attributes are fetched again
			// and passed to a new RoleAttribute.
			if (result.getCodes() == 3) {
				Codes = "恭喜你！升级了";
				role_Attribute = RpcUtils.getFigureRoleDao()
						.serch_FigureRole_Attribute(AppsConfig.appid,
								AppsConfig.userid + "",
								Integer.parseInt(AppsConfig.GUID));
				RoleAttribute roleAttributeHelper = new RoleAttribute(
						role_Attribute);

			} else if (result.getCodes() == 1) {
				Codes = "人物升级失败";
			} else if (result.getCodes() == 0) {// 成功
				Codes = "经验贝利添加成功";
				role_Attribute = RpcUtils.getFigureRoleDao()
						.serch_FigureRole_Attribute(AppsConfig.appid,
								AppsConfig.userid + "",
								Integer.parseInt(AppsConfig.GUID));
				RoleAttribute roleAttributeHelper = new RoleAttribute(
						role_Attribute);
			} else if (result.getCodes() == 2) {// 服务器异常
				Codes = "服务器异常";
			} else {
				Codes = "网络连接失败!";
			}
		} else {
			Codes = "网络连接失败!";
		}

		return Codes;
	}

	@Override
	protected void onPostExecute(String result) {
		Dialog.stopProgressDialog();
		// Routing depends on exact equality with the strings built in huntservice, so changing
		// either message text changes which screen opens.
		if (result.equals("经验贝利添加成功") || result.equals("恭喜你！升级了")) {
			// Even with a success reply, NPCID 0 shows the defeat toast and returns the user to
			// the NPC screen.
			if (NPCID != 0) {
				Toast.makeText(context, result, Constant.ToastTime).show();
				Intent intent = new Intent(context, Hunt_DropEquipment_UI.class);
			
				intent.putExtra("NPCID", NPCID + "");
				intent.putExtra("GamePoing", GamePoing + "");
				intent.putExtra("exp", exp + "");
				// CLEAR_TOP removes activities above an existing instance of the target, and
				// finish() closes this one, so Back does not lead back into the fight.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(intent);
				context.finish();
			} else {
				Toast.makeText(context, "战斗失败了,亲，记得穿上装备或者强化装备哦！", Constant.ToastTime)
						.show();
				// 回到打怪界面
				Intent intent = new Intent(context, Npc_UI.class);
				intent.putExtra("ZoneID", "00");
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(intent);
				context.finish();
			}

		} else {// 如果升级失败
			Toast.makeText(context, result, Constant.ToastTime).show();
			// 返回到打怪场景UI
			Intent intent = new Intent(context, Npc_UI.class);
			intent.putExtra("ZoneID", "00");
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(intent);
			context.finish();
		}
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		// The dialog is started on the UI thread before the background work begins, and
		// onPostExecute stops it first.
		Dialog.startProgressDialog();
		super.onPreExecute();
	}
}
