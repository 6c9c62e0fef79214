/*
 * Turns a textured sprite into a tap button. On touch-up it starts the screen chosen by its type
 * code, using the context it was given; touch-down is only logged.
 */
package com.aldaza.onepiece.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.MotionEvent;

import com.alipay.android.app.MoneyUI;
import com.aldaza.onepiece.exchangeban.ExchangeBan_UI;
import com.aldaza.onepiece.zone.ZoneType_UI;
import com.cynelix.ranking.UI_GameRanking;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class BtSprite extends Sprite {
	private Context context;
	/**
	 * Action code set by the owner: 1, 2, 3 and 4 each open a different screen and 10 opens a web
	 * page in a viewer. Any other value, including the default 0, makes a tap do nothing.
	 */
	private int type;

	public BtSprite(float pX, float pY, float pWidth, float pHeight,
			TextureRegion pTextureRegion) {
		super(pX, pY, pWidth, pHeight, pTextureRegion);
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
			Log.v("Himi", "ACTION_DOWN");
		} else if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP) {
			Log.v("Himi", "ACTION_UP");
			// The context must be set before the first touch-up on a launching type, because
			// startActivity is called on it.
			if (type == 1) {

				Intent intent = new Intent(this.context, ZoneType_UI.class);
				this.context.startActivity(intent);
			}
			if (type == 2) {

				Intent intent = new Intent(this.context,
						UI_GameRanking.class);
				this.context.startActivity(intent);
			}
			if (type == 3) {
				Intent intent = new Intent(this.context, MoneyUI.class);
				this.context.startActivity(intent);
			}
			if (type == 4) {
				Intent intent = new Intent(this.context,
						ExchangeBan_UI.class);
				this.context.startActivity(intent);
			}
			if (type == 10) {// 公告
				Intent url = new Intent(Intent.ACTION_VIEW, Uri
						.parse("http://game-help.example/help.html"));
				this.context.startActivity(url);
			}
		}
		// Returning true claims every touch on the sprite, down and up alike, whatever the type.
		return true;
	}
}
