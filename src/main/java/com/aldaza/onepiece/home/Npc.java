/*
 * Defines a touchable animated sprite whose type string decides which screen opens when a touch is
 * released on it. After construction the caller must set the type and context; on ACTION_UP the
 * type is compared against fixed keys and the matching activity is started from that context.
 */
package com.aldaza.onepiece.home;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.aldaza.onepiece.Hotel.Hotel_UI;
import com.aldaza.onepiece.exchangeban.ExchangeBan_UI;
import com.aldaza.onepiece.pk.Characters_pk_Rule;
import com.aldaza.onepiece.qianghua.UI_Qianghua;
import com.aldaza.onepiece.shop.Shop_UI;
import com.aldaza.onepiece.studyskills.User_skill_UI;
import com.aldaza.onepiece.zoneentrust.ZoneEntrustUI;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Npc extends AnimatedSprite {
	private ChangeableText percentage_text;
	/**
	 * Key compared on touch-up; a value that matches no key opens nothing.
	 */
	private String type;
	/**
	 * Used both to build each intent and to start its activity.
	 */
	private Context context;
	
	 public String getType() {
		return type;
	}


	public void setType(String type) {
		this.type = type;
	}


	public Context getContext() {
		return context;
	}


	public void setContext(Context context) {
		this.context = context;
	}


	 public Npc(float pX, float pY, TiledTextureRegion pTiledTextureRegion,
				Font mFont, String name) {
			super(pX, pY, pTiledTextureRegion);
			
		}
	 
	    

		@Override
		public boolean onAreaTouched(TouchEvent event, float pTouchAreaLocalX,float pTouchAreaLocalY) {//按下自己的处理事件
			// Down and move are only logged; every action returns true, so the sprite consumes the
			// event.
			if (event.getAction() == TouchEvent.ACTION_DOWN) {
				Log.v("NpcTouch", "ACTION_DOWN");
			}else if(event.getAction() == TouchEvent.ACTION_UP){
				Log.v("NpcTouch", "ACTION_UP");
				// type and context must be set before a release reaches this sprite, since equals
				// is called on type. The checks are separate ifs, but the keys differ, so one
				// release starts at most one activity.
				if(this.type.equals("lvdianlaoban")){//酒馆老板
					Intent hotel_UI = new Intent(context, Hotel_UI.class);
					this.context.startActivity(hotel_UI);
				}
				if(this.type.equals("tiejiang")){//铁匠
					Intent Forge_UI = new Intent(context, UI_Qianghua.class);
					this.context.startActivity(Forge_UI);
				}
				if(this.type.equals("jinengshi1")){
					Intent intent = new Intent(context, User_skill_UI.class);
			    	 context.startActivity(intent);
				}
				if(this.type.equals("maqinuo")){//马琴诺
					Intent intent = new Intent(context,Shop_UI.class);
			    	context.startActivity(intent);
				}
				if(this.type.equals("paimaishi")){//拍卖师
					Intent exchangebanksbt = new Intent(context, ExchangeBan_UI.class);
					this.context.startActivity(exchangebanksbt);
				}
				if(this.type.equals("fubenweituo")){
					Intent intent = new Intent(context, ZoneEntrustUI.class);
					this.context.startActivity(intent);
				}
				// Both jinengshi and jinengshi1 open the same skill screen.
				if(this.type.equals("jinengshi")){
					Intent intent = new Intent(context,User_skill_UI.class);
			    	context.startActivity(intent);
				}
				if(this.type.equals("pknpc")){
					Intent intent = new Intent(context,Characters_pk_Rule.class);
			    	context.startActivity(intent);
				}
				
			}else if(event.getAction() == TouchEvent.ACTION_MOVE){
				Log.v("NpcTouch", "ACTION_MOVE");
			}
			return true;
		}
}
