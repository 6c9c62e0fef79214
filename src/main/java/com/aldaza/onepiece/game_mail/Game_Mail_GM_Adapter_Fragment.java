/*
 * Binds a list of Game_Mail objects to rows that show the sender and time, and wires each row to
 * two server actions that run on AsyncTasks. The delete button sends a single-mail delete RPC and,
 * on success, removes that mail from the list and redraws the rows. Tapping a row marks the mail
 * read through an RPC and then builds an intent for Game_Mail_Reading_Mail_UI. Mails whose Annex
 * is 0 open at once; others first run an attachment lookup that fills in sentname before the
 * screen opens. The adapter keeps the caller's list reference, so its removals change the caller's
 * list too.
 */
package com.aldaza.onepiece.game_mail;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aldaza.onepiece.config.AppsConfig;
import com.aldaza.onepiece.rpc.RpcUtils;
import com.aldaza.onepiece.utils.Constant;
import com.aldaza.onepiece.utils.WebDBHelper;
import com.soltetix.onepiece.R;
import com.cynelix.domain.Game_Mail;
import com.cynelix.domain.Game_MailRpcSerializable;
import com.cynelix.domain.RpcSerializable;

import java.util.List;

public class Game_Mail_GM_Adapter_Fragment extends BaseAdapter {
	
	private LayoutInflater listContainer; // 视图容器
	private Context context = null;
	private List<Game_Mail> game_Maillist ;
	/**
	 * Goods list from the most recent successful attachment lookup; only the attachment task
	 * writes it.
	 */
	private List<Game_Mail> list = null;
	private Game_MailRpcSerializable game_MailRpcSerializable;
	/**
	 * Sender name passed to the reading screen and shared by every row. It is set to "无" for mails
	 * without attachments and to the first goods entry's name after a lookup.
	 */
	private String sentname = null;
	
	
	public Game_Mail_GM_Adapter_Fragment(Context context, List<Game_Mail> game_Maillist){
		this.context = context;	
		this.game_Maillist= game_Maillist;
		listContainer = LayoutInflater.from(context); // 创建视图容器并设置上下文
	}
	
	
	

	@Override
	public int getCount() {
		return game_Maillist.size();
	}

	@Override
	public Object getItem(int position) {
		return game_Maillist.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so rows are told apart only by position.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;  
        if (convertView == null) {  
            holder = new ViewHolder();    
            // Passing null as the parent means the layout_* attributes on the row XML's root are
            // not applied.
            convertView = listContainer.inflate(R.layout.ui_game_mail_adapter_fragment, null);  
            holder.ui_game_mail_adapter_fragment_usernameTextView = (TextView) convertView.findViewById(R.id.ui_game_mail_adapter_fragment_usernameTextView);
            holder.ui_game_mail_adapter_fragment_LinearLayout = (RelativeLayout) convertView.findViewById(R.id.ui_game_mail_adapter_fragment_LinearLayout);
            // The holder goes in the tag so a recycled row skips the findViewById calls. The
            // button is stored after tagging, which still works because the tag refers to the same
            // holder object.
            convertView.setTag(holder);
            holder.ui_game_mail_deleteone = (Button) convertView.findViewById(R.id.ui_game_mail_deleteone);
        }else {  
            holder = (ViewHolder)convertView.getTag();
        }  
		if(game_Maillist!=null){
			// Renders three lines, for example "发件人：Tom", "时间：", and then the pubtime value.
			holder.ui_game_mail_adapter_fragment_usernameTextView.setText("发件人："+game_Maillist.get(position).getFromname()+"\n时间：\n"+game_Maillist.get(position).getPubtime());
			// Fresh listeners are made on every bind, so a recycled row acts on the position it
			// now shows rather than the one it was first built for.
			holder.ui_game_mail_deleteone.setOnClickListener(new ui_game_mail_deleteoneOnclick(position));
			
			holder.ui_game_mail_adapter_fragment_LinearLayout.setOnClickListener(new ui_game_mail_LinearLayoutOnclick(position));
		}else{
			convertView = null;
			return convertView;
		}  
		return convertView;
	}
	
	
	class ui_game_mail_deleteoneOnclick implements View.OnClickListener {
		private int pos;
		public ui_game_mail_deleteoneOnclick(int position) {
			pos = position;
		}
		public void onClick(View paramView) {
			// The mail is fetched at click time and the object itself is handed to the task, so
			// the later removal matches by object rather than by a position that may have shifted.
			Game_Mail game_Mail = game_Maillist.get(pos);
			new Game_Mail_delete_one_AsyncTask(game_Mail).execute();
		}
	}


	
	/**
	 * Asks the server to delete one mail by its ID, and on success removes its row from the list.
	 */
	class Game_Mail_delete_one_AsyncTask extends AsyncTask<String, String, String> {
		public RpcSerializable  rpcSerializable = null;
		private Game_Mail game_Mail ;
		public Game_Mail_delete_one_AsyncTask(Game_Mail game_Mail) {
			this.game_Mail = game_Mail;
		}
		@Override
		protected String doInBackground(String... params) {
			String result = null;
			WebDBHelper webDBHelper = new WebDBHelper();
			if(webDBHelper.isonline(context)){
				// Deletes on the server by app id, GUID, user id and the mail's ID.
				rpcSerializable = RpcUtils.getGame_MailDao().delete_game_mail_one(AppsConfig.appid,AppsConfig.GUID,AppsConfig.userid,game_Mail.getID());
				// A null response or a code other than 0, 1 or 2 leaves result null, which
				// onPostExecute reports as a connection failure.
				if(rpcSerializable!=null)
				if(rpcSerializable.getCodes()==0){//成功
					 result = "移除邮件成功";
				}else if(rpcSerializable.getCodes()==1){
					result = "邮件移除失败";
				}else if(rpcSerializable.getCodes()==2){//server off
					result = "服务器异常";
				}
			}else{
				result = "网络不可用!";
			}
			
			return result;
		}
		@Override
		protected void onPostExecute(String result) {
			if (result != null) {
				// Compared against the exact success literal set in doInBackground, so the two
				// strings must stay identical.
				if(result.equals("移除邮件成功")){
					Toast.makeText(context,"成功移除邮件", Toast.LENGTH_LONG).show();
					// List.remove(Object) drops the first element equal to this mail;
					// notifyDataSetChanged then rebuilds the rows from the shorter list.
					game_Maillist.remove(game_Mail);
					notifyDataSetChanged();
				}else{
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
	}
	
	
	
class ui_game_mail_LinearLayoutOnclick implements View.OnClickListener {
		
		private int pos;
		
		public ui_game_mail_LinearLayoutOnclick(int position) {
			pos = position;
		}
		public void onClick(View paramView) {
			
			Game_Mail game_Mail = game_Maillist.get(pos);
			 
			new Game_Mail__LinearLayout_AsyncTask(game_Mail).execute();
		}
	}
	
	
	class Game_Mail__LinearLayout_AsyncTask extends AsyncTask<String, String, String> {
		public RpcSerializable  rpcSerializable = null;
		private Game_Mail game_Mail ;
		public Game_Mail__LinearLayout_AsyncTask(Game_Mail game_Mail) {
			this.game_Mail = game_Mail;
		}
		@Override
		protected String doInBackground(String... params) {
			String result = null;
			WebDBHelper webDBHelper = new WebDBHelper();
			if(webDBHelper.isonline(context)){
				// Marks the mail read on the server; the reading screen is prepared only if this
				// returns code 0.
				rpcSerializable = RpcUtils.getGame_MailDao().Update_Game_Mail_Read_Unread(AppsConfig.appid,AppsConfig.GUID,AppsConfig.userid,game_Mail.getID());
				if(rpcSerializable!=null){
					if(rpcSerializable.getCodes()==0){
						
						// 0 means no attachment; any other value is also the key for the goods
						// lookup in Game_Mail__fujian_AsyncTask.
						int Annex =  game_Mail.getAnnex();//是否有附件
						
						// The attachment lookup runs on its own task, which opens the mail once
						// it has the name.
						if(Annex==0)
							sentname = "无";
						 
						 Intent intent = new Intent(context,Game_Mail_Reading_Mail_UI.class); 
					        
					        
					        // If Game_Mail_Reading_Mail_UI is already in the task, the activities
					        // above it are cleared instead of a second copy being stacked.
					        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						     intent.putExtra("gamemailFromid", game_Mail.getGUID().toString());
						     intent.putExtra("gamemailFromname", game_Mail.getFromname());
						     intent.putExtra("gamemailtime", game_Mail.getPubtime());
						     intent.putExtra("gamemailMessage", game_Mail.getMessage());
						     intent.putExtra("gamemailrmb", game_Mail.getRmb().toString());
						     intent.putExtra("gamemailpoint", game_Mail.getGamepoint().toString());
						     // For a mail with an attachment, this still carries whatever sentname
						     // held before; the attachment task overwrites the extra before
						     // starting the screen.
						     intent.putExtra("sentname", sentname);
						     
						     // Without an attachment, the screen is started directly from
						     // doInBackground. Otherwise the intent is handed on, and the
						     // attachment task starts it only when its lookup succeeds.
						     if(Annex==0)
						     	context.startActivity(intent);
						     else{
						     	//有了附件
						     	new Game_Mail__fujian_AsyncTask(game_Mail, intent).execute();
						     }
					        
					        
							
						
						
						// Reported as soon as the read RPC succeeds, even while an attachment
						// lookup is still pending; that task shows its own error toasts.
						result = "正在阅读";
					    
					}else if(rpcSerializable.getCodes()==1){
						result = "邮件阅读失败";
					}else if(rpcSerializable.getCodes()==2){//server off
						result = "服务器异常";
					}else{
						result = " 网络连接失败";
					}
				}else{
					result = " 网络连接失败";
				}
			}else{//网络不可用啊
				result = "网络不可用!";
			}
			
			return result;
		}
		@Override
		protected void onPostExecute(String result) {
			if (result != null) {
				if(result.equals("正在阅读")){
					Toast.makeText(context,"正在阅读", Toast.LENGTH_LONG).show();
				}else{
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
	}
	
	
	
	/**
	 * Looks up the attached goods by the mail's Annex value, stores the first entry's sender
	 * name in sentname and in the intent, and then opens the mail.
	 */
	class Game_Mail__fujian_AsyncTask extends AsyncTask<String, String, String> {
		public RpcSerializable  rpcSerializable = null;
		private Game_Mail game_Mail ;
		private Intent intent;
		public Game_Mail__fujian_AsyncTask(Game_Mail game_Mail, Intent intent) {
			this.game_Mail = game_Mail;
			this.intent = intent;
		}
		@Override
		protected String doInBackground(String... params) {
			String result = null;
			WebDBHelper webDBHelper = new WebDBHelper();
			if(webDBHelper.isonline(context)){
				// Looks up goods using the mail's Annex value as the key, together with the app id
				// and GUID.
				game_MailRpcSerializable = RpcUtils.getGame_MailDao().Serch_sent_goods(AppsConfig.appid,AppsConfig.GUID,game_Mail.getAnnex());
				 System.out.println(game_Mail.getAnnex()+"************************");
				if(game_MailRpcSerializable!=null)
				if(game_MailRpcSerializable.getCodes()==0){//读取数据成功
					list = game_MailRpcSerializable.getGame_MailList();
					System.out.println(list.size()+"*-----size------*");
					// Only the first entry's sender name is used, even if the lookup returns
					// several entries.
					sentname = list.get(0).getSentname();
					intent.putExtra("sentname", sentname);
					result = "正在阅读";
				}else if(game_MailRpcSerializable.getCodes()==1){
					result = "附件数据更新失败";
				}else if(game_MailRpcSerializable.getCodes()==2){//server off
					result = "服务器异常";
				}
			}else{
				result = "网络不可用!";
			}
			
			return result;
		}
		@Override
		protected void onPostExecute(String result) {
			if (result != null) {
				// Success opens the mail and stays silent here because the reading task already
				// shows its own toast.
				if(!result.equals("正在阅读")){
				    Toast.makeText(context, result, Constant.ToastTime).show();
				}else{
					// Opens the screen with the intent whose sentname extra was just updated in
					// doInBackground.
					context.startActivity(intent);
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
	}

    // ViewHolder类
    public final class ViewHolder {
    	public RelativeLayout ui_game_mail_adapter_fragment_LinearLayout;//layout
        public TextView ui_game_mail_adapter_fragment_usernameTextView;//用户名
        public Button ui_game_mail_deleteone;
        
        
    }
}
