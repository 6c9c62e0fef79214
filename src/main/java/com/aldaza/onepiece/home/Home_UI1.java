/*
 * Runs the home town screen: a landscape AndEngine scene inside an XML layout, where the player
 * sprite walks toward wherever the screen is touched and a pop-up menu opens the game's other
 * screens. AndEngine calls onLoadEngine, onLoadResources and onLoadScene in that order, so the
 * camera from the first and the textures and font from the second are ready when the scene is
 * built. The scene stacks a stretched background, the first home map layer, the player and the
 * second home map layer. A separate tile map is never drawn; it serves only for walkability
 * lookups and camera bounds. Menu picks flow through work, which starts one activity per id.
 */
package com.aldaza.onepiece.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;

import com.aldaza.onepiece.Hotel.Hotel_UI;
import com.aldaza.onepiece.characters_role.User_role_UI;
import com.aldaza.onepiece.config.AppsConfig;
import com.aldaza.onepiece.exchangeban.ExchangeBan_UI;
import com.aldaza.onepiece.forge.Forge_UI;
import com.aldaza.onepiece.game_mail.Game_Mail_UI;
import com.aldaza.onepiece.pack.Pack_UI;
import com.aldaza.onepiece.shop.Shop_UI;
import com.aldaza.onepiece.social.Social_UI;
import com.aldaza.onepiece.studyskills.GamePromotionkills_UI;
import com.aldaza.onepiece.studyskills.Studyskills_UI;
import com.aldaza.onepiece.talk.Talk_UI;
import com.aldaza.onepiece.userbug.UserBug_UI;
import com.aldaza.onepiece.zone.ZoneType_UI;
import com.soltetix.onepiece.R;

import java.util.Hashtable;

import net.londatiga.android.ActionItem;
import net.londatiga.android.QuickAction3d;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.BoundCamera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.EngineOptions.ScreenOrientation;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXLayer;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXLoader;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXObjectGroup;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXTile;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXTiledMap;
import org.anddev.andengine.entity.layer.tiled.tmx.util.exception.TMXLoadException;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.Scene.IOnSceneTouchListener;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.LayoutGameActivity;
import org.anddev.andengine.util.Debug;

public class Home_UI1 extends LayoutGameActivity implements OnClickListener{
	/**
	 * Overwritten in onLoadEngine from the display size, so these starting values only hold until
	 * then.
	 */
	private static int CAMERA_WIDTH = 480;
	private static int CAMERA_HEIGHT = 320;
	/**
	 * Map loaded from tmx/a.tmx; its first layer is the walkability grid, and its tile properties
	 * are read on each touch.
	 */
	private TMXTiledMap cTMXTiledMap;
	private BoundCamera mBoundChaseCamera;
	/**
	 * Last facing applied to the animation; it is compared with dirction2 so the walk cycle
	 * restarts only when the facing changes.
	 */
	private Directions dirction1;
	private Directions dirction2;
	private TextureRegion a;
	private TextureRegion b;
	private TextureRegion c;
	private TextureRegion d;
	private TextureRegion e;
	private TextureRegion f;
	private TextureRegion g;
	private TextureRegion h;
	private TextureRegion i;
	/**
	 * First layer of cTMXTiledMap; never attached to the scene, so it is only queried for tiles
	 * and read for the camera and background size.
	 */
	TMXLayer collisionTmx;
	private TiledTextureRegion mPlayerTextureRegion;
	private TextureRegion mOnScreenControlBaseTextureRegion;
	private TextureRegion mOnScreenControlKnobTextureRegion;
	private TiledTextureRegion attack2PlayerTextureRegion;
	private PlayWidget playWidget;
	private BitmapTextureAtlas mFontTexture;
	private Font mFont;
	private BitmapTextureAtlas mBitmapTextureAtlas;
	private TextureRegion backgroundTextureRegion;
	private BitmapTextureAtlas mOnScreenControlTexture;
	private TMXTiledMap mTMXTiledMap;
	private QuickAction3d mQuickAction;
	private float lastx;
	private float lasty;
	protected int mCactusCount;
	/**
	 * Pixels the player moves per touch event, along the unit vector toward the touch point.
	 */
	float speed=3;
	@Override
	public Engine onLoadEngine() {
		// Example: an 800x400 display gives width 800*480/400 = 960 and height 480, keeping the
		// 2:1 ratio while fixing the virtual height at 480; displays taller than 480 keep their
		// own size.
		Display display = getWindowManager().getDefaultDisplay();
		CAMERA_WIDTH = display.getWidth();
		CAMERA_HEIGHT =  display.getHeight();
		if(CAMERA_HEIGHT <=480){
			CAMERA_WIDTH  = (int) (CAMERA_WIDTH*480*1.0/CAMERA_HEIGHT*1.0);
			CAMERA_HEIGHT = 480;
		}
		// Bounds are set later from the collision layer size; the same camera is handed to the
		// engine, so chasing the player scrolls the view.
		mBoundChaseCamera = new BoundCamera(0, 0,CAMERA_WIDTH, CAMERA_HEIGHT);
		return new Engine(new EngineOptions(true, ScreenOrientation.LANDSCAPE,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT),mBoundChaseCamera));
	}

	@Override
	public void onLoadResources() {
		// One 1024x1024 atlas holds the walking sheet, cut into 4 columns by 5 rows (20 frames)
		// from its top-left corner.
		this.mBitmapTextureAtlas = new BitmapTextureAtlas(1024, 1024, TextureOptions.DEFAULT);
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// AppsConfig.type 1 to 4 picks play1.png to play4.png; zero or negative falls back to
		// play1.png.
		int type = AppsConfig.type;
		if(type>0){
			switch(type){
			case 1:
				this.mPlayerTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlas , this, "play1.png", 0, 0, 4, 5);
				break;
			case 2:
				this.mPlayerTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlas , this, "play2.png", 0, 0, 4, 5);
				break;
			case 3:
				this.mPlayerTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlas , this, "play3.png", 0, 0, 4, 5);
				break;
			case 4:
				this.mPlayerTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlas , this, "play4.png", 0, 0, 4, 5);
				break;
			}
		}else{
			this.mPlayerTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlas , this, "play1.png", 0, 0, 4, 5);
		}
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);

		// Base and knob sit side by side, at x 0 and x 128, in one 256x128 atlas.
		this.mOnScreenControlTexture = new BitmapTextureAtlas(256, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mOnScreenControlBaseTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOnScreenControlTexture, this, "onscreen_control_base.png", 0, 0);
		this.mOnScreenControlKnobTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOnScreenControlTexture, this, "onscreen_control_knob.png", 128, 0);
		this.mEngine.getTextureManager().loadTextures(this.mBitmapTextureAtlas, this.mOnScreenControlTexture);

		// The background gets its own 1024x2048 atlas; onLoadScene stretches it to the collision
		// layer size.
		BitmapTextureAtlas bgg = new BitmapTextureAtlas(1024, 2048, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		backgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bgg, this, "beijing.png", 0, 0);
		this.mEngine.getTextureManager().loadTextures(bgg);

		//字体
		this.mFontTexture = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Bold default typeface, size 20, antialiased, black; the font texture is loaded before
		// the font manager loads the font.
		this.mFont = new Font(this.mFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 20, true, Color.BLACK);
		this.mEngine.getTextureManager().loadTexture(this.mFontTexture);
		this.mEngine.getFontManager().loadFont(this.mFont);
		
		//攻击
		final BitmapTextureAtlas attack2BitmapTextureAtlas = new BitmapTextureAtlas(1024, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The attack sheet is cut into 5 columns by 2 rows, giving 10 frames.
		this.attack2PlayerTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(attack2BitmapTextureAtlas , this, "Attack2.png", 0, 0, 5, 2);
		this.mEngine.getTextureManager().loadTexture(attack2BitmapTextureAtlas);
	}
	/**
	 * Builds a dedicated atlas of the given size for one asset image placed at its origin and
	 * loads it at once, so the size must be at least that of the image; the returned region is
	 * ready to put in a Sprite.
	 */
	public TextureRegion getTexture(int pTextureWidth, int pTextureHeight, String pName){
		BitmapTextureAtlas npca = new BitmapTextureAtlas(pTextureWidth, pTextureHeight, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TextureRegion texReg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(npca, this, pName, 0, 0);
		this.mEngine.getTextureManager().loadTexture(npca);
		return texReg;
	}
	@Override
	public Scene onLoadScene() {
		// Found here because the layout is already inflated; onResume checks for null because the
		// field stays unset until this method has run.
		playWidget = (PlayWidget)this.findViewById(R.id.playwidget);

		this.mEngine.registerUpdateHandler(new FPSLogger());

		final Scene scene = new Scene();
		try {
			// home.tmx provides the visible layers and a.tmx the walkability grid; both use one
			// loader and texture manager.
			final TMXLoader tmxLoader = new TMXLoader(this, this.mEngine.getTextureManager(), TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			this.mTMXTiledMap = tmxLoader.loadFromAsset(this, "tmx/home.tmx");
			cTMXTiledMap = tmxLoader.loadFromAsset(this, "tmx/a.tmx");

		} catch (final TMXLoadException tmxle) {
			Debug.e(tmxle);
		}
		this.collisionTmx = this.cTMXTiledMap.getTMXLayers().get(0);
		this.collisionTmx.setAlpha(0.4f);
		final Sprite bggg = new Sprite(0, 0, this.backgroundTextureRegion);
		bggg.setSize(this.collisionTmx.getWidth(), this.collisionTmx.getHeight()); // make the background stretch to bounds of the level
		scene.attachChild(bggg);
		// Starts at scene point 512,1360 facing right (frames 0 to 3, 200 ms each, looping); the
		// label comes from getPlayName.
		final Player player = new Player(512, 1360, this.mPlayerTextureRegion,this.mFont,this.getPlayName());
		player.animate(new long[]{200, 200, 200, 200}, 0, 3, true);
		
		// Attach order sets draw order: background, home layer 0, player, then home layer 1, so
		// that last layer is drawn over the player.
		final TMXLayer tmxLayer = this.mTMXTiledMap.getTMXLayers().get(0);
		scene.attachChild(tmxLayer);
		
		final TMXObjectGroup objectGroup = this.mTMXTiledMap.getTMXObjectGroups().get(0);
	
		objectGroup.getTMXObjects();
		
		scene.attachChild(player);
		final TMXLayer tmxLayer2 = this.mTMXTiledMap.getTMXLayers().get(1);
		scene.attachChild(tmxLayer2);	
		Debug.i(tmxLayer.getName());
		Debug.i(collisionTmx.getName());
		// Camera bounds match the collision layer, so the chase camera stops at the level edges
		// instead of showing past them.
		this.mBoundChaseCamera.setBounds(0, collisionTmx.getWidth(), 0,collisionTmx.getHeight());
		this.mBoundChaseCamera.setBoundsEnabled(true);
		this.mBoundChaseCamera.setChaseEntity(player);
		// Every touch event, whether down, move or up, steps the player toward the touch point, so
		// holding and dragging walks continuously.
		scene.setOnSceneTouchListener(new IOnSceneTouchListener(){
			@Override
			public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
				pSceneTouchEvent.isActionUp();
				float x = pSceneTouchEvent.getX() - player.getX();
				float y = pSceneTouchEvent.getY() - player.getY();
				// Example: player at 100,100 touched at 130,140 gives x 30, y 40, tao 50, cos 0.6
				// and sin 0.8, so with speed 3 the new position is 101.8,102.4.
				double tao = Math.sqrt(x*x + y*y);
				double sin = y/tao;
				double cos = x/tao;
				float x2 = (float)(player.getX() + speed*cos);
				float y2 = (float)(player.getY() + speed*sin);
				float newFootX = player.getWidth() / 2 + (float)(12*cos);//首先算脚的相对浮动坐标x
				float newFootY = player.getHeight() - 32 + (float)(12*sin);
				// The probe point lies 12 pixels along the move direction from a point half the
				// width across and 32 above the sprite's bottom, converted to scene coordinates so
				// it can index the collision layer.
				float[] playerFootCordinates = player.convertLocalToSceneCoordinates(newFootX, newFootY);
				
				// A null tile means the probe is off the grid, so the player neither moves nor
				// turns.
				TMXTile tmxTile = collisionTmx.getTMXTileAt(playerFootCordinates[0], playerFootCordinates[1]);
				if(tmxTile!=null){
					 final Hashtable<String, String> properties = TileUtilities.MakeHashtableForTile(cTMXTiledMap, tmxTile);
					 
					 // Any tile carrying a collidable property blocks the step and also leaves the
					 // facing unchanged.
					 if(properties.containsKey("collidable"))
						return true;
					
					// td is the slope magnitude: below 1 the horizontal part dominates and the
					// facing is LEFT or RIGHT, otherwise UP or DOWN; y grows downward, so positive
					// y means DOWN. When x or y is exactly zero no branch matches and the previous
					// facing is kept.
					float td = y/x;
					td = Math.abs(td);
					if(x>0&&y>0){
						
						if(td<1){
							dirction2 = Directions.RIGHT;
							
						}
						else{
							dirction2 = Directions.DOWN;
							
						}	
					}
					if(x<0&&y>0){
						if(td<1){
							dirction2 = Directions.LEFT;
						}
						else{
							dirction2 = Directions.DOWN;
							
						}	
					}
					if(x<0&&y<0){
						
						if(td<1){
							dirction2 = Directions.LEFT;
						}
						else{
							dirction2 = Directions.UP;
							
						}	
					}
					if(x>0&&y<0){
						
						if(td<1){
							dirction2 = Directions.RIGHT;
						}
						else{
							dirction2 = Directions.UP;
							
						}	
					}
					if(dirction1!=dirction2){//方向改变才改变动作
						// Frame ranges per facing: right 0-3, left 4-7, down 8-11, up 12-15, each
						// 200 ms and looping.
						if (dirction2==Directions.RIGHT) {//右
							
							player.animate(new long[]{200, 200, 200, 200}, 0, 3, true);
						}
						if(dirction2==Directions.LEFT){//左
							
							player.animate(new long[]{200, 200, 200, 200}, 4, 7, true);
						}
						if(dirction2==Directions.DOWN){//下
							
							player.animate(new long[]{200, 200, 200, 200}, 8, 11, true);
						}
						if(dirction2==Directions.UP){//上
							
							player.animate(new long[]{200, 200, 200, 200}, 12, 15, true);
						}
					}
					dirction1=dirction2;
					
					// The move happens only after both the off-grid check and the collidable check
					// pass.
					player.setPosition(x2, y2);
				}
				lastx= player.getX();
				lasty = player.getY();
				return true;
			}
		});
		// Only the items added to mQuickAction below appear in the menu, in add order; the ids are
		// the values work switches on.
		ActionItem acceptItem 	= new ActionItem(2, "地图");  
	    acceptItem.setIcon(getResources().getDrawable(R.drawable.home_dt));  
	    ActionItem role 	= new ActionItem(3, "角色");  
	    role.setIcon(getResources().getDrawable(R.drawable.home_js));  
	    ActionItem bugSubmit 	= new ActionItem(4, "联系gm");  
	    bugSubmit.setIcon(getResources().getDrawable(R.drawable.home_gm));  
	    ActionItem talk 	= new ActionItem(5, "聊天");  
	    talk.setIcon(getResources().getDrawable(R.drawable.home_lt));  
	    ActionItem pack 	= new ActionItem(6, "背包");  
	    pack.setIcon(getResources().getDrawable(R.drawable.home_bb));  
	    ActionItem Social_UI 	= new ActionItem(7, "好友");  
	    Social_UI.setIcon(getResources().getDrawable(R.drawable.home_hy));  
	    ActionItem Shop_UI 	= new ActionItem(8, "商店");  
	    Shop_UI.setIcon(getResources().getDrawable(R.drawable.home_sd));  
	    ActionItem exchangebanksbt 	= new ActionItem(9, "市场");  
	    exchangebanksbt.setIcon(getResources().getDrawable(R.drawable.home_sc));  
	    new ActionItem(10, "旅店");  
	    new ActionItem(11, "技能");  
	    ActionItem Game_Mail_UI 	= new ActionItem(12, "邮箱");  
	    new ActionItem(13, "锻造");  
	    new ActionItem(14, "升级技能");  
	    ActionItem Team_UI 	= new ActionItem(15, "队伍(未开放)");  
		 mQuickAction = new QuickAction3d(this);  
		    mQuickAction.addActionItem(acceptItem);  
		    mQuickAction.addActionItem(bugSubmit);  
		    mQuickAction.addActionItem(talk);  
		    mQuickAction.addActionItem(pack);
		    mQuickAction.addActionItem(Social_UI);  
		    mQuickAction.addActionItem(exchangebanksbt);  
		    mQuickAction.addActionItem(Game_Mail_UI);
		    // work has no case for id 15, so this entry starts nothing.
		    mQuickAction.addActionItem(Team_UI);
		
		// The menu reports the item's id, not its position, so the add order does not change which
		// screen opens.
		mQuickAction.setOnActionItemClickListener(new QuickAction3d.OnActionItemClickListener() {  
            public void onItemClick(QuickAction3d source, int pos, int actionId) {  
            	work(actionId);
            }  
            
        }); 
		return scene;
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Null until onLoadScene has looked the widget up.
		if(playWidget!=null){
			playWidget.init();
		}
	}
	private String getPlayName(){
		// Builds the name followed by the level in parentheses; when AppsConfig.Name is null it
		// returns a fixed label instead and finishes the activity, though the player still
		// receives that label.
		String result = AppsConfig.Name+"("+AppsConfig.LEVEL+"级)";
			if(AppsConfig.Name == null){
				result = "海贼王";
				this.finish();
			}
		return result;
	}

	

	@Override
	public void onLoadComplete() {

	}
	@Override
	protected int getLayoutID() {
		return R.layout.ui_main;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.andengine_surface;
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.mapsbt:
			this.mQuickAction.show(v);
			break;
		}
		
	}
	/**
	 * Maps a menu id to a screen and starts it on top of this one; ids 2 to 14 each open one
	 * activity, and any other id does nothing.
	 */
	public void work(int id){
		switch(id){
		case 2://世界地图
			Intent intent = new Intent(this, ZoneType_UI.class);
			this.startActivity(intent);  
			break;
		case 3://角色
			Intent role_intent = new Intent(this, User_role_UI.class);
			this.startActivity(role_intent);  
			break;
		case 4://bug提交
			Intent userbug_intent =new Intent(this, UserBug_UI.class);
			this.startActivity(userbug_intent);
			break;
		case 5://聊天
			Intent talk_intent = new Intent(this, Talk_UI.class);
			this.startActivity(talk_intent);  
			
			break;
		case 6://背包
			Intent packintent = new Intent(this, Pack_UI.class);
			this.startActivity(packintent);  
			break;
		case 7:
			Intent socialsbt = new Intent(this, Social_UI.class);
			this.startActivity(socialsbt);  
			break;
		case 8:
			Intent shopsbt = new Intent(this, Shop_UI.class);
			this.startActivity(shopsbt);  
			
			break;
		case 9:
			Intent exchangebanksbt = new Intent(this, ExchangeBan_UI.class);
			this.startActivity(exchangebanksbt);
			
			
			break;
		case 10:
			Intent Hotel_UI = new Intent(this, Hotel_UI.class);
			this.startActivity(Hotel_UI);
			break;
		case 11:
			Intent Studyskills_UI = new Intent(this, Studyskills_UI.class);
			this.startActivity(Studyskills_UI);
			break;
		case 12:
			Intent Game_Mail_UI1 = new Intent(this, Game_Mail_UI.class);
			this.startActivity(Game_Mail_UI1);
			break;
		case 13:
			Intent Forge_UI1 = new Intent(this, Forge_UI.class);
			this.startActivity(Forge_UI1);
		break;
		case 14:
			Intent GamePromotionkills_UI1 = new Intent(this, GamePromotionkills_UI.class);
			this.startActivity(GamePromotionkills_UI1);
			break;
		}
	}
}
