/*
 * Runs a one-on-one duel screen on AndEngine between the local player's sprite and an opponent
 * read from PKMock.opponent. BaseGameActivity calls onLoadEngine, onLoadResources and onLoadScene
 * in turn. The scene starts GetPkPlayerTeak, and its reply arrives in call(attribute, skills),
 * which fills the opponent's bars and starts the opponent's turn through pkone. Each turn is a
 * chain of modifier and animation listeners: move to the target, play attack frames, play an
 * effect, apply damage, move home, then hand the turn over. The shared flags isinwar and
 * isantowork gate button input and auto-attack. A win or loss posts to the Handler, which starts
 * PkResultTask; its call() finishes the activity and opens Characters_Pk_UI.
 */
package com.aldaza.onepiece.pk;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.aldaza.onepiece.attacks.BtSprite;
import com.aldaza.onepiece.attacks.CallBack;
import com.aldaza.onepiece.attacks.OnBtClick;
import com.aldaza.onepiece.attacks.Play;
import com.aldaza.onepiece.config.AppsConfig;
import com.aldaza.onepiece.hunt.Hunt_UseItem_UI;
import com.aldaza.onepiece.utils.CustomButton;
import com.soltetix.onepiece.R;
import com.cynelix.domain.Ranking;
import com.cynelix.domain.Role_Skill;
import com.cynelix.domain.YouCharactersAttribute;

import java.util.List;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.BoundCamera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.EngineOptions.ScreenOrientation;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.AnimatedSprite.IAnimationListener;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.MathUtils;
import org.anddev.andengine.util.modifier.IModifier;

//角色PK游戏

public class PK_UI extends BaseGameActivity implements  OnBtClick,CallBackTask,CallBackResultTask
{
	
	/**
	 * Static, so every instance shares these values; onLoadEngine overwrites both before anything
	 * is laid out, so 480x320 holds only until then.
	 */
	private static  int CAMERA_WIDTH = 480;
	private static  int CAMERA_HEIGHT = 320;
	/**
	 * Created in onLoadEngine to cover the whole logical screen; the engine is built around it.
	 */
	private BoundCamera mBoundChaseCamera;
	
	//人物
	private TiledTextureRegion mPlayerTextureRegion;
	/**
	 * Three-column fight sheet of the opponent, loaded from the path that getPkFightPath builds
	 * from the opponent's type.
	 */
	private TiledTextureRegion diren;
	
	//背景
	private BitmapTextureAtlas bgBitmapTextureAtlas;
	private TextureRegion bgTextureRegion;
	
	//字体
	private Font mFont;
	private BitmapTextureAtlas mFontTexture;
	
	//技能纹理
	private  BitmapTextureAtlas skillAtlas;
	/**
	 * Eight-frame strip at the origin of skillAtlas. Each effect clears the atlas and loads its
	 * own strip into it, so only one effect picture exists at a time.
	 */
	private TiledTextureRegion effect;
	
	//姆贝纹理
	private TiledTextureRegion mubeiTexture;
	
	/**
	 * One sprite shared by every hit and skill effect. It starts off screen at x = -500 and is
	 * moved, rescaled and re-animated for each use.
	 */
	AnimatedSprite  effectAnimatedSprite;
	/**
	 * Holds the player's 3x1 fight sheet, which is chosen by AppsConfig.type.
	 */
	private BitmapTextureAtlas mBitmapTextureAtlas;
	
	/**
	 * Home position of the opponent sprite, read after onLoadScene places it. Every MoveModifier
	 * shuttles between this point and the player's home point.
	 */
	float direny;
	float direnx;
	
	/**
	 * Home position of the player sprite, read in onLoadScene after placement.
	 */
	float playx;
	float playy;
	
	//元素纹理
	private TextureRegion buttonsbg;
	private TextureRegion attack;
	private TextureRegion autoattack;
	private TextureRegion cancal;
	private TextureRegion skill;
	
	 /**
	  * Banner that names the skill in use. It is created the first time a skill is used and is
	  * reused after that.
	  */
	 ChangeableText text;
	 private PlayHeader playHeader;
	 private PkPlayHeader pkplayHeader;
	 private AnimatedSprite mubei;
	 float  speed=2f;
	 /**
	  * Distance of the button bar from the bottom edge; 0 puts the buttons flush with the bottom.
	  */
	 float left =0f;
	 /**
	  * Minimum gap in milliseconds between accepted button presses; OnClick compares it with the
	  * time since the last accepted press.
	  */
	 private int updatetime=2000; 
	 BtSprite cancelbt;
	 /**
	  * System time of the last press OnClick accepted.
	  */
	 private long time;
	 /**
	  * True while a turn's moves and animations are running, and after the game ends. Attack, item
	  * and skill presses are refused while it is set.
	  */
	 private boolean isinwar=false;
	 /**
	  * Auto-attack mode. When it is set, the opponent's return move (direnModifier2) and the
	  * opponent's skill turn (direnskillModifier) both start the player's next attack without a
	  * press.
	  */
	 private boolean isantowork=false;
	 
	 Play player;
	 Play spritediren;
	 
	 private  TextureRegion success;
	 private  TextureRegion fail;
	 
	 private BtSprite failSprite;
	 private BtSprite successlSprite;
	 
	
	/**
	 * Fires when the player arrives at the opponent. It plays the player's three attack frames,
	 * then playAnimation takes over.
	 */
	private IEntityModifierListener playerEntityModifier = new IEntityModifierListener() {
		
		@Override
		public void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1) {
		 
			
		}
		
		@Override
		public void onModifierFinished(IModifier<IEntity> arg0, IEntity arg1) {
			
			// Frames 0 to 2 run once at 130, 120 and 120 ms.
			player.animate(new long[]{130,120,120}, 0,2,0,playAnimation);
		}
	};
	
	//游戏成功动画
	private IEntityModifierListener gamesuccessEntityModifier = new IEntityModifierListener() {
		
		@Override
		public void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1) {
		 
			
		}
		
		// Posts message 1 instead of starting the task here, so that PkResultTask is started on
		// the main thread that owns the Handler rather than on the engine thread that runs
		// modifier callbacks.
		@Override
		public void onModifierFinished(IModifier<IEntity> arg0, IEntity arg1) {
		 
			Message msg=handler.obtainMessage();
			 msg.what=1;
			 handler.sendMessage(msg);
		}
	};
	//游戏失败动画
	private IEntityModifierListener gamepkfailEntityModifier = new IEntityModifierListener() {
		
		@Override
		public void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1) {
		 
			
		}
		
		// Message 2 reports a loss, posted the same way as the win message.
		@Override
		public void onModifierFinished(IModifier<IEntity> arg0, IEntity arg1) {
			 Message msg=handler.obtainMessage();
			 msg.what=2;
			 handler.sendMessage(msg);
		}
	};
	
	/**
	 * Vertical offset added to the opponent's y when the player moves in, so the player stands 50
	 * px lower than the opponent's sprite origin.
	 */
	private float playlefty=50;
	
	/**
	 * Listener for the player's move home. When the move ends it passes the turn: the game is won
	 * if the opponent's hp is 0, otherwise the opponent acts through pkone.
	 */
	private IEntityModifierListener playerEntityModifier2 = new IEntityModifierListener() {
		
		@Override
		public void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1) {
			
			// For player type 4 the idle frame is shown for the whole trip home.
			if(AppsConfig.type==4){
			player.setCurrentTileIndex(0);	
			}
		}
		
		@Override
		public void onModifierFinished(IModifier<IEntity> arg0, IEntity arg1) {
			player.setCurrentTileIndex(0);	
			if(pkplayHeader.getHp()<=0){
				successpk();
			}else{
			pkone();
		    }
			
		}
	};
	
	/** 主线程Handler,
	 * 处理主线程发送过来的消息
	 */
	private Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			// What 1 reports a win and 2 a loss to PkResultTask, along with the user id and the
			// opponent's GUID. The task's reply comes back through call().
			if(msg.what==1){
				new PkResultTask(PK_UI.this, PK_UI.this)
			     .execute(AppsConfig.userid,pkRanking.getGUID(),1);
			}
			if(msg.what==2){
				new PkResultTask(PK_UI.this, PK_UI.this)
			    .execute(AppsConfig.userid,pkRanking.getGUID(),2);
			}
				super.handleMessage(msg);
		}

	};
	
	/**
	 * Ends the player's skill turn once the banner's scale modifier finishes. Damage uses the
	 * skill stored by setSkill, so setSkill must run before the modifier is registered.
	 */
	private ISkillModifierListener useskills = new ISkillModifierListener() {
		
		@Override
		public void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1) {
			
			if(AppsConfig.type==4){
			player.setCurrentTileIndex(0);	
			}
		}
		// Skill picked in useskill; it is set just before the banner modifier starts.
		private Role_Skill skill;
		@Override
		public void onModifierFinished(IModifier<IEntity> arg0, IEntity arg1) {
			 
			player.setCurrentTileIndex(0);	
			int damage=attackpkplayer(skill);
			// Cleared so that a later turn cannot apply the same skill again.
			skill=null;
			Debug.i("你的攻击伤害:"+damage);
			
			 if(text!=null){
				 text.setVisible(false);
				  }
		
			if(pkplayHeader.getHp()<=0){
				successpk();
			}else{
				pkone();
			}
			
		}

		@Override
		public void setSkill(Role_Skill _skill) {
		  skill=_skill;
			
		}
	};
	
	/**
	 * Runs after the player's attack frames. It loads the player's effect strip, plays it over the
	 * opponent, and its inner listener then deals the damage.
	 */
	private IAnimationListener playAnimation = new IAnimationListener()
	{
	
		// When the effect ends, a plain attack (null skill) is applied and the player moves back.
		// The start y includes playlefty so the move begins where attack() left the player.
		private IAnimationListener effectAnimation = new IAnimationListener() {
			
			@Override
			public void onAnimationEnd(AnimatedSprite arg0) {
			   effectAnimatedSprite.setVisible(false);
		       int damage=  attackpkplayer(null);
		       Debug.i("你的攻击伤害:"+damage);
		     player.registerEntityModifier(new MoveModifier( movetime, direnx, playx, direny +playlefty, playy,playerEntityModifier2));
			}
		};
		@Override
		public void onAnimationEnd(AnimatedSprite pAnimatedSprite)
		{
		 
			// The atlas is cleared first because each new strip is placed at position 0,0 of the
			// same atlas.
			skillAtlas.clearTextureAtlasSources();
			effect = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(skillAtlas, PK_UI.this,getEffictPath() , 0, 0, 8, 1);
		 
			mEngine.getTextureManager().loadTextures(skillAtlas);
			effectAnimatedSprite.setVisible(true);
			
			// Position and scale depend on the player's type. Types 1, 2 and 4 shift right by a
			// third of the opponent sprite's width, and type 3 shifts left by the same amount. For
			// example, with a 300 px-wide sprite, type 3 puts the effect at direnx - 100. Other
			// types keep the opponent's position and the last scale used.
			float x=direnx;
			float y=direny;
			if (AppsConfig.type==1)
			{
				x=direnx+spritediren.getWidth()/3;
				y=direny;
				effectAnimatedSprite.setScale(3.8f);
			}
			if (AppsConfig.type==2)
			{
				x=direnx+spritediren.getWidth()/3;
				y=direny;
				effectAnimatedSprite.setScale(4.2f);
			}
			
			if (AppsConfig.type==3)
			{
				x=direnx-spritediren.getWidth()/3;
				y=direny;
				effectAnimatedSprite.setScale(3.8f);
			}
			if (AppsConfig.type==4)
			{
				x=direnx+spritediren.getWidth()/3;
				y=direny;
				effectAnimatedSprite.setScale(3.8f);
			}
			
			effectAnimatedSprite.setVisible(true);
			effectAnimatedSprite.setPosition(x, y);
			// Eight frames, 0 to 7, play once before effectAnimation runs.
			effectAnimatedSprite.animate(new long[]{130,120,120,120,120,120,120,120}, 0,7,0,effectAnimation);
		
		}
	};
	
	/**
	 * Fires when the opponent reaches the player. It plays the opponent's three attack frames at
	 * 200 ms each, then direnAnimation runs.
	 */
	private IEntityModifierListener direnModifier = new IEntityModifierListener() {
		
		@Override
		public void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1) {
		 
			
		}
		
		@Override
		public void onModifierFinished(IModifier<IEntity> arg0, IEntity arg1) {
		
			spritediren.animate(new long[]{200,200,200}, 0,2,0,direnAnimation);
		}
	};
	
	/**
	 * Used only for the opponent's move home in auto mode; when the move ends, the player's next
	 * attack starts.
	 */
	private IEntityModifierListener direnModifier2 = new IEntityModifierListener() {
		
		@Override
		public void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1) {
		 
		}
		
		@Override
		public void onModifierFinished(IModifier<IEntity> arg0, IEntity arg1) {

			attack();
		}
	};
	
	/**
	 * Runs after the opponent's attack frames. Damage to the player is applied first, and a loss
	 * ends the turn with no effect. Otherwise the opponent's effect plays over the player, placed
	 * by the opponent's type.
	 */
	private IAnimationListener direnAnimation = new IAnimationListener()
	{
	
		// When the opponent's effect ends, input reopens (isinwar false) and the opponent moves
		// home. In auto mode the move carries direnModifier2 and so starts the player's next
		// attack.
		private IAnimationListener effectAnimation = new IAnimationListener() {
			@Override
			public void onAnimationEnd(AnimatedSprite arg0) {
			effectAnimatedSprite.setVisible(false);
			
		 isinwar=false;
		if(	isantowork){
			// Arguments are duration, fromX, toX, fromY, toY, so the opponent goes from the
			// player's spot back to its own.
			spritediren.registerEntityModifier( new MoveModifier(movetime,playx,direnx,playy,direny,direnModifier2));
		}else{
		spritediren.registerEntityModifier( new MoveModifier(movetime,playx,direnx,playy,direny));	
		}
		}
		};
		@Override
		public void onAnimationEnd(AnimatedSprite pAnimatedSprite)
		{
			spritediren.setCurrentTileIndex(0);
			// Null means a plain attack with no skill bonus and no mp cost.
			attackplayer(null);
			if(playHeader.getHp()<=0){
			pkfail();
			}else{
			skillAtlas.clearTextureAtlasSources();
			effect = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(skillAtlas,PK_UI.this,getpkEffictPath() , 0, 0, 8, 1);
			mEngine.getTextureManager().loadTextures(skillAtlas);
			effectAnimatedSprite.setVisible(true);
			
			float x=playx;
			float y=playy;
			// Offsets depend on the opponent's type; for example, type 3 draws the effect at playx
			// + 25, playy - 10 at scale 3.8.
			if (pkRanking.getType()==1)
			{
				x=playx-30;
				y=playy;
				effectAnimatedSprite.setScale(3.0f);
			}
			if (pkRanking.getType()==2)
			{
				x=playx-20;
				y=playy;
				effectAnimatedSprite.setScale(4.2f);
			}
			
			if (pkRanking.getType()==3)
			{
				x=playx+25;
				y=playy-10;
				effectAnimatedSprite.setScale(3.8f);
			}
			if (pkRanking.getType()==4)
			{
				x=playx-30;
				y=playy;
				effectAnimatedSprite.setScale(3.8f);
			}
			
			effectAnimatedSprite.setVisible(true);
			effectAnimatedSprite.setPosition(x, y);
			effectAnimatedSprite.animate(new long[]{130,120,120,120,120,120,120,120}, 0,7,0,effectAnimation);
			
			
		}
		}
	};
	
	/**
	 * Duration in seconds of every move between the two home positions.
	 */
	private float movetime = 0.15f;
	
	/**
	 * Passed to Hunt_UseItem_UI. Using an item takes up the player's turn: the opponent starts its
	 * attack run at once.
	 */
	private CallBack useritem = new CallBack() {

		@Override
		public void call(Object data) {
			isantowork=false;
			isinwar=true;
		    spritediren.registerEntityModifier(new MoveModifier(movetime ,direnx,playx,direny,playy, direnModifier));
		}
	};
	
	/**
	 * Passed to Hunt_Skill_UI and called with the chosen Role_Skill. It shows a centred banner,
	 * and a 1.5 s scale from 1 to 1.5 on that banner carries useskills, so damage lands when the
	 * scaling finishes. Usertype 0 plays the effect over the opponent; usertypes 1 and 2 play it
	 * over the player.
	 */
	private CallBack useskill = new CallBack() {
 
		@Override
		public void call(Object data) {
			isantowork=false;
			isinwar=true;
			if(data!=null){
				Role_Skill skill=(Role_Skill)data;
				
			    if(text==null){
				 text = new ChangeableText(0, 0, mFont, "使用了"+skill.getName()+"技能");
				 text.setVisible(false);
				mEngine.getScene().attachChild(text);
			    }else{
			    text.setText("使用了"+skill.getName()+"技能");
		        }
				text.setScale(2.5f);
				text.setVisible(true);
				// Centres the banner from its unscaled size; the 2.5 scale grows around the
				// centre. For example, width 800 and text width 200 give x = 300.
				float  xx=(CAMERA_WIDTH - text.getWidth()) / 2;
				float  yy=(CAMERA_HEIGHT - text.getHeight()) / 2;
				text.setPosition(xx, yy);
				 useskills.setSkill(skill);
				 // This first modifier is replaced in both usertype branches before anything is
				 // registered.
				 ScaleModifier modifier=new ScaleModifier(1.5f, 1, 1.5f);
		        
				 if(skill.getUsertype()==0){
		   	      modifier=new ScaleModifier(1.5f, 1, 1.5f,useskills);
				 text.registerEntityModifier(modifier);
					// Only a path longer than two characters loads an effect. Without one the
					// banner still runs, so damage is still applied.
					if(skill.getAnimationpath()!=null&&skill.getAnimationpath().length()>2){
					 skillAtlas.clearTextureAtlasSources();
					 effect = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(skillAtlas,PK_UI.this,"skills/"+skill.getAnimationpath() , 0, 0, 8, 1);
					 mEngine.getTextureManager().loadTextures(skillAtlas);
					 effectAnimatedSprite.setScale(3.8f);
					 effectAnimatedSprite.setVisible(true);
						
					    float x=direnx;
						float y=direny;
						// The skill's own x and y are offsets from the target's home position.
						x=x+skill.getX();
						y=y+skill.getY();
						effectAnimatedSprite.setPosition(x, y);
						effectAnimatedSprite.animate(new long[]{120,120,120,120,120,120,120,120}, 0,7,0,skillAnimation);
					}
				}
				 
				 if(skill.getUsertype()==1||skill.getUsertype()==2){
			   	      modifier=new ScaleModifier(1.5f, 1, 1.5f,useskills);
					 text.registerEntityModifier(modifier);
						if(skill.getAnimationpath()!=null&&skill.getAnimationpath().length()>2){
						 skillAtlas.clearTextureAtlasSources();
						 effect = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(skillAtlas,PK_UI.this,"skills/"+skill.getAnimationpath() , 0, 0, 8, 1);
						 mEngine.getTextureManager().loadTextures(skillAtlas);
						 effectAnimatedSprite.setScale(3.8f);
						 effectAnimatedSprite.setVisible(true);
							
						    float x=playx;
							float y=playy;
							x=x+skill.getX();
							y=y+skill.getY();
							effectAnimatedSprite.setPosition(x, y);
							effectAnimatedSprite.animate(new long[]{120,120,120,120,120,120,120,120}, 0,7,0,skillAnimation);
						}
					}
			}
			
		}
	};
	
	/**
	 * Hides the effect and the banner when a skill effect ends. The turn itself moves on through
	 * the banner or delay modifiers, not through this listener.
	 */
	private AnimatedSprite.IAnimationListener skillAnimation = new AnimatedSprite.IAnimationListener()
	{
	
		@Override
		public void onAnimationEnd(AnimatedSprite pAnimatedSprite)
		{
		effectAnimatedSprite.setVisible(false);
		text.setVisible(false);
	
		}
	};
	
	/**
	 * Runs one second after the opponent picks a skill. It applies the skill's damage and checks
	 * for a loss. Otherwise, after 0.6 s the player either attacks back (auto mode) or input
	 * reopens.
	 */
	private ISkillModifierListener direnskillModifier = new ISkillModifierListener() {
		
		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			

		}

		Role_Skill skill;
		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {

			attackplayer(skill );
			if(text!=null){
				 text.setVisible(false);
				  }
			
			if(playHeader.getHp()<=0){
				pkfail();
			}else{
				skill=null;
				
				if(	isantowork){
				 DelayModifier de= new DelayModifier(0.6f);
				  
				 MoveModifier m=new MoveModifier(movetime, playx,  direnx, playy, direny+playlefty);
				 // The listener passed first fires when the whole sequence ends: 0.6 s of waiting,
				 // then the move in, then the player's attack frames.
				 SequenceEntityModifier sequenceEntityModifier=new SequenceEntityModifier(playerEntityModifier,de,m);
				 player.registerEntityModifier(sequenceEntityModifier);
				}else{
		    DelayModifier de=   new DelayModifier(0.6f, new IEntityModifierListener() {
					
					@Override
					public void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1) {
						
					}
					
					@Override
					public void onModifierFinished(IModifier<IEntity> arg0, IEntity arg1) {
						
						isinwar=false;
					}
				});
					 player.registerEntityModifier(de);
				}
				
				
				

			}
		
		}
		
		@Override
		public void setSkill(Role_Skill _skill) {
			skill =_skill;
		}
	};
	
	/**
	 * Gives each single image its own atlas, placed at 0,0 and loaded at once. The atlas size
	 * passed in must be at least the image's size.
	 */
	public TextureRegion getTexture(int pTextureWidth,int pTextureHeight,String pName){
		BitmapTextureAtlas npca=new BitmapTextureAtlas(pTextureWidth, pTextureHeight, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TextureRegion texReg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(npca,this,pName, 0,0);
		mEngine.getTextureManager().loadTexture(npca);
		return texReg;
	}
	
	/**
	 * Tiled version of getTexture: the image is split into the given columns and rows.
	 */
	public TiledTextureRegion getTexture(int pTextureWidth,int pTextureHeight,String pName,int columns,int rows){
		BitmapTextureAtlas npca=new BitmapTextureAtlas(pTextureWidth, pTextureHeight, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TiledTextureRegion texReg = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(npca,this,pName, 0,0, columns, rows);
		mEngine.getTextureManager().loadTexture(npca);
		return texReg;
	}
	/**
	 * Only defers to BaseGameActivity, which then calls onLoadEngine, onLoadResources, onLoadScene
	 * and onLoadComplete in that order.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  	}
	
	@Override
	public Engine onLoadEngine() {

		// The logical height is always 480. Displays up to 480 px high keep their aspect ratio:
		// 800x400 becomes 960x480. Taller displays get a fixed 800x480.
		Display display=getWindowManager().getDefaultDisplay();
		CAMERA_WIDTH =display.getWidth();
		CAMERA_HEIGHT =display.getHeight();
		if(CAMERA_HEIGHT<=480){
		  CAMERA_WIDTH=(int) (CAMERA_WIDTH*480*1.0/CAMERA_HEIGHT*1.0);
		  CAMERA_HEIGHT=480;
		}else{
			CAMERA_HEIGHT=480;
			CAMERA_WIDTH =800;
		}
		
		mBoundChaseCamera = new BoundCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// RatioResolutionPolicy keeps the camera's aspect ratio on the real screen, with
		// letterboxing where the ratios differ.
		return new Engine(new EngineOptions(true, ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), mBoundChaseCamera));
	}

	@Override
	public void onLoadResources()
	{
	  mBitmapTextureAtlas = new BitmapTextureAtlas(512,256, TextureOptions.DEFAULT);
		// Every asset name loaded after this line, including those loaded through getTexture, is
		// read from under gfx/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		
		// A type below 1 is raised to 1 so that the file names built from it point to real assets;
		// the rest of the class branches on types 1 to 4.
		if(AppsConfig.type<1){AppsConfig.type=1;}
		mPlayerTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlas, this, "fight"+AppsConfig.type+".png", 0, 0, 3, 1);
		mEngine.getTextureManager().loadTexture(mBitmapTextureAtlas);

		bgBitmapTextureAtlas = new BitmapTextureAtlas(1024,512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		bgTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bgBitmapTextureAtlas, this, "pk/pkbg.jpg", 0,0);
		mEngine.getTextureManager().loadTexture(bgBitmapTextureAtlas);
		
		
		// getPkFightPath also sets pkRanking, which getheadrightimg, getpkEffictPath and
		// onLoadScene depend on.
		diren = getTexture(1024,256,getPkFightPath(),3,1);
		// Sized for one 8x1 effect strip; every later effect reuses this atlas.
		skillAtlas = new BitmapTextureAtlas(1024, 128,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		effect = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(skillAtlas,this, getEffictPath(), 0,0,8,1);
		mEngine.getTextureManager().loadTexture(skillAtlas);
	  
		
		mubeiTexture = getTexture(1024,128,"mubei.png",9,1);
		
		mFontTexture = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR);
		buttonsbg = getTexture(512,64,"pk/buttonsbg.png");
		cancal = getTexture(512,128,"ui/cancal.png");
		
		// One picture holds three 80x80 buttons side by side; regions are cut at x = 0, 80 and
		// 160.
		BitmapTextureAtlas  bottonsAtlas = new BitmapTextureAtlas(256, 128, TextureOptions.DEFAULT);
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(bottonsAtlas, this, "pk/buttons.png", 0,0);
		mEngine.getTextureManager().loadTexture(bottonsAtlas);
		attack = TextureRegionFactory.extractFromTexture(bottonsAtlas, 0, 0, 80, 80,true);
		autoattack = TextureRegionFactory.extractFromTexture(bottonsAtlas, 80, 0, 80, 80,true);
		skill= TextureRegionFactory.extractFromTexture(bottonsAtlas, 160, 0, 80, 80,true);
		success = getTexture(512,256,"ui/success.png");
		fail = getTexture(512,256,"ui/fail.png");
		
		// A 20 px bold red font, used for the skill banner.
		mFont = new Font(mFontTexture, Typeface.create(Typeface.DEFAULT_BOLD, Typeface.BOLD), 20, true, Color.RED);
		mEngine.getFontManager().loadFont(mFont);
		mEngine.getTextureManager().loadTexture(mFontTexture);
	
		
		// Head images follow the two characters' types; the right-hand one reads PKMock.opponent
		// again.
		header= getTexture(64,64,getheadimg());
		headerbg=getTexture(256,128,"pk/playerleft.png");
		headerright= getTexture(64,64,getheadrightimg());
		headerbgright=getTexture(256,128,"pk/playerright.png");
		
		BitmapTextureAtlas pkfontAtlas = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR);
		pkFont = new Font(pkfontAtlas, Typeface.create(Typeface.DEFAULT_BOLD, Typeface.BOLD), 16, true, Color.WHITE);
		mEngine.getFontManager().loadFont(pkFont);
		mEngine.getTextureManager().loadTexture(pkfontAtlas);
		
		BitmapTextureAtlas xfontAtlas = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR);
		xFont = new Font(xfontAtlas, Typeface.create(Typeface.DEFAULT_BOLD, Typeface.BOLD), 14, true, Color.WHITE);
		mEngine.getFontManager().loadFont(xFont);
		mEngine.getTextureManager().loadTexture(xfontAtlas);
	}
	
	private TextureRegion header;
	private TextureRegion headerright;
	private TextureRegion headerbg;
	private TextureRegion headerbgright;
	private Font pkFont;
	private Font xFont;
	
	/**
	 * Builds the player's head image path from AppsConfig.type, such as type 2 giving
	 * "pk/ui_play2.jpg". A type that is not positive finishes the activity but still returns a
	 * name.
	 */
	private String getheadimg(){
		String s="";
		if(AppsConfig.type>0){
			 s="pk/ui_play"+AppsConfig.type+".jpg";
		}else{
			this.finish();
			 s="pk/ui_play1.jpg";
		}
		return s;
	}
	
	private String getheadrightimg(){
		String s="";
		 // Sets pkRanking from PKMock.opponent. With no opponent the activity finishes, but a fallback
		 // path is still returned so asset loading gets a name.
		 pkRanking=PKMock.opponent;
		if(pkRanking!=null){
			 s="pk/ui_play"+pkRanking.getType()+".jpg";
		}else{
			this.finish();
			 s="pk/ui_play1.jpg";
		}
		return s;
	}
	
	
	/**
	 * The player's effect strip, read from under gfx/, such as "effect3.png" for type 3.
	 */
	private String getEffictPath(){
		return "effect"+AppsConfig.type+".png";
	}
	
	/**
	 * Sets pkRanking from PKMock.opponent and builds the opponent's fight sheet path from its
	 * type. With no opponent the activity finishes and a fallback name is returned.
	 */
	private String getPkFightPath(){
		String s="";
		 pkRanking=PKMock.opponent;
		if(pkRanking!=null){
			s="nplayer/fight"+pkRanking.getType()+".png";
		}else{
			this.finish();
			s="nplayer/fight1.png";
		}
		
		return s;
	}

	@Override
	public Scene onLoadScene()
	{
		// FPSLogger logs the frame rate while the scene runs.
		this.mEngine.registerUpdateHandler(new FPSLogger());
		final Scene scene = new Scene();
		final Sprite background = new Sprite(0, 0, bgTextureRegion);
		scene.attachChild(background);
		
		// The player stands with its base 80 px above the bottom edge.
		final float centerY = CAMERA_HEIGHT - mPlayerTextureRegion.getHeight()/1-80;
		player = new Play(60, centerY, mPlayerTextureRegion);
		
		float npcy=CAMERA_HEIGHT-diren.getHeight()/1-210;
		// The opponent sits 60 px in from the right edge; a third of the three-column sheet's
		// width is one frame.
		spritediren = new Play(CAMERA_WIDTH-diren.getWidth()/3-60,npcy,diren);
		spritediren.setCurrentTileIndex(0);
		scene.attachChild(spritediren);
		player.setCurrentTileIndex(0);
		scene.attachChild(player);
		
		// A touch stays bound to the area it started on, so a release outside a button still
		// reaches that button.
		scene.setTouchAreaBindingEnabled(true);
	
		 scene.registerTouchArea(background);
		
		int bgone=(CAMERA_WIDTH-buttonsbg.getWidth())/2;
		Sprite	sprite =new Sprite(bgone,CAMERA_HEIGHT-buttonsbg.getHeight()-left,buttonsbg);
		scene.attachChild(sprite);
		
		
		// Centres the three 80 px buttons. For example, width 800 gives a 240 px row that starts
		// at 280, so the buttons sit at 280, 360 and 440.
		int length=attack.getWidth()+skill.getWidth()+autoattack.getWidth();
		int one=(CAMERA_WIDTH-length)/2;
		 BtSprite bt1 = new  BtSprite( one, CAMERA_HEIGHT-attack.getHeight()-left,  attack);
		 bt1.setOnBtClick(this);
		 scene.attachChild(bt1);
		
		 one=one+attack.getWidth();
		 
		 BtSprite bt2 = new  BtSprite( one, CAMERA_HEIGHT-autoattack.getHeight()-left,  autoattack);
		 bt2.setOnBtClick(this);
		 scene.attachChild(bt2);
		 
		 one=one+autoattack.getWidth();
		 
		 BtSprite bt5 = new  BtSprite( one, CAMERA_HEIGHT-attack.getHeight()-left,  skill);
		 bt5.setOnBtClick(this);
		 scene.attachChild(bt5);
		 
		 cancelbt = new  BtSprite( (CAMERA_WIDTH-cancal.getWidth())/2f, (CAMERA_HEIGHT-cancal.getHeight())/2f,  cancal.getWidth(),cancal.getHeight(),cancal);
		 cancelbt.setScale(2);
		 cancelbt.setVisible(false);
		 cancelbt.setOnBtClick(this);
		 scene.attachChild(cancelbt);
		 
		 // These types select branches in OnClick: 1 attack, 2 auto-attack, 5 cancel auto, 6
		 // skill. The result pictures take types 6 and 7.
		 bt1.setType(1);
		 bt2.setType(2);
		 cancelbt.setType(5);
		 bt5.setType(6); 
		 
		    scene.registerTouchArea(bt1);
	        scene.registerTouchArea(bt2);
	        scene.registerTouchArea(cancelbt);
	        scene.registerTouchArea(bt5);
	        // Home positions are read here, after placement; every move and effect position is
	        // derived from them.
	        direny=spritediren.getY();
	        direnx=spritediren.getX();
	        playx=player.getX();
	        playy=player.getY();
	        
	        // Starts off screen at x = -500 until an effect first moves it into place.
	        effectAnimatedSprite = new AnimatedSprite(-500, 0, effect);
	        scene.attachChild(effectAnimatedSprite);
	        
	        mubei = new AnimatedSprite(direnx,direny,mubeiTexture);
	    	  scene.attachChild(mubei);
	    	  mubei.setVisible(false);
	    	  
	    	  failSprite = new BtSprite( (CAMERA_WIDTH-fail.getWidth())/2f, (CAMERA_HEIGHT-fail.getHeight())/2f,  fail);
	    	     failSprite.setType(6);
	    	     failSprite.setVisible(false);
	    	     
	    	 successlSprite = new BtSprite( (CAMERA_WIDTH-success.getWidth())/2f, (CAMERA_HEIGHT-success.getHeight())/2f,  success);
	    	 successlSprite.setType(7);
	    	       successlSprite.setVisible(false); 
	    	       scene.attachChild( failSprite);
	    	       scene.attachChild( successlSprite);
	    	       
	    	scene.registerTouchArea(failSprite);
	    	scene.registerTouchArea(successlSprite);   
	    	 
	    	       // The player's bars come from the values held in AppsConfig.
	    	       playHeader = new PlayHeader(header,headerbg,pkFont,xFont);
	    	       playHeader.setPosition(0, 0);
	    	       playHeader.setMaxhp(AppsConfig.MaxHp);
	    	       playHeader.setHp(AppsConfig.hp);
	    	       playHeader.setMaxmp(AppsConfig.MaxMp);
	    	       playHeader.setMp(AppsConfig.mp);
	    	       playHeader.setName(AppsConfig.Name+"lv"+AppsConfig.LEVEL);
	    	       scene.attachChild(playHeader);
	    	       
	    	       // No opponent: finish() was called while loading, so the scene ends here.
	    	       if(pkRanking==null) return scene;
	    	       pkplayHeader = new PkPlayHeader(headerright,headerbgright,pkFont,xFont);
	    	       pkplayHeader.setPosition(CAMERA_WIDTH-218, 0);
	    	       pkplayHeader.setName(pkRanking.getName()+" lv"+pkRanking.getLevel());
	    	       scene.attachChild(pkplayHeader);
	    	       
	    	   // Fetches the opponent's attributes and skills; the reply comes through
	    	   // call(attribute, skills). Until then pk and skillsdata are null.
	    	   new GetPkPlayerTeak(this,this).execute(pkRanking.getGUID());
		return scene;
	}

	 
	
	private String getNpcinfo() {
	return "pk对象";
	}
	 
	@Override
	public void onLoadComplete() {
		
	}
	
	/**
	 * Win: isinwar stays set so no turn can start. Both fighters are hidden, and the looping
	 * sprite plays where the opponent stood. The success picture grows for 0.8 s, shrinks for 0.8
	 * s, then waits 1.2 s, and the end of that wait posts message 1.
	 */
	private	void successpk(){
		isinwar=true;
		 player.setVisible(false);
		effectAnimatedSprite.setVisible(false);
		successlSprite.setVisible(true);
		// The nine frames, 0 to 8, loop without end.
		mubei.animate(new long[]{120,120,120,120,120,120,120,120,120}, 0,8,true);
		mubei.setVisible(true);
		mubei.setPosition(spritediren);
		 spritediren.setVisible(false);
		 SequenceEntityModifier entityModifier = new SequenceEntityModifier(new ScaleModifier(0.8f, 1f, 1.3f),
				 new ScaleModifier(0.8f, 1.3f, 1f),
				 new DelayModifier(1.2f,gamesuccessEntityModifier));
		  successlSprite.registerEntityModifier(entityModifier);
	}
	
	/**
	 * Loss: same staging as the win. Here the listener belongs to the whole sequence, so message 2
	 * is posted once 0.8 + 0.5 = 1.3 s of scaling ends.
	 */
	private	void pkfail(){
		isinwar=true;
		 player.setVisible(false);
		 
		effectAnimatedSprite.setVisible(false);
 		failSprite.setVisible(true);
		mubei.animate(new long[]{120,120,120,120,120,120,120,120,120}, 0,8,true);
		mubei.setVisible(true);
		mubei.setPosition(spritediren);
		 spritediren.setVisible(false);
		 SequenceEntityModifier entityModifier = new SequenceEntityModifier(gamepkfailEntityModifier, 
				  new ScaleModifier(0.8f, 1f, 1.3f),
						 new ScaleModifier(0.5f, 1.3f, 1f));
		 failSprite.registerEntityModifier(entityModifier);
	}
	
	/**
	 * The opponent's effect strip, chosen by the opponent's type.
	 */
	private String getpkEffictPath() {
		return "nplayer/effect"+pkRanking.getType()+".png";
	}

	/**
	 * Starts the player's attack run: it moves to the opponent's spot, playlefty lower, and when
	 * the move ends playerEntityModifier plays the attack frames.
	 */
	public void attack() {
		isinwar=true;
		player.registerEntityModifier(new MoveModifier( movetime, playx,   direnx,  playy,  direny+playlefty,playerEntityModifier));
	
	 }
	 
	/**
	 * Every touched button pulses first. No action is taken once either side's hp is 0, and
	 * buttons act only on release while visible. The turn actions are throttled by updatetime
	 * measured from the last accepted press.
	 */
	@Override
	public void OnClick(BtSprite play, TouchEvent event, float pTouchAreaLocalX,float pTouchAreaLocalY) {
		SequenceEntityModifier  entityModifier = new SequenceEntityModifier( new ScaleModifier(0.5f, 1f,1.3f),
				 new ScaleModifier(0.5f, 1.3f, 1f)); 
		play.registerEntityModifier(entityModifier);
		if(AppsConfig.hp<=0||pkplayHeader.getHp()<=0){
			return;
	   }
		if(event.isActionUp()&&play.isVisible()){	
		if(play.getType()==1){
			isantowork=false;
			cancelbt.setVisible(false);
			// For example, a press 1500 ms after the last accepted one is refused, and time is not
			// updated.
			long utime=System.currentTimeMillis()-time;
			if(utime<updatetime||isinwar){
				return;
			}
			
			time=System.currentTimeMillis();
			attack();
			 
		}
		// Starts one attack and turns auto mode on; the cancel button appears so the mode can be
		// stopped.
		if(play.getType()==2){
			long utime=System.currentTimeMillis()-time;
			if(utime<updatetime||isinwar||isantowork){
				return;
			}
			time=System.currentTimeMillis();
			attack();
			isantowork=true;
			cancelbt.setScale(2f);
			cancelbt.setVisible(true);
		}
		// Opens the item picker; the chosen item ends the player's turn through useritem.
		if(play.getType()==3){
			isantowork=false;
			cancelbt.setVisible(false);
			long utime=System.currentTimeMillis()-time;
			if(utime<updatetime||isinwar){
				return;
			}
			time=System.currentTimeMillis();
			new Hunt_UseItem_UI(this,useritem  );
		}
		
		
		
		
		// Stops auto mode. A turn already running still finishes, but it no longer chains into
		// another attack.
		if(play.getType()==5){
			isantowork=false;
			cancelbt.setVisible(false);
			isantowork=false;
			long utime=System.currentTimeMillis()-time;
			if(utime<updatetime){
				return;
			}
			
			time=System.currentTimeMillis();
		
		}
		
		
		if(play.getType()==6){
			isantowork=false;
			cancelbt.setVisible(false);
			long utime=System.currentTimeMillis()-time;
			if(utime<updatetime||isinwar){
				return;
			}
			time=System.currentTimeMillis();
			
			useSkill();
		  
		}
		
		
		
		if(play.getType()==7){
			isantowork=false;
			cancelbt.setVisible(false);
		   long utime=System.currentTimeMillis()-time;
		   if(utime<updatetime){
			return;
			}
			time=System.currentTimeMillis();
		}
		
		}
	}

	/**
	 * Opens the skill picker; the chosen skill comes back through useskill.
	 */
	private void useSkill() {
	   new Hunt_Skill_UI(this,useskill);
	}

	/**
	 * Back or home opens the exit dialog and is consumed; other keys go on to super.onKeyDown.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	if(keyCode==KeyEvent.KEYCODE_BACK||keyCode==KeyEvent.KEYCODE_HOME){
		
	      showExitGameAlert();	
		
		return true;
	}
		return super.onKeyDown(keyCode, event);
	}
	
	
	/**
	 * Yes reports a loss (2) to PkResultTask, whose reply ends the activity through call(); No
	 * only closes the dialog.
	 */
	private void showExitGameAlert()
    {
    	final AlertDialog aDialog = new AlertDialog.Builder(this).create();
    	// show() runs before setContentView, so the dialog's own content is already installed and
    	// is then replaced by this layout.
    	aDialog.show();
    	Window window = aDialog.getWindow();
    	window.setContentView(R.layout.progress_dialog_exit_attack_game);
    	Button yes = (Button)window.findViewById(R.id.Exit_Game_Yes_Btn);
    	CustomButton.setButtonFocusChanged(yes);
    	yes.setOnClickListener(new OnClickListener(){
 			@Override
 			public void onClick(View v) {

 		     new PkResultTask(PK_UI.this, PK_UI.this)
 		     .execute(AppsConfig.userid,pkRanking.getGUID(),2);
				   
 		}});
    	
    	Button no = (Button)window.findViewById(R.id.Exit_Game_No_Btn);
    	CustomButton.setButtonFocusChanged(no);
    	no.setOnClickListener(new OnClickListener(){
 			@Override
 			public void onClick(View v) {
    		    	  aDialog.cancel();
 				}});
    }
	 
	/**
	 * The opponent read from PKMock.opponent during resource loading; its type and GUID drive
	 * paths, effects and result reports.
	 */
	private  Ranking pkRanking;
	
	
	/**
	 * The opponent's skills from the fetch; pkone draws from them at random.
	 */
	List<Role_Skill> skillsdata;
	
	/**
	 * The opponent's turn. A skill drawn at random is used only if it carries no hp value and its
	 * mp cost fits the opponent's mp; otherwise the opponent makes a plain attack run. For
	 * example, a 30 mp skill with 20 mp left falls back to a plain attack.
	 */
	private void pkone() {
		isinwar=true;
		if(skillsdata!=null&&skillsdata.size()>0){
			
		int index=MathUtils.RANDOM.nextInt(skillsdata.size());
		Role_Skill  skill=skillsdata.get(index); 
	if(	skill.getHp()<=0&&skill.getConsumption_mp()<=pkplayHeader.getMp()){
		
		direnskillModifier.setSkill(skill);
		// Damage lands when this one-second delay ends, through direnskillModifier, while the
		// banner and effect play.
		DelayModifier de = new DelayModifier(1.0f,direnskillModifier);  
		spritediren.registerEntityModifier(de);
		 
		 if(text==null){
				 text = new ChangeableText(0, 0, mFont, pkRanking.getName()+"对你使用了"+skill.getName()+"技能");
				 text.setVisible(false);
				mEngine.getScene().attachChild(text);
			    }else{
			    text.setText("使用了"+skill.getName()+"技能");
		        }
				text.setScale(2.5f);
				text.setVisible(true);
				float  xx=(CAMERA_WIDTH - text.getWidth()) / 2;
				float  yy=(CAMERA_HEIGHT - text.getHeight()) / 2;
				text.setPosition(xx, yy);
				 ScaleModifier modifier=new ScaleModifier(1.5f, 1, 1.5f);
		        
				 // Only usertype 0 draws an effect over the player here. The banner carries no
				 // listener, so the turn goes on through the delay registered above.
				 if(skill.getUsertype()==0){
		   	      modifier=new ScaleModifier(1.5f, 1, 1.5f);
				 text.registerEntityModifier(modifier);
					if(skill.getAnimationpath()!=null&&skill.getAnimationpath().length()>2){
					 skillAtlas.clearTextureAtlasSources();
					 effect = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(skillAtlas,PK_UI.this,"skills/"+skill.getAnimationpath() , 0, 0, 8, 1);
					 mEngine.getTextureManager().loadTextures(skillAtlas);
					 effectAnimatedSprite.setScale(3.8f);
					 effectAnimatedSprite.setVisible(true);
						
					    float x=playx;
						float y=playy;
						x=x+skill.getX();
						y=y+skill.getY();
						effectAnimatedSprite.setPosition(x, y);
						effectAnimatedSprite.animate(new long[]{120,120,120,120,120,120,120,120}, 0,7,0,skillAnimation);
					}
				}
		
	 
	 }else{
	 spritediren.registerEntityModifier(new MoveModifier(movetime ,direnx,playx,direny,playy,   direnModifier));
	 }
	}else{
	spritediren.registerEntityModifier(new MoveModifier(movetime ,direnx,playx,direny,playy,   direnModifier));
	  }
	}
	
	
	/**
	 * Damage to the player. Opponent types 2 and 3 use magic attack against the player's magic
	 * defence; all others use physical. Both values are drawn at random from their ranges, and a
	 * skill adds its bonus and takes its mp from the opponent. Damage is at least 1, and hp stops
	 * at 0 in both AppsConfig.hp and the header. For example, 50 + 20 attack against 30 defence
	 * deals 40, so 35 hp becomes 0.
	 */
	public int attackplayer(Role_Skill skill ){
		 int result=0;
		  
		  int pkType=pkRanking.getType();
		  if(pkType!=2&&pkType!=3){
		      int attack=MathUtils.random(pk.getMin_physics_attack(), pk.getMax_physics_attack());
			  int defence=MathUtils.random(AppsConfig.Min_physics_defense, AppsConfig.Max_physics_defense);
			  
			  
			  
			  if(skill!=null){
			  attack=attack+skill.getPhysics_attack();
			   
			   int left=pkplayHeader.getMp()-skill.getConsumption_mp();
			  
			    pkplayHeader.setMp(left);
			  }
			  
			  result=attack-defence;
		
			  if(result<=0){
				  result=1;
			   }
			  int left=playHeader.getHp()-result;
			  if(left<0){
				  left=0;
			  }
			  AppsConfig.hp=left;
			  playHeader.setHp(left);
		}else{
		 // Magic path: the same steps as above, with magic attack, magic defence and the skill's
		 // magic bonus.
		 int   attack=MathUtils.random(pk.getMin_magic_attack(), pk.getMax_magic_attack());
		 int defence=MathUtils.random(AppsConfig.Min_magic_defense, AppsConfig.Max_magic_defense);
		 if(skill!=null){
			  attack=attack+skill.getMagic_attack();
			  int left=pkplayHeader.getMp()-skill.getConsumption_mp();
			  pkplayHeader.setMp(left);
			}
		 
		 result=attack-defence;
		 if(result<=0){
			  result=1;
		   }
			  int left=playHeader.getHp()-result;
			  if(left<0){
				  left=0;
			  }
			  AppsConfig.hp=left;
			  playHeader.setHp(left);
		}
		  return  result;
		
	}
	
	/**
	 * Damage to the opponent, chosen by the player's type in the same way: 2 and 3 are magic, the
	 * rest physical. Skill mp comes from AppsConfig.mp, and the opponent's hp stops at 0.
	 */
	public int attackpkplayer(Role_Skill skill ){
		 int result=0;
		  if(AppsConfig.type!=2&&AppsConfig.type!=3){
		   
			  int attack=MathUtils.random(AppsConfig.Min_physics_attack, AppsConfig.Max_physics_attack);
			 int defence=MathUtils.random(pk.getMin_physics_defense(), pk.getMax_physics_defense());
			  if(skill!=null){
			     attack=attack+skill.getPhysics_attack();
			     AppsConfig.mp=AppsConfig.mp-skill.getConsumption_mp();
			   }
			
			  result=attack-defence;
			  if(result<0){
				  result=1;
			   }
			  int left=pkplayHeader.getHp()-result;
			  if(left<0){
				  left=0;
			  }
			  pkplayHeader.setHp(left);
		   
		}else{
			  int attack=MathUtils.random(AppsConfig.Min_magic_attack, AppsConfig.Max_magic_attack);
			  if(skill!=null){
				     attack=attack+skill.getMagic_attack();
				     AppsConfig.mp=AppsConfig.mp-skill.getConsumption_mp();
				}
			  int defence=MathUtils.random(pk.getMin_magic_defense(), pk.getMax_magic_defense());
			  result=attack-defence;
			
			  if(result<0){
				  result=1;
			   }
			  // A magic skill with an hp value heals the player instead of hurting, capped at
			  // MaxHp, and deals no damage. For example, 80 hp plus 50 with MaxHp 100 gives 100.
			  if(skill!=null&&skill.getHp()>0){
				   AppsConfig.hp=AppsConfig.hp+skill.getHp();
				  
				   if(AppsConfig.hp>AppsConfig.MaxHp){
					   AppsConfig.hp=AppsConfig.MaxHp;
				   }
				  
				   playHeader.setHp(AppsConfig.hp);
				   playHeader.setMp(AppsConfig.mp);
				   result=0;
				  
			  }
			  
			  
			  int left=pkplayHeader.getHp()-result;
			  if(left<0){
				  left=0;
			  }
			  pkplayHeader.setHp(left);
		  
		}
		  
		// The header's mp is refreshed from AppsConfig.mp on both paths, so skill costs show at
		// once.
		playHeader.setMp(AppsConfig.mp);
	 
		  return  result;
		
	}
	
	/**
	 * Opponent attributes set in call(); null until the fetch returns.
	 */
	private YouCharactersAttribute pk;
	/**
	 * Opponent data has arrived. Both of the opponent's bars fill to max, auto-attack is off, and
	 * the enemy takes the first turn. A null attribute clears PKMock.opponent, shows a toast and
	 * finishes.
	 */
	@Override
	public void call(YouCharactersAttribute characterAttribute,List<Role_Skill> skills) {
		 // Stored before the null check so the damage methods can read the opponent's ranges.
		 pk=characterAttribute;
		 if(characterAttribute!=null){
		    pkplayHeader.setMaxhp(characterAttribute.getMaxHp());
	        pkplayHeader.setMaxmp(characterAttribute.getMaxMp());
		    pkplayHeader.setHp(characterAttribute.getMaxHp());
	        pkplayHeader.setMp(characterAttribute.getMaxMp());
	        // A null or empty list leaves the opponent with plain attacks only.
	        skillsdata=skills ;
	        isantowork=false;
	        pkone();
		 }else{
			 PKMock.opponent=null;
			 Toast.makeText(this, "获取玩家失败", Toast.LENGTH_SHORT).show();
			 this.finish();
		 }
	}
	
	
	
	/**
	 * Reply from PkResultTask once a result is reported: this screen closes and Characters_Pk_UI
	 * opens.
	 */
	@Override
	public void call() {
		this.finish();
		Intent intent = new Intent(this,Characters_Pk_UI.class);
    	startActivity(intent);
	}
}
