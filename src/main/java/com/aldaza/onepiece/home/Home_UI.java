/*
 * Runs the home screen as an AndEngine game hosted in a layout. onLoadEngine sizes the camera from
 * the display, onLoadResources loads textures, fonts and a TMX map, and onLoadScene builds the
 * world, the NPCs, the player and a fixed HUD; each step relies on what the one before it set up.
 * Tapping the world walks the player to the tapped x, and that x is saved per account and used as
 * the next start position. A popup menu opened from a layout button launches other screens.
 */
package com.aldaza.onepiece.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Display;
import android.view.View;

import com.aldaza.onepiece.config.AppsConfig;
import com.aldaza.onepiece.exchangeban.ExchangeBan_UI;
import com.aldaza.onepiece.game_mail.Game_Mail_UI;
import com.aldaza.onepiece.pack.Pack_UI;
import com.aldaza.onepiece.social.Social_UI;
import com.aldaza.onepiece.talk.Talk_UI;
import com.aldaza.onepiece.team.Team_Loding_UI;
import com.aldaza.onepiece.userbug.UserBug_UI;
import com.aldaza.onepiece.zone.ZoneType_UI;
import com.soltetix.onepiece.R;

import net.londatiga.android.ActionItem;
import net.londatiga.android.QuickAction3d;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.BoundCamera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXLayer;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXLoader;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXObject;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXObjectGroup;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXTiledMap;
import org.anddev.andengine.entity.layer.tiled.tmx.util.exception.TMXLoadException;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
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
import org.anddev.andengine.ui.activity.LayoutGameActivity;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.HorizontalAlign;
import org.anddev.andengine.util.modifier.IModifier;

public class Home_UI extends LayoutGameActivity implements Scene.IOnSceneTouchListener,
		View.OnClickListener {
	// ===========================================================
	// Constants
	// ===========================================================

	// 引擎显示分辨率
	private static int CAMERA_WIDTH = 480;
	/**
	 * Both sizes are overwritten in onLoadEngine, so everywhere else they hold the scaled camera
	 * size, not the display size.
	 */
	private static int CAMERA_HEIGHT = 320;
	// ===========================================================
	// Fields
	// ===========================================================

	
	private BitmapTextureAtlas mBitmapTextureAtlas;

	private TiledTextureRegion mPlayerTextureRegion;

	private Player player;
	/**
	 * True while a walk is running. The move modifier's listener sets and clears it, so taps are
	 * ignored until the current walk ends.
	 */
	private boolean isrun;
	private TextureRegion map;
	private TextureRegion pm;
	private TextureRegion money;
	private TextureRegion pml;
	private TextureRegion jinyantiao;
	private TextureRegion gonggao;
	// 移动速度
	float speed = 2;
	// Scene的背景
	private TextureRegion[] bj;
	// 场景长度
	private float bglength;

	TMXLayer collisionTmx;
	private BitmapTextureAtlas mFontTexture;
	public Font mFont;
	private TMXObjectGroup tmxLayerobj;
	/**
	 * Side of the last move: 0 when the tap was left of the player, 1 otherwise. It picks the idle
	 * frames shown when the walk ends.
	 */
	private int dir = 0;
	private int index = 1;
	private ChangeableText text;
	private Rectangle expBar;
	/**
	 * Looked up from the layout in onLoadScene and null before that.
	 */
	private PlayWidget playWidget;
	private QuickAction3d mQuickAction;
	public Font jyFont;

	@Override
	protected void onResume() {
		super.onResume();
		// init runs only after onLoadScene has found the widget.
		if (playWidget != null) {
			playWidget.init();
		}
	}

	public TextureRegion getTexture(int pTextureWidth, int pTextureHeight,
			String pName) {
		// Each image gets its own atlas of the given size, placed at 0,0 and loaded at once, so
		// the image must fit within that size.
		BitmapTextureAtlas npca = new BitmapTextureAtlas(pTextureWidth,
				pTextureHeight, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TextureRegion texReg = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(npca, this, pName, 0, 0);
		this.mEngine.getTextureManager().loadTexture(npca);
		return texReg;
	}

	public TiledTextureRegion getTitleTexture(int pTextureWidth,
			int pTextureHeight, String pName) {
		BitmapTextureAtlas npca = new BitmapTextureAtlas(pTextureWidth,
				pTextureHeight, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Same as getTexture, but cuts the image into two equal frames side by side for animation.
		TiledTextureRegion texReg = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(npca, this, pName, 0, 0, 2, 1);
		this.mEngine.getTextureManager().loadTexture(npca);
		return texReg;
	}

	@Override
	public Engine onLoadEngine() {
		Display display = getWindowManager().getDefaultDisplay();
		CAMERA_WIDTH = display.getWidth();
		CAMERA_HEIGHT = display.getHeight();
		// Rescales to a virtual height of 480 and keeps the aspect ratio. A 1280x720 display gives
		// 1280*480/720 = 853.3, truncated to 853, so the camera is 853x480.
		if (CAMERA_HEIGHT != 480) {
			CAMERA_WIDTH = (int) (CAMERA_WIDTH * 480 * 1.0 / (CAMERA_HEIGHT * 1.0));
			CAMERA_HEIGHT = 480;
		}
		mBoundChaseCamera = new BoundCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		return new Engine(new EngineOptions(true,
				EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(
						CAMERA_WIDTH, CAMERA_HEIGHT), this.mBoundChaseCamera));
	}

	@Override
	public void onLoadResources() {
		// 读取人物图片
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		this.mBitmapTextureAtlas = new BitmapTextureAtlas(1024, 512,
				TextureOptions.DEFAULT);
		int type = AppsConfig.type;
		// The sheet is cut into 8 columns by 3 rows, 24 frames, and the file is "play" plus the
		// configured type. Frames 0-7 and 8-15 are walks; 16-19 and 20-23 are idle poses.
		this.mPlayerTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.mBitmapTextureAtlas, this, "play"
						+ type + ".png", 0, 0, 8, 3);
		this.mEngine.getTextureManager().loadTextures(this.mBitmapTextureAtlas);

		bj = new TextureRegion[2];
		bj[0] = getTexture(2048, 512, "bg01.png");
		bj[1] = getTexture(2048, 512, "bg02.png");
		this.mFontTexture = new BitmapTextureAtlas(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas jyFontTexture = new BitmapTextureAtlas(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The 20-point font labels the NPCs and the player, and the 18-point font draws the
		// experience caption. Each atlas and font must be loaded before text uses it.
		this.mFont = new Font(this.mFontTexture, Typeface.create(
				Typeface.DEFAULT, Typeface.BOLD), 20, true, Color.WHITE);
		this.jyFont = new Font(jyFontTexture, Typeface.create(
				Typeface.DEFAULT, Typeface.BOLD), 18, true, Color.WHITE);
		this.mEngine.getTextureManager().loadTexture(this.mFontTexture);
		this.mEngine.getTextureManager().loadTexture(jyFontTexture);
		this.mEngine.getFontManager().loadFont(this.mFont);
		this.mEngine.getFontManager().loadFont(jyFont);
		TMXLoader loader = new TMXLoader(this, mEngine.getTextureManager(),
				TextureOptions.DEFAULT);
		try {
			this.mTMXTiledMap = loader.loadFromAsset(this, "tmx/home.tmx");
			// Only the first object group is used, and onLoadScene turns its objects into NPCs. A
			// load error is only printed.
			this.tmxLayerobj = this.mTMXTiledMap.getTMXObjectGroups().get(0);
		} catch (TMXLoadException e) {
			e.printStackTrace();
		}

		map = getTexture(128, 128, "home_map.png");
		pm = getTexture(128, 128, "home_pm.png");
		money = getTexture(128, 128, "home_money.png");
		pml = getTexture(128, 128, "home_pml.png");
		jinyantiao = getTexture(1024, 32, "jinyantiao.png");
		gonggao = getTexture(128, 256, "gonggao.png");

	}

	// ===========================================================
	// Entities
	// ===========================================================
	private BoundCamera mBoundChaseCamera;

	private TMXTiledMap mTMXTiledMap;

	protected int mCactusCount;

	/**
	 * dip转换px
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adds 0.5 and then truncates, which rounds to the nearest pixel. At density 1.5, 11 dp
		// gives 16.5 + 0.5 = 17 px.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * px转换dip
	 */
	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Inverse of dip2px with the same rounding. At density 1.5, 17 px gives 11.33 + 0.5,
		// truncated to 11.
		return (int) (pxValue / scale + 0.5f);
	}

	private String getPlayName() {
		String result = AppsConfig.Name + "(" + AppsConfig.LEVEL + "级)";
		// With a null Name a fixed title replaces the label and finish is requested, but the
		// method still returns normally.
		if (AppsConfig.Name == null) {
			result = "海贼王";
			this.finish();
		}
		return result;
	}

	@Override
	public Scene onLoadScene() {
		// Read before anything is built, so the player starts at the x saved by the last accepted
		// tap.
		float starx = getstarx();
		playWidget = (PlayWidget) findViewById(R.id.playwidget);
		this.mEngine.registerUpdateHandler(new FPSLogger());
		final Scene scene = new Scene();
		// 第一个背景
		Sprite bggg = new Sprite(0, 0, bj[0]);
		scene.attachChild(bggg);
		// 第二个背景
		Sprite bggg1 = new Sprite(bj[0].getWidth(), 0, bj[1]);
		scene.attachChild(bggg1);
		// Placed in world coordinates, not on the HUD, so it scrolls with the map.
		BtSprite exchangeCodeButton = new BtSprite(902, 87, pml.getWidth(),
				pml.getHeight(), pml);
		exchangeCodeButton.setContext(this);
		exchangeCodeButton.setType(4);// 兑换码
		scene.attachChild(exchangeCodeButton);
		scene.registerTouchArea(exchangeCodeButton);

		// Each map object becomes one NPC. Its first property is the image path, its name is the
		// label and its type goes to setType. It is raised by the image height so that its bottom
		// sits at the object's y.
		for (TMXObject obj : tmxLayerobj.getTMXObjects()) {
			Debug.i(obj.getName());
			String imagepath = obj.getTMXObjectProperties().get(0).getValue();
			TiledTextureRegion tr = getTitleTexture(512, 512, imagepath);
			Npc npc = new Npc(obj.getX(), obj.getY() - tr.getHeight(), tr,
					mFont, obj.getName());
			npc.animate(200, true);
			npc.setContext(this);
			npc.setType(obj.getType());
			scene.attachChild(npc);
			scene.registerTouchArea(npc);
			// Runs once per NPC. Only the first call, while nothing is stored yet, opens the
			// intro; every call adds one to the stored count.
			Show_game_info();
		}

		// If both images are 2048 px wide, bglength is 4096. The touch edge check and the camera
		// bounds both use it.
		bglength = bj[0].getWidth() + bj[1].getWidth();
		float bgheiht = bj[0].getHeight();

		// 人物
		player = new Player(starx, CAMERA_HEIGHT
				- mPlayerTextureRegion.getHeight() / 3f - 120,
				mPlayerTextureRegion, mFont, getPlayName());
		// Placed one frame height (sheet height over 3 rows) plus 120 above the camera's bottom
		// edge, on looping idle frames 16-19 at 100 ms each.
		player.animate(new long[] { 100, 100, 100, 100 }, 16, 19, true);
		TextureRegionFactory.extractFromTexture(this.mFontTexture, 0, 0, 20,
				300, true);

		mBoundChaseCamera.setBounds(0, bglength, 0, bgheiht);
		mBoundChaseCamera.setBoundsEnabled(true);
		// The bounds stop the chasing camera at both ends of the backgrounds instead of showing
		// space beyond them.
		mBoundChaseCamera.setChaseEntity(player);

		scene.attachChild(player);
		// Taps on registered touch areas such as buttons and NPCs are handled there. Other taps
		// reach onSceneTouchEvent and drive the player.
		scene.setOnSceneTouchListener(this);

		HUD hud = new HUD();
		mBoundChaseCamera.setHUD(hud);
		// 地图
		BtSprite mapButton = new BtSprite(CAMERA_WIDTH - map.getWidth() - 10,
				0, map.getWidth(), map.getHeight(), map);
		mapButton.setType(1);// 地图
		mapButton.setContext(Home_UI.this);
		// The buttons run right to left along the top edge. With 64-px regions on an 800-wide
		// camera, map is at 726, ranking at 652 (10 px before map) and money at 583 (5 px before
		// ranking). Money takes its bounds from the ranking image's size.
		BtSprite rankingButton = new BtSprite(CAMERA_WIDTH - map.getWidth()
				- pm.getWidth() - 20, 0, pm.getWidth(), pm.getHeight(), pm);
		rankingButton.setType(2);// 排名
		rankingButton.setContext(Home_UI.this);
		BtSprite moneyButton = new BtSprite(CAMERA_WIDTH - map.getWidth()
				- pm.getWidth() - 25 - money.getWidth(), 0, pm.getWidth(),
				pm.getHeight(), money);
		moneyButton.setContext(this);
		moneyButton.setType(3);
		// HUD children stay fixed on screen while the camera follows the player.
		hud.attachChild(mapButton);
		hud.attachChild(rankingButton);
		hud.attachChild(moneyButton);
		hud.registerTouchArea(mapButton);
		hud.registerTouchArea(moneyButton);
		hud.registerTouchArea(rankingButton);

		// The frame is attached after the bar, so it is drawn over it.
		Sprite expFrame = new Sprite(0, CAMERA_HEIGHT - 20, jinyantiao);
		expBar = new Rectangle(0, CAMERA_HEIGHT - 19, CAMERA_WIDTH, 18);
		expBar.setColor(0.0f, 0.52f, 0.9f);
		// The bar width is the fraction of the level's experience earned, times the camera width:
		// 30 of 120 on an 853-wide camera gives 213.25. The 1.0f factor makes the division
		// floating-point.
		float lenth = AppsConfig.curexp / (AppsConfig.NextExp * 1.0f) * CAMERA_WIDTH;
		expBar.setWidth(lenth);
		hud.attachChild(expBar);
		hud.attachChild(expFrame);
		// Fires every second and repeats. It re-reads the shared experience values so changes made
		// elsewhere appear. It also re-centres the caption, whose width changes with the digits.
		// text is assigned further down, before the first tick one second later.
		scene.registerUpdateHandler(new TimerHandler(1, true,
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler arg0) {
						float lenth = AppsConfig.curexp / (AppsConfig.NextExp * 1.0f) * CAMERA_WIDTH;
						expBar.setWidth(lenth);
						String jinyan = "(" + AppsConfig.curexp + "/"
								+ AppsConfig.NextExp + ")";
						text.setText(jinyan);
						float x = (CAMERA_WIDTH - text.getWidth()) / 2f;
						text.setPosition(x, CAMERA_HEIGHT - 19);

						Debug.i("更新血量");
					}
				}));
		// A world-space notice board that scrolls with the map; type 10 opens the notice page.
		BtSprite gonggaobt = new BtSprite(1095, 100, gonggao.getWidth(),
				gonggao.getHeight(), gonggao);
		scene.attachChild(gonggaobt);
		// 公告
		gonggaobt.setType(10);
		gonggaobt.setContext(this);
		scene.registerTouchArea(gonggaobt);
		String jinyan = "(" + AppsConfig.curexp + "/" + AppsConfig.NextExp + ")";
		// Built for at most 30 characters. The x of 80 is replaced at once by the centred
		// position.
		this.text = new ChangeableText(80, CAMERA_HEIGHT - 19, this.jyFont,
				jinyan, HorizontalAlign.CENTER, 30);
		// Centring: an 853-wide camera and 100-px text give x = 376.5.
		float x = (CAMERA_WIDTH - text.getWidth()) / 2f;
		text.setPosition(x, CAMERA_HEIGHT - 19);
		hud.attachChild(text);

		// The map button's menu: the items of Home_UI1's menu, each opening the screen it names.
		final Class<?>[] screens = { ZoneType_UI.class, UserBug_UI.class, Talk_UI.class,
				Pack_UI.class, Social_UI.class, ExchangeBan_UI.class, Game_Mail_UI.class,
				Team_Loding_UI.class };
		String[] titles = { "地图", "联系gm", "聊天", "背包", "好友", "市场", "邮箱", "队伍" };
		int[] icons = { R.drawable.home_dt, R.drawable.home_gm, R.drawable.home_lt,
				R.drawable.home_bb, R.drawable.home_hy, R.drawable.home_sc, R.drawable.home_yj,
				R.drawable.home_dw };
		mQuickAction = new QuickAction3d(this);
		// The three arrays are matched by index and must keep the same length and order. Each
		// item's id is its index, and the click listener uses that id to pick the screen.
		for (int i = 0; i < screens.length; i++) {
			ActionItem item = new ActionItem(i, titles[i]);
			item.setIcon(getResources().getDrawable(icons[i]));
			mQuickAction.addActionItem(item);
		}
		mQuickAction.setOnActionItemClickListener(new QuickAction3d.OnActionItemClickListener() {
			public void onItemClick(QuickAction3d source, int pos, int actionId) {
				startActivity(new Intent(Home_UI.this, screens[actionId]));
			}
		});
		return scene;
	}

	private float getstarx() {
		SharedPreferences sp = this.getSharedPreferences("byonepiece",
				Context.MODE_PRIVATE);
		// Read from the private "byonepiece" store under the account key, defaulting to 100 when
		// nothing is saved.
		return sp.getFloat(this.getKey(), 100);
	}

	private void setstarx(float f) {
		try {
			SharedPreferences sp = this.getSharedPreferences("byonepiece",
					Context.MODE_PRIVATE);
			SharedPreferences.Editor edit = sp.edit();
			edit.putFloat(getKey(), f);
			// commit writes synchronously. Any exception is printed and dropped, so a failed save
			// keeps the previous start x.
			edit.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private String getKey() {
		String result = AppsConfig.GUID;
		// The key is the GUID. When Name is null, a fixed title is used as the key instead and
		// finish is requested.
		if (AppsConfig.Name == null) {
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
		// The layout must hold the surface id returned below and the playwidget looked up in
		// onLoadScene.
		return R.layout.ui_main;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.andengine_surface;
	}

	@Override
	public boolean onSceneTouchEvent(Scene arg0,
			final TouchEvent pSceneTouchEvent) {
		if (!isrun) {// 不允许超过边界
			// A tap counts only if 50 <= x <= bglength - 50. With bglength 4096, taps at 30 or
			// 4070 are dropped.
			if (!(pSceneTouchEvent.getX() + 50 > this.bglength || pSceneTouchEvent
					.getX() - 50 < 0)) {
				// Saved before the walk starts, so the next start position follows the tap even if
				// the walk is cut short.
				setstarx(pSceneTouchEvent.getX());
				// Compares the tap with the player's left edge; the walk then uses frames 8-15 for
				// a leftward tap and 0-7 otherwise.
				if (pSceneTouchEvent.getX() < player.getX()) {
					player.animate(new long[] { 100, 100, 100, 100, 100, 100,
							100, 100 }, 8, 15, true);
					dir = 0;
				} else {
					player.animate(new long[] { 100, 100, 100, 100, 100, 100,
							100, 100 }, 0, 7, true);
					dir = 1;
				}
				// The distance the left edge travels so the player's centre lands on the tap, at
				// 250 units per second. Player x 100, width 64 and tap 600 give 468 units, which
				// takes 1.872 s.
				float length = pSceneTouchEvent.getX() - player.getX()
						- player.getWidth() / 2;
				float time = Math.abs(length) / 250;
				player.registerEntityModifier(new MoveModifier(time, player
						.getX(), pSceneTouchEvent.getX() - player.getWidth()
						/ 2, player.getY(), player.getY(),
						new IEntityModifier.IEntityModifierListener() {
							@Override
							public void onModifierStarted(
									IModifier<IEntity> pModifier, IEntity pItem) {
								isrun = true;
							}

							@Override
							public void onModifierFinished(
									IModifier<IEntity> pModifier, IEntity pItem) {
								isrun = false;
								// Once the walk ends, the idle loop matching the walk's side
								// replaces the walking frames.
								if (dir == 0) {
									player.animate(new long[] { 100, 100, 100,
											100 }, 20, 23, true);
								} else {
									player.animate(new long[] { 100, 100, 100,
											100 }, 16, 19, true);
								}
							}
						}));
			}
		}
		// Returning false leaves the event unconsumed.
		return false;
	}

	@Override
	public void onClick(View v) {

		// Only the mapsbt view opens the popup; clicks from any other view do nothing.
		switch (v.getId()) {
		case R.id.mapsbt:
			mQuickAction.show(v);
			break;
		}
	}

	private SharedPreferences preferences;

	/**
	 * 使用SharedPreferences统计开启新手指南次数
	 */
	private void Show_game_info() {
		// The count lives in the private "count" store under the key "count", and 0 means the
		// intro has never been opened.
		preferences = getSharedPreferences("count", MODE_PRIVATE);
		int count = preferences.getInt("count", 0);
		if (count == 0) {
			Intent intent = new Intent();
			intent.setClass(getApplicationContext(), Show_game_introduce.class);
			startActivity(intent);
		}
		SharedPreferences.Editor editor = preferences.edit();
		// 存入数据
		editor.putInt("count", ++count);

		// 提交修改
		editor.commit();
	}
}
