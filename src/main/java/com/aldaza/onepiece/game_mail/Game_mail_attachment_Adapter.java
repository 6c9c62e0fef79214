/*
 * Shows a list of mail attachment entries, each row with a web image, the entry's name and a
 * button, and lets the user pick one to hand back to whichever activity started the host for a
 * result. getView inflates a row once, caches its child views in a ViewHolder kept in the row's
 * tag, and rebinds it for every position it is reused for. Each bind attaches a fresh click
 * listener that remembers only the position. When the user confirms, the listener reads the entry
 * from the shared list, sets its name and item id as the RESULT_OK data, and finishes the host
 * activity.
 */
package com.aldaza.onepiece.game_mail;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.aldaza.onepiece.utils.WebImage.ImageFile;
import com.aldaza.onepiece.utils.WebImage.WebImageView;
import com.aldaza.onepiece.utils.WebServiceUrl;
import com.soltetix.onepiece.R;
import com.cynelix.domain.Game_Mail;

import java.util.List;

public class Game_mail_attachment_Adapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<Game_Mail> gamemaillist;
	private Activity context;

	public Game_mail_attachment_Adapter(Activity context,
			List<Game_Mail> gamemaillist) {
		this.context = context;
		this.gamemaillist = gamemaillist;
		// Looked up once here so that getView does not fetch the system service for every row.
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		return gamemaillist.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position as an Integer rather than the Game_Mail, so callers must index
		// gamemaillist themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// A null convertView means the list has no recycled row to offer; otherwise the holder
		// stored in its tag avoids repeating findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(
					R.layout.ui_game_mail_attachment_adapter_fragment, null);
			holder.ui_game_mail_attach_img = (WebImageView) convertView
					.findViewById(R.id.ui_game_mail_attach_img);
			holder.ui_game_mail_attach_text = (TextView) convertView
					.findViewById(R.id.ui_game_mail_attach_text);
			holder.ui_game_mail_attach_butt = (Button) convertView
					.findViewById(R.id.ui_game_mail_attach_butt);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 处理过程
		final Game_Mail game_Mail = gamemaillist.get(position);

		// The image address is WebImageURL with the entry's image path appended, then passed
		// through ImageFile.ImageFileUrl.
		holder.ui_game_mail_attach_img.setImageUrl(ImageFile
				.ImageFileUrl(WebServiceUrl.WebImageURL
						+ game_Mail.getImagepath()));
		holder.ui_game_mail_attach_text.setText(game_Mail.getImgname());
		// A recycled row still has the listener from its last position, so it is replaced on every
		// bind; otherwise a row reused from position 0 for position 5 would act on entry 0.
		holder.ui_game_mail_attach_butt
				.setOnClickListener(new Gamemail_attch_OneOnclick(position));

		return convertView;
	}

	public final class ViewHolder {
		public WebImageView ui_game_mail_attach_img;
		public TextView ui_game_mail_attach_text;
		public Button ui_game_mail_attach_butt;

	}

	class Gamemail_attch_OneOnclick implements View.OnClickListener {
		private int pos;

		public Gamemail_attch_OneOnclick(int pos) {
			this.pos = pos;
		}

		public Gamemail_attch_OneOnclick(Game_Mail game_Mail) {
		}

		@Override
		public void onClick(View v) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(context);
			dialog.setTitle("是否添加到附件");
			dialog.setPositiveButton("是", new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface arg0, int arg1) {
					// The entry is looked up when "是" is pressed, not when the row was bound, so
					// it follows whatever the list holds at that index by then.
					final Game_Mail game_Mail = gamemaillist.get(pos);
					Intent intent = new Intent();
					intent.putExtra("fname", game_Mail.getImgname());
					intent.putExtra("fID", game_Mail.getItemid());
					// The result must be set before finish, or the starting activity receives no
					// data.
					context.setResult(Activity.RESULT_OK, intent);
					context.finish();

				}

			});
			// The negative button only closes the dialog and leaves the host activity open.
			dialog.setNegativeButton("否", new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {
				}

			});
			dialog.create().show();
		}

	}

}
