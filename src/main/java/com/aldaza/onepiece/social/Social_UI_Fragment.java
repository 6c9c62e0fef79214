/*
 * Shows the current user's friend list and lets them add, delete or mail friends. Once the
 * activity is created, the fragment finds its views, sets listeners and starts a load task. When
 * the server answers with code 0, the list is stored in socialList and handed to a new
 * Social_Adapter_Fragment, and only then is the quick-action menu built. Tapping a row records
 * that friend in the social field and opens the menu, whose items start a delete task or open the
 * mail screen. Adding a friend by name runs its own task and, on success, reloads the whole list.
 */
package com.aldaza.onepiece.social;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.aldaza.onepiece.config.AppsConfig;
import com.aldaza.onepiece.game_mail.Game_Mail_Write_back;
import com.aldaza.onepiece.rpc.RpcUtils;
import com.aldaza.onepiece.utils.Constant;
import com.aldaza.onepiece.utils.WebDBHelper;
import com.soltetix.onepiece.R;
import com.cynelix.domain.RpcSerializable;
import com.cynelix.domain.Social;
import com.cynelix.domain.SocialRpcSerializable;

import java.util.List;

import net.londatiga.android.ActionItem;
import net.londatiga.android.QuickAction;

public class Social_UI_Fragment extends Fragment implements
		View.OnClickListener {
	/**
	 * Replaced on every successful load; it is built on the same list object as socialList, so a
	 * removal from either shows in both.
	 */
	private Social_Adapter_Fragment adapter;
	private Button ui_social_addsocial_button;
	private EditText ui_social_addsocial_editText;
	private ListView ui_social_fragment_ListView;
	/**
	 * Null until the first successful load; row taps index into it by position.
	 */
	private List<Social> socialList = null;
	private SocialRpcSerializable socialRpcSerializable = null;
	/**
	 * Friend whose row was last tapped; both menu actions act on it.
	 */
	private Social social = null;
	/**
	 * Created in setViews, so it exists only after a load has succeeded, which is also the only
	 * time the list has an adapter and rows to tap.
	 */
	private QuickAction mQuickAction = null;
	private QuickAction mQuickAction1 = null;
	private QuickAction mQuickAction2 = null;
	private int sellrequestCode = 103;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// getView returns the layout from onCreateView, which Android calls before
		// onActivityCreated, so findViews has views to search.
		View v = getView();
		// 控件的定义
		findViews(v);

		// 控件方法的设定
		setListener();

		// The list has no adapter until this task finishes and calls setViews.
		new Social_UI_AsyncTask().execute();// 执行获取好友列表异步操作

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.ui_socialr_fragment, container,
				false);
		return view;
	}

	private void findViews(View v) {
		ui_social_addsocial_editText = (EditText) v
				.findViewById(R.id.ui_social_addsocial_editText);
		ui_social_addsocial_button = (Button) v
				.findViewById(R.id.ui_social_addsocial_button);
		ui_social_fragment_ListView = (ListView) v
				.findViewById(R.id.ui_social_fragment_ListView);
	}

	private void setViews(List<Social> socialList) {
		adapter = new Social_Adapter_Fragment(getActivity(), socialList);
		ui_social_fragment_ListView.setAdapter(adapter);
		mQuickAction();
	}

	private void setListener() {
		this.ui_social_addsocial_button.setOnClickListener(this);
		// A tap on a friend's row offers the delete and mail actions for that friend.
		this.ui_social_fragment_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				social = socialList.get(position);
				mQuickAction.show(view);
			}
		});
	}

	/**
	 * 添加 OnClick事件
	 */

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ui_social_addsocial_button:
			// An empty name is refused before any request; otherwise the task reads the text again
			// on its own.
			if (ui_social_addsocial_editText.getText().length() == 0) {
				Toast.makeText(getActivity(), "请输入你要添加的角色名", Constant.ToastTime).show();
			} else {
				new Social_add_AsyncTask().execute(); // 执行添加好友异步操作
			}
			break;
		default:
			Toast.makeText(getActivity(), "请查看数据是否已存在或查无此人", Constant.ToastTime).show();
			break;
		}
	}

	/**
	 * 初始化mQuickAction
	 */
	private void mQuickAction() {
		// The numbers 1 and 2 are the action ids that QuickActionOnClick tests to choose delete or
		// mail.
		ActionItem deleyou = new ActionItem(1, "删除好友");
		ActionItem youmail = new ActionItem(2, "发送邮件");

		mQuickAction = new QuickAction(getActivity());
		// Both items end up in mQuickAction, the menu that row taps show.
		mQuickAction.addActionItem(deleyou);

		mQuickAction1 = new QuickAction(getActivity());
		mQuickAction.addActionItem(youmail);

		mQuickAction.setOnActionItemClickListener(new QuickActionOnClick());
		mQuickAction1.setOnActionItemClickListener(new QuickActionOnClick());
	}

	class QuickActionOnClick implements QuickAction.OnActionItemClickListener {

		@Override
		public void onItemClick(QuickAction quickAction, int pos, int actionId) {
			// pos is the item's place in the menu; social is the friend whose row was tapped.
			if (actionId == 1) {
				if (social != null) {
					System.out.println("删除好友");
					// The task keeps its own reference, so a later tap that changes social doesn't
					// change which friend is removed.
					new Social_delete_AsyncTask(social).execute();
				}
			} else if (actionId == 2) {
				if (social != null) {
					System.out.println(social.getFriendguid() + "收件人");

					Intent intent = new Intent(getActivity(),
							Game_Mail_Write_back.class);
					System.out.println(social.getFriendguid() + "收件人");
					// Same extras as the adapter's mail button: the guid as a string under Fromids
					// and the nickname under gamemailFromname.
					intent.putExtra("Fromids", social.getFriendguid()
							.toString());
					intent.putExtra("gamemailFromname", social.getNickname());
					getActivity().startActivity(intent);
				}
			}

		}

	}

	/**
	 * 显示好友的异步执行
	 * 
	 * 判断网络连接再判断是否了获取到数据
	 */

	class Social_UI_AsyncTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			String message = null;
			boolean flag = new WebDBHelper().isonline(getActivity());

			if (flag) {
				// The user id is sent both as a string and as a number; the reply is kept in a
				// field so onPostExecute can read the friend list after the background step.
				socialRpcSerializable = RpcUtils.getSocialDao().Serch_Social(
						AppsConfig.appid, AppsConfig.userid + "",
						AppsConfig.userid, 0);
				// A null result or a code outside 0–2 leaves message null, which is shown as a
				// connection failure.
				if (socialRpcSerializable != null) {
					if (socialRpcSerializable.getCodes() == 0) {
						message = "读取数据成功";
					} else if (socialRpcSerializable.getCodes() == 1) {
						message = "你还没有好友快去添加吧！";
					} else if (socialRpcSerializable.getCodes() == 2) {
						message = "服务器异常";
					}
				}
			} else {
				message = "网络不可用!";
			}
			return message;
		}

		@Override
		protected void onPostExecute(String result) {
			// The screen may have been left while the request ran: nothing is shown then.
			if (getActivity() == null) {
				return;
			}
			// 在这里需要对listview控件赋值
			if (result != null) {
				if (result.equals("读取数据成功")) {
					socialList = socialRpcSerializable.getSocials();
					if (socialList != null) {
						// Each successful load, including the reload after an add, builds a fresh
						// adapter and a fresh menu.
						setViews(socialList);
					}
				} else {
					// The no-friends, server-error and no-network texts are only shown; the list
					// keeps whatever adapter it already had.
					Toast.makeText(getActivity(), result, Constant.ToastTime).show();
				}
			} else {
				Toast.makeText(getActivity(), "网络连接失败", Constant.ToastTime).show();

			}
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
	}

	/**
	 * 添加好友异步的执行
	 * 
	 * 
	 */

	class Social_add_AsyncTask extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... params) {

			String message = null;
			boolean flag = new WebDBHelper().isonline(getActivity());

			if (flag) {

				if (ui_social_addsocial_editText.getText().toString() != null) {
					// The name is sent as typed, with no trimming; codes 0 to 5 map to the texts
					// below, and any other code or a null reply leaves message null.
					RpcSerializable rpcSerializable = RpcUtils
							.getSocialDao()
							.add_Social(
									AppsConfig.appid,
									AppsConfig.userid + "",
									AppsConfig.userid,
									ui_social_addsocial_editText.getText()
											.toString() + "", 0);
					if (rpcSerializable != null) {
						if (rpcSerializable.getCodes() == 0) {
							message = "添加好友成功";
						} else if (rpcSerializable.getCodes() == 1) {
							message = "为没有此人";
						} else if (rpcSerializable.getCodes() == 2) {
							message = "为此人已存在";
						} else if (rpcSerializable.getCodes() == 3) {
							message = "服务器异常";
						} else if (rpcSerializable.getCodes() == 4) {
							message = "为添加失败";
						} else if (rpcSerializable.getCodes() == 5) {
							message = "不能添加自己";
						}
					}
				}
			} else {
				message = "网络不可用!";
			}
			return message;
		}

		@Override
		protected void onPostExecute(String result) {
			// The screen may have been left while the request ran: nothing is shown then.
			if (getActivity() == null) {
				return;
			}
			if (result != null) {
				if (result.equals("添加好友成功")) {
					// Success reloads the full list from the server rather than inserting the new
					// friend locally, which also replaces the adapter.
					new Social_UI_AsyncTask().execute();
				} else {
					Toast.makeText(getActivity(), result, Constant.ToastTime).show();
				}
			} else {
				Toast.makeText(getActivity(), "网络连接失败", Constant.ToastTime).show();

			}
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
	}

	/**
	 * 移除好友
	 * 
	 * 
	 */

	class Social_delete_AsyncTask extends AsyncTask<String, String, String> {
		public RpcSerializable rpcSerializable = null;
		/**
		 * Fixed when the task is created, so the task removes the friend chosen at that moment.
		 */
		private Social social;

		public Social_delete_AsyncTask(Social social) {
			super();
			this.social = social;
		}

		@Override
		protected String doInBackground(String... params) {
			String message = null;
			boolean flag = new WebDBHelper().isonline(getActivity());

			if (flag) {
				// Same request as the adapter's delete task: AppsConfig.GUID must parse as a
				// decimal integer, or parseInt throws.
				rpcSerializable = RpcUtils.getSocialDao().delete_Social(
						AppsConfig.appid, AppsConfig.GUID,
						Integer.parseInt(AppsConfig.GUID),
						social.getFriendguid(), 0);
				if (rpcSerializable != null) {
					if (rpcSerializable.getCodes() == 0) {
						message = "好友移除成功";
					} else if (rpcSerializable.getCodes() == 1) {
						message = "好友移除失败";
					} else if (rpcSerializable.getCodes() == 2) {
						message = "服务器异常";
					}
				}
			} else {
				message = "网络不可用!";
			}
			return message;
		}

		@Override
		protected void onPostExecute(String result) {
			// The screen may have been left while the request ran: nothing is shown then.
			if (getActivity() == null) {
				return;
			}
			if (result != null) {
				if (result.equals("好友移除成功")) {
					// socialList is the list the current adapter was built on, so removing the
					// friend and notifying redraws the rows without it; remove matches the friend
					// with Social.equals.
					socialList.remove(social);
					adapter.notifyDataSetChanged();
					Toast.makeText(getActivity(), "成功删除数据", Toast.LENGTH_LONG)
							.show();
				} else {
					Toast.makeText(getActivity(), result, Constant.ToastTime).show();
				}
			} else {
				Toast.makeText(getActivity(), "网络连接失败", Constant.ToastTime).show();

			}

			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
	}

}
