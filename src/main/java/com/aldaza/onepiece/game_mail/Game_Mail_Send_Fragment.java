/*
 * Lets the player write an in-game mail to a friend, optionally with an attached item and amounts
 * of two currencies, and send it through the mail RPC service. On start the reset, submit and
 * attachment buttons are disabled while a background task loads the friend list, and only a reply
 * code of 0 fills the spinner and re-enables them. Picking a spinner entry sets frid and
 * game_Mail, and the attachment screen's result sets zhuangbei and attach. Submit then runs a
 * second background task that validates the form, sends the mail and, on success, reloads the
 * shared backpack. Both tasks turn their outcome into a string that onPostExecute either acts on
 * or shows as a toast.
 */
package com.aldaza.onepiece.game_mail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.aldaza.onepiece.config.AppsConfig;
import com.aldaza.onepiece.core.AsyncTask;
import com.aldaza.onepiece.pack.Packs;
import com.aldaza.onepiece.rpc.RpcUtils;
import com.aldaza.onepiece.utils.Constant;
import com.aldaza.onepiece.utils.WebDBHelper;
import com.soltetix.onepiece.R;
import com.cynelix.domain.Character_Pack_All;
import com.cynelix.domain.Game_Mail;
import com.cynelix.domain.Game_MailRpcSerializable;
import com.cynelix.domain.RpcSerializable;

import java.util.ArrayList;
import java.util.List;

/*
 * 文件作用：邮件发送类
 * 
 * */

public class Game_Mail_Send_Fragment extends Fragment implements
		View.OnClickListener {

	private EditText ui_game_mail_messages, ui_game_mail_rmb,
			ui_game_mail_gamepoint;
	private Button ui_game_mail_reset, ui_game_mail_submit, ui_fromid_attch;

	private TextView ui_fromid_fujianname;

	private Context context;

	private Spinner mailspinner = null;
	private ArrayAdapter<String> adapters = null;
	private ArrayList<Integer> arrylist = null;
	private List<Game_Mail> game_MailList = null;
	/**
	 * Holds the last friend-list reply; the send task's success path reads its list again, so the
	 * lookup task must have filled it first.
	 */
	private Game_MailRpcSerializable game_MailRpcSerializable = null;
	private RpcSerializable rpcSerializable = null;
	/**
	 * Holds the friend chosen in the spinner; reselecting the placeholder entry does not clear it.
	 */
	private Game_Mail game_Mail = null;
	private TextView ui_game_mail_rmb_textview = null;
	
	private String fromid_fujianname,fromid_messages;
	/**
	 * zhuangbei is the attached item id, with 0 meaning no attachment; frid is the spinner
	 * position minus one, so -1 stands for the placeholder entry. Both start at 0.
	 */
	private int zhuangbei, frid;
	private String game_mail_messages, game_mail_rmb, game_mail_gamepoint;
	private int friendguid;
	private String attach;
	
	private Intent intent = null;

	private final static int GET_CODE = 1123;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		context = getActivity();
		View gamemailview = getView();
		findViews(gamemailview);
		setListener();
		new serch_id_name_AsyncTask().execute();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		return inflater.inflate(R.layout.ui_game_mail_send_fragment, container,
				false);
	}

	private void findViews(View gamemailview) {

		ui_game_mail_messages = (EditText) gamemailview
				.findViewById(R.id.ui_game_mail_messages);

		ui_game_mail_rmb = (EditText) gamemailview
				.findViewById(R.id.ui_game_mail_rmb);

		ui_game_mail_gamepoint = (EditText) gamemailview
				.findViewById(R.id.ui_game_mail_gamepoint);

		ui_game_mail_reset = (Button) gamemailview
				.findViewById(R.id.ui_game_mail_reset);

		ui_game_mail_submit = (Button) gamemailview
				.findViewById(R.id.ui_game_mail_submit);

		ui_fromid_attch = (Button) gamemailview.findViewById(R.id.ui_fromid_attch);

		mailspinner = (Spinner) gamemailview.findViewById(R.id.fromidspinner1);

		ui_fromid_fujianname = (TextView) gamemailview
				.findViewById(R.id.ui_fromid_fujianname);
		
		ui_game_mail_rmb_textview = (TextView) gamemailview.findViewById(R.id.ui_game_mail_rmb_textview);

	}

	/**
	 * Puts a placeholder "无" (none) at index 0, so spinner position p maps to game_MailList index
	 * p-1; with friends A and B the labels are ["无", A, B], and choosing B at position 2 selects
	 * list entry 1. An empty list gives only the placeholder. A null list throws
	 * NullPointerException, which the lookup task's onPostExecute catches.
	 */
	private void setArrayValues() {
		List<String> namelist = new ArrayList<String>();

		for (int i = 0; i < game_MailList.size() + 1; i++) {

			if (i == 0) {
				namelist.add("无");
			} else {

				Game_Mail game_Mail = game_MailList.get(i - 1);
				// Null entries are skipped and get no label.
				if (null != game_Mail) {
					namelist.add(game_Mail.getNickname());
				}

			}
		}

		mailspinner.setOnItemSelectedListener(new mailspinnerOnItemListener());

		mailspinner.setPrompt("请选择你要发送的好友");

		adapters = new ArrayAdapter<String>(context,
				android.R.layout.simple_spinner_item, namelist);

		adapters.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		mailspinner.setAdapter(adapters);

		// Undoes the disabling done in setListener, now that there is a list to choose from.
		ui_game_mail_reset.setClickable(true);
		ui_game_mail_reset.setEnabled(true);
		ui_game_mail_submit.setClickable(true);
		ui_game_mail_submit.setEnabled(true);
		ui_fromid_attch.setClickable(true);
		ui_fromid_attch.setEnabled(true);
	}

	class mailspinnerOnItemListener implements AdapterView.OnItemSelectedListener {
		
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position,
				long id) {
			System.out.println(position);
			// Position 0 gives frid -1 and leaves game_Mail as it was, so the send task's frid
			// check is what blocks sending to the placeholder.
			frid = position - 1;
		
			if (frid >= 0) {
				
				game_Mail = game_MailList.get(position - 1);
				
				game_Mail.getFromid();
				Toast.makeText(
						context,
						"你选择的是："
								+ mailspinner.getItemAtPosition(position)
										.toString(), Constant.ToastTime).show();
				frid=  position - 1;
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {

		}
	}

	/**
	 * Copies the current message and amount texts into the string fields; it runs after a
	 * successful send, just before clear().
	 */
	private void setViews(List<Game_Mail> game_MailList) {

		game_mail_messages = ui_game_mail_messages.getText().toString();

		game_mail_rmb = ui_game_mail_rmb.getText().toString();

		game_mail_gamepoint = ui_game_mail_gamepoint.getText().toString();

	}

	private void setListener() {
		// Shows the fixed postage label "邮资：5贝利" (postage: 5 Berry).
		ui_game_mail_rmb_textview.setText("邮资：5贝利");
		

		ui_game_mail_reset.setOnClickListener(this);

		ui_game_mail_submit.setOnClickListener(this);

		ui_fromid_attch.setOnClickListener(this);

		// Keeps all three buttons inert until setArrayValues re-enables them.
		ui_game_mail_reset.setClickable(false);
		ui_game_mail_reset.setEnabled(false);
		ui_game_mail_submit.setClickable(false);
		ui_game_mail_submit.setEnabled(false);
		ui_fromid_attch.setClickable(false);
		ui_fromid_attch.setEnabled(false);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ui_game_mail_reset:
			clear();
			break;
		case R.id.ui_game_mail_submit:
			// Only checks that some friend was chosen at some point; every input check happens in
			// the send task.
			if (null != this.game_Mail) {
				new Game_Mail_Send_UI_AsyncTask().execute();
			} else {
				Toast.makeText(context, "获取好友失败无法发送", Constant.ToastTime).show();
			}

			break;
		case R.id.ui_fromid_attch:
			Intent intent = new Intent(context, Game_mail_attachment.class);
			// Started from the fragment, so the result comes back to this fragment's
			// onActivityResult.
			startActivityForResult(intent, GET_CODE);
			break;
		default:
			break;

		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a confirmed pick stores the attachment id and name.
		if (resultCode == Activity.RESULT_OK) {
			// Expects the result intent to carry the extras "fID" and "fname".
			zhuangbei = data.getExtras().getInt("fID");
			attach = data.getExtras().getString("fname");
			
			ui_fromid_fujianname.setText("附件：" + attach);
		}

	}

	private void clear() {
		ui_game_mail_messages.setText("");
		// Amounts reset to "0", which passes the send task's non-negative check. zhuangbei back to
		// 0 means the next mail goes without an attachment.
		ui_game_mail_rmb.setText("0");
		ui_game_mail_gamepoint.setText("0");
		ui_fromid_fujianname.setText("");
		zhuangbei = 0;
	}

	class Game_Mail_Send_UI_AsyncTask extends
			AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			// Checks run in order: online, message of at least 5 characters, both amounts parse as
			// ints of 0 or more, and a friend chosen (frid 0 or more). The first failing check
			// decides the returned message; for example, "-1" as an amount gives "请正确输入数据" (enter
			// correct data).
			boolean online = new WebDBHelper().isonline(context);
			String result = null;
			if (online) {

				if (ui_game_mail_messages.getText().toString().length() >= 5) {
					
					// Non-numeric amounts are treated as invalid input
					boolean validNumbers;
					try {
						validNumbers = Integer.parseInt(ui_game_mail_rmb.getText().toString()) >= 0
								&& Integer.parseInt(
										ui_game_mail_gamepoint
												.getText().toString()) >= 0;
					} catch (NumberFormatException e) {
						validNumbers = false;
					}
					
					if(validNumbers){
						
						if(frid >= 0){
							
							// A positive item id is sent as the attachment; otherwise null is
							// passed in its place.
							if (zhuangbei > 0) {
								rpcSerializable = RpcUtils.getGame_MailDao()
										.Send_Game_Mail(AppsConfig.appid,
												AppsConfig.GUID,
												AppsConfig.userid,
												game_Mail.getFromid(),
												zhuangbei,
												Integer.parseInt(ui_game_mail_rmb
														.getText().toString()),
												Integer.parseInt(ui_game_mail_gamepoint
														.getText().toString()),
												0,
												ui_game_mail_messages.getText().toString(),AppsConfig.Name);
								
							} else {
								rpcSerializable = RpcUtils.getGame_MailDao()
										.Send_Game_Mail(AppsConfig.appid,
												AppsConfig.GUID,
												AppsConfig.userid,
												game_Mail.getFromid(),
												null,
												Integer.parseInt(ui_game_mail_rmb
														.getText().toString()),
												Integer.parseInt(ui_game_mail_gamepoint
														.getText().toString()),
												0,
												ui_game_mail_messages.getText().toString(),AppsConfig.Name);
								
							}


							// A null reply leaves result null, which onPostExecute reports as a
							// network failure. Code 0 means sent, 1 not enough postage, 2 to 5
							// various currency shortfalls, 6 send failed and 7 server error; any
							// other code also yields the success string.
							if (null != rpcSerializable) {
								if (rpcSerializable.getCodes() == 0) {
									result = "发送成功";
									
									/*
									 * 发送完成后重新读取背包信息
									 */
									Character_Pack_All character_Pack_All = RpcUtils
											.getBackPackDao().getBackPackAll(
													AppsConfig.appid,
													AppsConfig.GUID,
													AppsConfig.userid);
									if (null != character_Pack_All) {
										// The shared Packs contents are replaced only when the
										// fetched list is non-empty; otherwise the old contents
										// stay.
										if (character_Pack_All.getBackPackList()
												.size() > 0) {

											Packs packs = Packs
													.getPacks();
											packs.clear();
											packs.addAll(character_Pack_All
													.getBackPackList());

											packs.setCur(character_Pack_All.getCou());
											packs.setMax(character_Pack_All.getMax());
											Log.i("byop", "获取背包完成");
										}
									}
								
								} else if (rpcSerializable.getCodes() == 6) {
									result = "发送失败！";
								} else if (rpcSerializable.getCodes() == 2) {
									result = "你的金币少于你所要发送的金币";
								} else if (rpcSerializable.getCodes() == 3) {
									result = "你的贝利少于你所要发送的金币";
								} else if (rpcSerializable.getCodes() == 4) {
									result = "你的贝利,金币均少于你所要发送的金币及贝利";
								} else if (rpcSerializable.getCodes() == 5) {
									result = "你的贝利不足以支付邮资及发送给好友";
								} else if (rpcSerializable.getCodes() == 1) {
									result = "邮资不足";
								} else if (rpcSerializable.getCodes() == 7) {
									result = "服务器异常";
								} else {
									result = "发送成功";
								}
							} else {
								result = null;
							}
						}else{
							result = "请先行添加好友";
						}
						
											
					}else{
						result = "请正确输入数据";
					}
				}else{
					result = "请输入大于等于5个字符";
				}						
			}else{
				result = "网络不可用!";
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			if (null != result) {
				// Only the exact success string leads to the refresh, clear and hint; any other
				// non-null string is shown as a toast.
				if (result.equals("发送成功")) {
					// Reads the list from the reply stored by the lookup task, with no new lookup,
					// so the spinner is not rebuilt.
					game_MailList = game_MailRpcSerializable.getGame_MailList();
					setViews(game_MailList);
					clear();
					ui_game_mail_messages.setHint("邮件已成功发送到你的好友");
				} else {
					Toast.makeText(context, result, Constant.ToastTime).show();
				}
			} else {
				Toast.makeText(context, "网络连接失败", Constant.ToastTime).show();
			}

			super.onPostExecute(result);
		}

	}

	/**
	 * Fetches the friend list for the current user and reports the outcome as a string for
	 * onPostExecute.
	 */
	class serch_id_name_AsyncTask extends
			AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			String result = null;
			try {
				if (new WebDBHelper().isonline(context)) {
					// A null AppsConfig.userid makes toString throw NullPointerException, which
					// the outer catch turns into "服务器连接失败" (server connection failed).
					Integer iduser = AppsConfig.userid;
					if (null != iduser.toString()) {
						try {
							game_MailRpcSerializable = RpcUtils.getGame_MailDao().Serch_ID_Name(
									AppsConfig.appid, AppsConfig.GUID,
									AppsConfig.userid);
						} catch (Exception e) {
							e.printStackTrace();
							return "服务器连接失败";

						}

						if (null != game_MailRpcSerializable) {
							// Code 0 returns the marker string that onPostExecute matches. Code 1
							// returns null, so nothing is shown and the buttons stay disabled.
							if (game_MailRpcSerializable.getCodes() == 0)
								return "正在获取好友";
							else if (game_MailRpcSerializable.getCodes() == 1)
								return null;
							else if (game_MailRpcSerializable.getCodes() == 2)
								return "服务器异常";
							else
								return "服务器连接失败";
						} else {
							return "服务器连接失败";
						}
					} else {
						result = "网络不可用!";
					}
				} else {
					result = "服务器连接失败";
				}
			} catch (NullPointerException e) {
				e.printStackTrace();
				return "服务器连接失败";
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				if (null != result) {
					// Fills the spinner only on the marker string; any other non-null result is
					// shown as a toast.
					if (result.equals("正在获取好友")) {
						game_MailList = game_MailRpcSerializable
								.getGame_MailList();
						setArrayValues();
					} else {
						Toast.makeText(context, result, Constant.ToastTime).show();
					}
				}
				super.onPostExecute(result);
			} catch (NullPointerException e) {
				// Catches NullPointerException from the block above, for example a null list
				// reaching setArrayValues, so the fragment keeps running with the buttons still
				// disabled.
				e.printStackTrace();

			}

		}

	}

}
