/*
 * Runs the landscape start screen on AndEngine. The base game activity calls onLoadEngine to size
 * the camera from the display, then onLoadResources to load two texture atlases, then onLoadScene
 * to build a scrolling parallax background with two button sprites, so the camera size and regions
 * exist before the scene uses them. Touching a button opens the user-add or login activity. Back
 * or Home opens a custom exit dialog whose confirm button starts IsOnLineService with action
 * "online" and ends the process.
 */
package com.aldaza.onepiece.user;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.aldaza.onepiece.service.IsOnLineService;
import com.aldaza.onepiece.utils.CustomButton;
import com.soltetix.onepiece.R;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.AutoParallaxBackground;
import org.anddev.andengine.entity.scene.background.ParallaxBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * 开始首页界面
 * 
 */
public class StratType_UI extends BaseGameActivity implements Scene.IOnAreaTouchListener {
	/**
	 * Static defaults, overwritten in onLoadEngine before any sprite is positioned; being static,
	 * the last computed size is shared by every instance.
	 */
	private static int CAMERA_WIDTH = 720;
	private static int CAMERA_HEIGHT = 480;
	// ===========================================================
	// Fields
	// ===========================================================
	private Sprite login = null;// 登陆按钮
	private Sprite mAdd = null;
	private Intent intent = null;
	private int size = 1;
	private Camera mBoundChaseCamera;

	private Music mMusic;
	private Sound mExplosionSound;
	private Sound[] sounds;

	private TextureRegion mLoginBtnTextureRegion;
	private BitmapTextureAtlas mBitmapBtnTextureAtlas;
	private TextureRegion mAddBtnTextureRegion;
	private TextureRegion mAboutBtnTextureRegion;
	private BitmapTextureAtlas mAutoParallaxBackgroundTexture;
	private TextureRegion mParallaxLayerBack;

	private TextureRegion mParallaxLayerFront;
	private TextureRegion mParallaxLayerMid;
	private TextureRegion mParallaxLayerchuan;

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public void onLoadResources() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		// Both button images share one 256x256 atlas at fixed offsets (y 0 and y 73), so their
		// regions must fit inside it without overlapping.
		this.mBitmapBtnTextureAtlas = new BitmapTextureAtlas(256, 256,TextureOptions.BILINEAR);
		this.mLoginBtnTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapBtnTextureAtlas, this, "startbutton.png", 0, 0);// 开始按钮
		this.mAddBtnTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapBtnTextureAtlas, this, "addUser_btn_bg.png", 0, 73);// 加入游戏按钮
		// The atlas must reach the texture manager before the scene draws sprites built from these
		// regions.
		this.mEngine.getTextureManager().loadTexture(this.mBitmapBtnTextureAtlas);

		// The four layers are packed down one 1024x1024 atlas at y 0, 71, 288 and 768; resizing an
		// image means rechecking these offsets.
		mAutoParallaxBackgroundTexture = new BitmapTextureAtlas(1024, 1024);
		this.mParallaxLayerFront = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mAutoParallaxBackgroundTexture, this, "parallax_background_layer_front.png", 0, 0);
		this.mParallaxLayerchuan = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mAutoParallaxBackgroundTexture, this, "parallax_background_layer_chuan.png", 0, 71);
		this.mParallaxLayerBack = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mAutoParallaxBackgroundTexture, this, "parallax_background_layer_back.jpg", 0, 288);
		this.mParallaxLayerMid = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mAutoParallaxBackgroundTexture, this, "parallax_background_layer_mid.png", 0, 768);
		this.mEngine.getTextureManager().loadTexture(this.mAutoParallaxBackgroundTexture);
	}
	
	@Override
	public Engine onLoadEngine() {

		// Screens up to 480 high are scaled to height 480 keeping the aspect ratio, e.g. 854x400
		// gives width 854*480/400 = 1024.8, truncated to 1024; taller screens are used at native
		// size.
		final Display display = getWindowManager().getDefaultDisplay();
		CAMERA_WIDTH = display.getWidth();
		CAMERA_HEIGHT = display.getHeight();
		if (CAMERA_HEIGHT <= 480) {
			CAMERA_WIDTH = (int) ((CAMERA_WIDTH * 480 * 1.0 / (double) CAMERA_HEIGHT) * 1.0);
			CAMERA_HEIGHT = 480;
		}
		this.mBoundChaseCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

		// The ratio policy keeps the camera's aspect ratio on the surface; true requests full
		// screen.
		return new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(
				CAMERA_WIDTH, CAMERA_HEIGHT), this.mBoundChaseCamera));
	}

	@Override
	public void onLoadComplete() {

	}

	@Override
	public Scene onLoadScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger());

		final Scene scene = new Scene();
		// Black background scrolling at 5 units per second; each layer's factor scales that speed,
		// so the back layer (0) stays still, the chuan layer (-2) moves the other way, and the mid
		// (8) and front (5) layers move fastest.
		final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		final Sprite black = new Sprite(0, 0, this.mParallaxLayerBack);
		black.setScale(3);
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0, black));
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(8, new Sprite(0, 0, this.mParallaxLayerMid)));
		// The chuan and front layers sit on the bottom edge because their top is CAMERA_HEIGHT
		// minus their own height.
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-2.0f, new Sprite(0, CAMERA_HEIGHT - this.mParallaxLayerchuan.getHeight(), this.mParallaxLayerchuan)));
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(5, new Sprite(0, CAMERA_HEIGHT - this.mParallaxLayerFront.getHeight(), this.mParallaxLayerFront)));
		scene.setBackground(autoParallaxBackground);
		// Buttons are centred horizontally; the start button's top is 73 above the vertical
		// centre, the add button's 12 below it, e.g. 800x480 with a 200-wide button gives x 300
		// and tops at 167 and 252.
		this.login = new Sprite((CAMERA_WIDTH - this.mLoginBtnTextureRegion.getWidth()) / 2, CAMERA_HEIGHT / 2 - 73, this.mLoginBtnTextureRegion);
		scene.attachChild(this.login);
		this.mAdd = new Sprite((CAMERA_WIDTH - this.mAddBtnTextureRegion.getWidth()) / 2, CAMERA_HEIGHT / 2 + 12,this.mAddBtnTextureRegion);
		scene.attachChild(this.mAdd);
		// Only registered sprites reach onAreaTouched, so the touched area is one of these two.
		scene.registerTouchArea(this.mAdd);
		scene.registerTouchArea(this.login);
		scene.setOnAreaTouchListener(this);
		return scene;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		// Only the down action navigates, so lifting or moving the finger launches nothing more.
		// collidesWith identifies the sprite; if the two overlapped, both branches run and the
		// login intent, assigned last, is used. Every touch is consumed by returning true.
		if (pSceneTouchEvent.isActionDown() && pTouchArea instanceof Sprite) {
			final Sprite s = (Sprite) pTouchArea;
			if (this.mAdd.collidesWith(s)) {
				intent = new Intent(this, AddUsers_UI.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				System.out.println("mAdd");
			}

			if (this.login.collidesWith(s)) {
				intent = new Intent(this, Login_UI.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				System.out.println("login");
			}
			startActivity(intent);
		}

		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Both keys are consumed so the dialog decides whether to leave; other keys keep default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
			this.showExitGameAlert();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/*************************************************************
	 * EXIT Game Alert
	 ***********************************************************/
	private void showExitGameAlert() {
		// show() runs first so the custom layout set afterwards replaces the dialog's own content
		// instead of being overwritten by it.
		final AlertDialog aDialog = new AlertDialog.Builder(StratType_UI.this).create();

		aDialog.show();

		Window window = aDialog.getWindow();
		window.setContentView(R.layout.progress_dialog_exit_game);

		Button yes = (Button) window.findViewById(R.id.Exit_Game_Yes_Btn);
		com.aldaza.onepiece.utils.CustomButton.setButtonFocusChanged(yes);
		yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The service is started before the process is killed, while the app can still
				// issue the request.
				Intent intent = new Intent(StratType_UI.this, IsOnLineService.class);
				intent.setAction("online");
				startService(intent);
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(0);
			}
		});

		Button no = (Button) window.findViewById(R.id.Exit_Game_No_Btn);
		CustomButton.setButtonFocusChanged(no);
		no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancelling only dismisses the dialog; the start screen keeps running.
				aDialog.cancel();
			}
		});

	}

}
