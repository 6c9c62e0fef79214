/*
 * Shows the same attachment rows as Game_mail_attachment_Adapter and is used by
 * Game_mail_attachment_write_back to fill its list. Each row is inflated once, its child views are
 * kept in a ViewHolder in the row's tag, and the row is rebound for each position it is reused
 * for. Each bind gives the button a fresh listener that remembers only the position. Instead of
 * returning a result, a confirmed choice starts Game_Mail_Write_back directly with the entry's
 * name and item id under the keys "fnames" and "fIDs", then finishes the current activity.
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

public class Game_mail_attachment_write_back_Adapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<Game_Mail> gamemaillist;
	private Activity context;

	public Game_mail_attachment_write_back_Adapter(Activity context,
			List<Game_Mail> gamemaillist) {
		this.context = context;
		this.gamemaillist = gamemaillist;
		// Looked up once so that getView does not fetch the system service for every row.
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
		// A recycled row reuses the holder in its tag, so findViewById runs only for newly
		// inflated rows.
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
		// Replaced on every bind because a recycled row still carries the listener for its
		// previous position.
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
					// The entry is read at the time of confirmation, using the position captured
					// at bind time.
					final Game_Mail game_Mail = gamemaillist.get(pos);
					Intent intent = new Intent(context,
							Game_Mail_Write_back.class);
					// If Game_Mail_Write_back is already in the task, the activities above it are
					// closed and it receives this intent in onNewIntent, keeping its recipient. No
					// second copy is stacked.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					// These keys differ from the "fname"/"fID" keys used by
					// Game_mail_attachment_Adapter, so Game_Mail_Write_back must read these names.
					intent.putExtra("fnames", game_Mail.getImgname());
					intent.putExtra("fIDs", game_Mail.getItemid());
					// Only echoes the chosen item id and name to standard output; it does not
					// affect the intent.
					System.out.println(game_Mail.getItemid() + "****"
							+ game_Mail.getImgname() + "---------------");
					context.startActivity(intent);
					// Finishing removes the picker so that going back does not return to the list
					// after the choice has been sent.
					context.finish();

				}

			});
			// The negative button only closes the dialog, leaving the picker open for another
			// choice.
			dialog.setNegativeButton("否", new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {
				}

			});
			dialog.create().show();
		}

	}

}
