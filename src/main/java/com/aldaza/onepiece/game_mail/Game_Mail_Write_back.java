/*
 * Lets the player write a reply mail to the sender named in the launching intent, optionally with
 * gold, berries and an attachment, and send it through the mail RPC service. onCreate binds the
 * views and listeners, and the attach button opens the attachment picker. The picked attachment
 * comes back through onNewIntent into zhuangbei and the attachment label. Submit runs
 * Game_Mail_Send_UI_AsyncTask only when the intent carries a "Fromids" recipient id; the task
 * validates input, sends, refreshes the shared Packs backpack on success and maps the server code
 * to a message. onPostExecute then closes the screen on success or shows the message in a toast.
 */
package com.aldaza.onepiece.game_mail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.aldaza.onepiece.config.AppsConfig;
import com.aldaza.onepiece.pack.Packs;
import com.aldaza.onepiece.rpc.RpcUtils;
import com.aldaza.onepiece.utils.Constant;
import com.aldaza.onepiece.utils.WebDBHelper;
import com.soltetix.onepiece.R;
import com.cynelix.domain.Character_Pack_All;
import com.cynelix.domain.Game_Mail;
import com.cynelix.domain.Game_MailRpcSerializable;
import com.cynelix.domain.RpcSerializable;

import java.util.List;

public class Game_Mail_Write_back extends Activity implements
		View.OnClickListener {
	private EditText ui_fromid_messages;
	private EditText ui_game_mail_write_back_messages;
	private EditText ui_game_mail_write_back_rmb;
	private EditText ui_game_mail_write_back_gamepoint;
	private Button ui_game_mail_write_back_reset;
	private Button ui_game_mail_write_back_submit;
	private Button ui_fromid_write_back_attch;
	private TextView ui_fromid_write_back_messages;
	private TextView ui_fromid_write_back_fujianname;
	private String game_mail_messages;
	private String game_mail_rmb, game_mail_gamepoint, fromid_messages,
			fromid_fujianname, attach;
	private String frindname;
	private Spinner mailspinner = null;
	private List<Game_Mail> game_MailList = null;
	private Game_MailRpcSerializable game_MailRpcSerializable = null;
	private RpcSerializable rpcSerializable = null;
	private Game_Mail game_Mail = null;
	private TextView ui_game_mail_write_back_rmb_textview = null;
	private Context context;
	private Intent intent = null;
	/**
	 * Recipient id, parsed from the "Fromids" string extra just before each send.
	 */
	private int friendguid;
	/**
	 * Attachment id set by onNewIntent; the initial 0 means no attachment, and any value above 0
	 * is sent as the attachment.
	 */
	private int zhuangbei;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_game_mail_write_back_fragment);
		findViews();
		setListener();
	}

	/** The attachment picked on Game_mail_attachment_write_back ("fIDs", "fnames"). */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		zhuangbei = intent.getIntExtra("fIDs", 0);
		ui_fromid_write_back_fujianname.setText("附件：" + intent.getStringExtra("fnames"));
	}

	private void findViews() {
		ui_fromid_write_back_messages = (TextView) findViewById(R.id.ui_fromid_write_back_messages);
		ui_game_mail_write_back_messages = (EditText) findViewById(R.id.ui_game_mail_write_back_messages);
		ui_game_mail_write_back_rmb = (EditText) findViewById(R.id.ui_game_mail_write_back_rmb);
		ui_game_mail_write_back_gamepoint = (EditText) findViewById(R.id.ui_game_mail_write_back_gamepoint);
		ui_game_mail_write_back_reset = (Button) findViewById(R.id.ui_game_mail_write_back_reset);
		ui_game_mail_write_back_submit = (Button) findViewById(R.id.ui_game_mail_write_back_submit);
		ui_fromid_write_back_attch = (Button) findViewById(R.id.ui_fromid_write_back_attch);
		ui_fromid_write_back_fujianname = (TextView) findViewById(R.id.ui_fromid_write_back_fujianname);
		intent = this.getIntent();
		frindname = intent.getStringExtra("gamemailFromname");
		ui_fromid_write_back_messages.setText(frindname);
		ui_game_mail_write_back_rmb_textview = (TextView) findViewById(R.id.ui_game_mail_write_back_rmb_textview);
	}

	private void setViews() {

	}

	private void setListener() {
		ui_game_mail_write_back_reset.setOnClickListener(Game_Mail_Write_back.this);
		ui_game_mail_write_back_submit
				.setOnClickListener(Game_Mail_Write_back.this);
		ui_fromid_write_back_attch.setOnClickListener(Game_Mail_Write_back.this);
		// The postage label always shows 5 berries and that figure is not sent; postage shortfalls
		// come back from the server as result codes 1 and 5.
		ui_game_mail_write_back_rmb_textview.setText("邮资：" + 5 + "贝利");
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ui_game_mail_write_back_reset:
			clear();
			break;
		case R.id.ui_game_mail_write_back_submit:
			// Re-reads the launching intent; without a "Fromids" extra the submit click starts
			// nothing.
			intent = this.getIntent();
			System.out.println(intent.getStringExtra("Fromids") + "shou jian ");
			if (intent.getStringExtra("Fromids") != null) {
				new Game_Mail_Send_UI_AsyncTask().execute();
			}
			break;
		case R.id.ui_fromid_write_back_attch:
			// Opens the attachment picker; its selection comes back through onNewIntent, not
			// through a result callback.
			Intent intent = new Intent(this,
					Game_mail_attachment_write_back.class);
			startActivity(intent);
			break;
		default:
			this.setViews();
			break;
		}
	}

	/**
	 * Reset sets both amounts to 0 and clears the message and the attachment label, but zhuangbei
	 * keeps any attachment id already picked.
	 */
	private void clear() {
		ui_game_mail_write_back_messages.setText("");
		ui_game_mail_write_back_rmb.setText("0");
		ui_game_mail_write_back_gamepoint.setText("0");
		ui_fromid_write_back_fujianname.setText("");
	}

	class Game_Mail_Send_UI_AsyncTask extends
			AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... params) {
			String result;
			// Checks run in a fixed order: connectivity, then a message of at least 5 characters,
			// then the amounts. The first failing check decides the text, so an offline device
			// reports the network message even when the message has only 3 characters.
			if (new WebDBHelper().isonline(Game_Mail_Write_back.this)) {
				if (ui_game_mail_write_back_messages.getText().toString()
						.length() >= 5) {
					// Non-numeric amounts, such as an empty field, are treated as invalid input.
					boolean validNumbers;
					try {
						// Both amounts must parse and be 0 or more: "10" and "0" pass, "-3" fails
						// the comparison, and an empty field throws and is caught.
						validNumbers = Integer.parseInt(ui_game_mail_write_back_rmb.getText()
								.toString()) >= 0
								&& Integer
										.parseInt(ui_game_mail_write_back_gamepoint
												.getText().toString()) >= 0;
					} catch (NumberFormatException e) {
						validNumbers = false;
					}
					if (validNumbers) {
						intent = Game_Mail_Write_back.this.getIntent();
						friendguid = Integer.parseInt(intent
								.getStringExtra("Fromids"));
						// Both calls pass the same arguments except the attachment: the picked id
						// when there is one, null otherwise.
						if (zhuangbei > 0) {
							rpcSerializable = RpcUtils.getGame_MailDao()
									.Send_Game_Mail(AppsConfig.appid,
											AppsConfig.GUID, AppsConfig.userid,
											friendguid, zhuangbei,
											Integer.parseInt(ui_game_mail_write_back_rmb
													.getText().toString()),
											Integer.parseInt(ui_game_mail_write_back_gamepoint
													.getText().toString()), 0,
											ui_game_mail_write_back_messages
													.getText().toString(),
											AppsConfig.Name);
						} else {
							rpcSerializable = RpcUtils.getGame_MailDao()
									.Send_Game_Mail(AppsConfig.appid,
											AppsConfig.GUID, AppsConfig.userid,
											friendguid, null,
											Integer.parseInt(ui_game_mail_write_back_rmb
													.getText().toString()),
											Integer.parseInt(ui_game_mail_write_back_gamepoint
													.getText().toString()), 0,
											ui_game_mail_write_back_messages
													.getText().toString(),
											AppsConfig.Name);
						}
						if (rpcSerializable != null) {
							// Code 0 means sent, and the backpack is then reloaded. The shared
							// Packs singleton is cleared and refilled only when the returned list
							// is non-empty, so an empty or null reply keeps the old contents.
							if (rpcSerializable.getCodes() == 0) {
								// 重新获取背包
								Character_Pack_All all = RpcUtils
										.getBackPackDao().getBackPackAll(
												AppsConfig.appid,
												AppsConfig.GUID,
												AppsConfig.userid);
								if (all != null
										&& all.getBackPackList().size() > 0) {
									Packs packs = Packs.getPacks();
									packs.clear();
									packs.addAll(all
											.getBackPackList());
									packs.setCur(all.getCou());
									packs.setMax(all.getMax());
									Log.i("byop", "获取背包完成");
								}
								result = "发送成功";
							} else if (rpcSerializable.getCodes() == 6) {
								result = "发送失败！" ;
							} else if (rpcSerializable.getCodes() == 2) {
								// 玩家金币少于要发送的金币
								result = "你的金币少于你所要发送的金币";
							} else if (rpcSerializable.getCodes() == 3) {
								// 玩家贝利少于要发送的贝利
								result = "你的贝利少于你所要发送的金币";
							} else if (rpcSerializable.getCodes() == 4) {
								// 玩家贝利,金币小于要发送的贝利及金币
								result = "你的贝利,金币均少于你所要发送的金币及贝利";
							} else if (rpcSerializable.getCodes() == 5) {
								// 不足以支付邮资和要发送的钱
								result = "你的贝利不足以支付邮资及发送给好友";
							} else if (rpcSerializable.getCodes() == 1) {
								result = "邮资不足";
							} else if (rpcSerializable.getCodes() == 7) {
								result = "服务器异常";
							} else {
								// Codes not listed above give the success text, so the screen
								// still closes, but without the backpack reload.
								result = "发送成功";
							}
						} else {
							// A null RPC reply is reported as a connection failure.
							result = " 网络连接失败";
						}
					} else {
						result = "请正确输入数据";
					}
				} else {
					result = "请输入大于等于5个字符";
				}
			} else {
				result = "网络不可用!";
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			if (result != null) {
				// Success is detected by comparing against the text set in doInBackground, so the
				// two strings must stay identical.
				if (result.equals("发送成功")) {
					ui_game_mail_write_back_messages.setHint("邮件已成功发送到你的好友");
					Game_Mail_Write_back.this.finish();
				} else {
					Toast.makeText(Game_Mail_Write_back.this, result,
							Constant.ToastTime).show();
				}
			} else {
				Toast.makeText(Game_Mail_Write_back.this, "网络连接失败",
						Constant.ToastTime).show();
			}
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
	}
}
