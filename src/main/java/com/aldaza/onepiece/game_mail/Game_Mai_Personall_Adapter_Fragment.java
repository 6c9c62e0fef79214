/*
 * Adapts a list of mail records to rows showing sender and time, each row with a delete button and
 * a clickable body. Tapping a body runs a background task that marks the mail read on the server
 * and, on success, opens the reading screen with the mail's fields as extras. When the mail has an
 * attachment id, a second task first fetches the attachment name and opens the screen only after
 * that lookup succeeds. Tapping delete removes the mail on the server, then drops it from the list
 * and refreshes the rows. Each task checks connectivity first and turns the server's result code
 * into a toast.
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

public class Game_Mai_Personall_Adapter_Fragment extends BaseAdapter{
	private LayoutInflater listContainer;
	private Context context = null;
	private List<Game_Mail> game_Maillist;
	/**
	 * Holds the last attachment query result, written by the attachment task; only its first entry
	 * is read.
	 */
	private List<Game_Mail> list = null;
	private Game_MailRpcSerializable game_MailRpcSerializable;
	/**
	 * Attachment name passed to the reading screen. The read task sets it to 无 for mails without
	 * an attachment, and the attachment lookup sets it otherwise; because it is a field, it keeps
	 * its last value between clicks.
	 */
	private String sentname = null;
	public Game_Mai_Personall_Adapter_Fragment(Context context,List<Game_Mail> game_Maillist) {
		this.context = context;
		this.game_Maillist = game_Maillist;
		listContainer = LayoutInflater.from(context); 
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
		// Every row reports id 0, so ids cannot tell rows apart and only positions identify mails.
		return 0;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
        // A row is inflated only when no recycled view is offered. The holder is kept as the
        // view's tag so that recycled rows skip the view lookups.
        if (convertView == null) {  		
            holder = new ViewHolder();    
             convertView = listContainer.inflate(R.layout.ui_game_mail_adapter_fragment,null);
            /*得到布局文件内的控件*/
            holder.ui_game_mail_adapter_fragment_usernameTextView = (TextView) convertView.findViewById(R.id.ui_game_mail_adapter_fragment_usernameTextView);
            holder.ui_game_mail_adapter_fragment_LinearLayout = (RelativeLayout)convertView.findViewById(R.id.ui_game_mail_adapter_fragment_LinearLayout);
            // Setting the tag before the button lookup still works, since the tag holds the same
            // holder object that the next line fills.
            convertView.setTag(holder);           
            /*得到布局文件内的控件*/
            holder.ui_game_mail_deleteone = (Button) convertView.findViewById(R.id.ui_game_mail_deleteone);                              
        }else {
        	holder = (ViewHolder)convertView.getTag();
        }    
        // Both listeners are recreated on every bind with the current position. A recycled row
        // therefore never acts on the mail it showed before, and after a delete the refresh
        // rebinds every row with shifted positions.
        if ( this.game_Maillist != null) {
        	/*为布局文件设置控件属性*/
        	holder.ui_game_mail_adapter_fragment_usernameTextView.setText( "发件人：" + this.game_Maillist.get( position ).getFromname()  + "\n时间：\n"+this.game_Maillist.get( position ).getPubtime());                              
        	/* 基于ui_game_mail_adapter_fragment 内部触发事件*/
            holder.ui_game_mail_deleteone.setOnClickListener(new ui_game_mail_deleteoneOnclick(position));
            holder.ui_game_mail_adapter_fragment_LinearLayout.setOnClickListener( new ui_game_mail_LinearLayoutOnclick(position));
        }else {
        	convertView =  null;
        }
        return convertView;
	}
    public final class ViewHolder {
		public TextView ui_game_mail_adapter_fragment_usernameTextView;
		public RelativeLayout ui_game_mail_adapter_fragment_LinearLayout;
		public Button ui_game_mail_deleteone;  
    }
	/*标记邮件已读并打开阅读界面*/
	class Game_Mail__LinearLayout_AsyncTask extends AsyncTask<String, String,String>{
    	private Game_Mail game_Mail;
    	public RpcSerializable rpcSerializable = null;
		public Game_Mail__LinearLayout_AsyncTask(Game_Mail game_Mail) {
			this.game_Mail = game_Mail;
		}
		@Override
		protected String doInBackground( String... params ) {
			String result= null;
			/*判断是否联网*/						
            if( new WebDBHelper().isonline( context ) ){
 				
            	// Marks the mail read by its id. The user id argument is parsed from the GUID
            	// string, so a non-numeric GUID throws NumberFormatException on the background
            	// thread.
            	rpcSerializable = RpcUtils.getGame_MailDao().Update_Game_Mail_Read_Unread( AppsConfig.appid , AppsConfig.GUID , Integer.parseInt( AppsConfig.GUID ) , game_Mail.getID());           
				if ( rpcSerializable != null) {
		            // Code 0 is success, 1 a read failure and 2 a server error. Any other code, or
		            // a null reply, is reported as a connection failure.
		            if ( rpcSerializable.getCodes() == 0 ) {
		            	// Annex 0 means the mail has no attachment. Otherwise a lookup task fills
		            	// sentname and opens the mail once it has the name.
		            	if ( game_Mail.getAnnex() == 0){
		            		sentname = "无";
		            	}
						Intent intent = new Intent( context , Game_Mail_Reading_Mail_UI.class );
						// CLEAR_TOP closes any activities above an existing reading screen in the
						// task, so repeated taps reuse it instead of stacking copies.
						intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
						intent.putExtra( "gamemailFromid" , game_Mail.getGUID().toString() );
						intent.putExtra( "gamemailFromname" , game_Mail.getFromname() );
						intent.putExtra( "gamemailtime" , game_Mail.getPubtime() );
						intent.putExtra( "gamemailMessage" , game_Mail.getMessage() );
						intent.putExtra( "gamemailrmb" , game_Mail.getRmb().toString() );
						intent.putExtra( "gamemailpoint" , game_Mail.getGamepoint().toString() );				
						intent.putExtra("sentname", sentname);
						// Without an attachment the screen opens right away. Otherwise the
						// attachment task overwrites the sentname extra and opens the screen
						// itself, so a failed lookup leaves the mail unopened even though this
						// task still toasts 正在阅读.
						if ( game_Mail.getAnnex() == 0){
							context.startActivity( intent );
						}else{
							new Game_Mail__fujian_AsyncTask( game_Mail , intent ).execute();
						}
		                result = "正在阅读";
		            }else {
		            	if ( rpcSerializable.getCodes() == 1 ) {
		                	result = "邮件阅读失败";
		                }else if ( rpcSerializable.getCodes() == 2 ) {
		                	result = "服务器异常";
		                }else {
		                	result = " 网络连接失败";
		                }
		            }
		        }else {
		        	result = " 网络连接失败";
		        }
			}else {
				result = "网络不可用!";
			}
            return result;
		}
		@Override
		protected void onPostExecute( String result ) {
			/*业务结束*/
			if ( result != null ) {
				if ( result.equals( "正在阅读" )) {
					Toast.makeText( context , "正在阅读", Toast.LENGTH_LONG).show();
				}else {
					Toast.makeText( context , result , Constant.ToastTime).show();
				}
			}else {
				Toast.makeText( context , "网络连接失败" , Constant.ToastTime).show();
			}	
			super.onPostExecute( result );
		}
		@Override
		protected void onPreExecute() {
			
			super.onPreExecute();
		}
    }
	class ui_game_mail_LinearLayoutOnclick implements View.OnClickListener {
		private int pos = 0;
		public ui_game_mail_LinearLayoutOnclick(int position) {
			pos = position;
		}
		@Override
		public void onClick( View v ) {	
			// The mail is fetched by the stored position when the click happens, not when the row
			// was bound.
			final	Game_Mail game_Mail = Game_Mai_Personall_Adapter_Fragment.this.game_Maillist.get( pos );
			new Game_Mail__LinearLayout_AsyncTask( game_Mail ).execute();
		}
	}
	/*查询附件内容*/
	class Game_Mail__fujian_AsyncTask extends AsyncTask<String, String, String>{
    	private Game_Mail game_Mail;
    	private Intent intent;
    	public RpcSerializable rpcSerializable = null;
		public Game_Mail__fujian_AsyncTask(Game_Mail game_Mail, Intent intent) {
			this.game_Mail = game_Mail;
			this.intent = intent;
		}			
		@Override
		protected String doInBackground(String... params) {
			String result = null;
			if( new WebDBHelper().isonline( context ) ){	
 				
				// Queries by the mail's attachment id and stores the reply in the shared field.
				game_MailRpcSerializable = RpcUtils.getGame_MailDao().Serch_sent_goods( AppsConfig.appid , AppsConfig.GUID , game_Mail.getAnnex());
				System.out.println(game_Mail.getAnnex()+"************************");
				// A null reply, or a code other than 0, 1 or 2, leaves result null, which
				// onPostExecute reports as a connection failure.
				if (game_MailRpcSerializable != null) {
		            if (game_MailRpcSerializable.getCodes() == 0) {
		            	list = game_MailRpcSerializable.getGame_MailList();	
		            	System.out.println(list.size()+"*-----size------*");
		            	// Only the first returned entry is read, so an empty list throws
		            	// IndexOutOfBoundsException here.
		            	sentname = list.get( 0 ).getSentname();
		            	// Reusing the key overwrites the value the read task already put in the
		            	// intent.
		            	intent.putExtra("sentname", sentname);
		            	result = "正在阅读";
		            }else {
		            	if (game_MailRpcSerializable.getCodes() == 1) {
		                	result = "附件数据更新失败";
		                }else if (game_MailRpcSerializable.getCodes() == 2) {
		                	result = "服务器异常";
		                }
		            }
		        }
			}else {
				result = "网络不可用!";
			}
            return result; 
		}
		@Override
		protected void onPostExecute( String result ) {
			/*业务结束*/
			if ( result != null ) {
				// Success opens the mail and is silent here; only failures are shown.
				if ( !result.equals( "正在阅读" )) {
					Toast.makeText( context , result , Constant.ToastTime).show();
				}else {
					// Starting the screen here, on the main thread after the name is known, means
					// it opens only when the lookup succeeded.
					context.startActivity( intent );
				}
			}else {
				Toast.makeText( context , "网络连接失败" , Constant.ToastTime).show();
			}	
			super.onPostExecute( result );
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
    }
	class ui_game_mail_deleteoneOnclick implements View.OnClickListener {
		private int pos = 0;
		public ui_game_mail_deleteoneOnclick(int position) {
			pos = position;
		}
		@Override
		public void onClick( View v ) {	
			// As with the body click, the mail is resolved by position at click time.
			final	Game_Mail game_Mail = Game_Mai_Personall_Adapter_Fragment.this.game_Maillist.get( pos );
			new Game_Mail_delete_one_AsyncTask( game_Mail ).execute();
		}
	}
    /*删除单封邮件*/
	class Game_Mail_delete_one_AsyncTask extends AsyncTask<String, String, String>{
    	private Game_Mail game_Mail;
    	public RpcSerializable rpcSerializable = null;
		public Game_Mail_delete_one_AsyncTask(Game_Mail game_Mail) {
			this.game_Mail = game_Mail;
		}		
		@Override
		protected String doInBackground(String... params) {
			String result= null;
			/*判断是否联网*/						
            if( new WebDBHelper().isonline( context  ) ){
 				// Deletes by mail id; the user id is parsed from the GUID in the same way as in
 				// the read task.
 				rpcSerializable = RpcUtils.getGame_MailDao().delete_game_mail_one( AppsConfig.appid , AppsConfig.GUID , Integer.parseInt( AppsConfig.GUID ) , game_Mail.getID());
				if (rpcSerializable != null) {
		            if (rpcSerializable.getCodes() == 0) {
		                result = "移除邮件成功";
		            }else {
		            	if (rpcSerializable.getCodes() == 1) {
		                	result = "邮件移除失败";
		                }else if (rpcSerializable.getCodes() == 2) {
		                	result = "服务器异常";
		                }else {
		                	result = " 网络连接失败";
		                }
		            }
		        }else {
		        	result = " 网络连接失败";
		        }
			}else {
				result = "网络不可用!";
			}
            return result;
		}
		@Override
		protected void onPostExecute( String result ) {
			/*业务结束*/
			if ( result != null ) {
				if ( result.equals( "移除邮件成功" )) {
					Toast.makeText( context , "成功移除邮件", Toast.LENGTH_LONG).show();
					// Removes the first element equal to this mail rather than the element at a
					// position, so the right mail goes even if rows shifted while the task ran.
					// The refresh then rebinds rows with new positions.
					game_Maillist.remove( game_Mail );
					notifyDataSetChanged();
				}else {
					Toast.makeText( context , result , Constant.ToastTime).show();
				}
			}else {
				Toast.makeText( context , "网络连接失败" , Constant.ToastTime).show();
			}	
			super.onPostExecute( result );
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
    }   
}
