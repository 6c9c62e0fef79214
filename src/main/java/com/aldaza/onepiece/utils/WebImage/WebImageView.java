/*
 * ImageView whose setImageUrl records the URL, fetches and decodes it on a new thread and posts
 * the bitmap back through a main-looper Handler.
 */
package com.aldaza.onepiece.utils.WebImage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * An ImageView that can show an image from a URL: setImageUrl downloads it on its own thread and
 * sets it on the main thread.
 */
public class WebImageView extends ImageView {

	/** The last URL asked for; a row reused for another item drops an older download. */
	private String url;

	public WebImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageUrl(final String url) {
		// Set on the caller's thread before the download starts; the check on the main thread
		// compares against it.
		this.url = url;
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				try {
					InputStream in = new URL(url).openStream();
					bitmap = BitmapFactory.decodeStream(in);
					in.close();
				} catch (IOException e) {
					// On failure bitmap stays null, and the view keeps whatever it showed before.
					Log.w("WebImageView", "image not loaded: " + url, e);
				}
				final Bitmap image = bitmap;
				main.post(new Runnable() {
					@Override
					public void run() {
						// A bitmap that decoded to null is dropped, and so is one whose URL was
						// replaced by a later call.
						if (image != null && url.equals(WebImageView.this.url)) {
							setImageBitmap(image);
						}
					}
				});
			}
		}.start();
	}
}
