/*
 * Stand-in for AndEngine (GLES1 branch, org.anddev.andengine), written from this app's calls.
 * No rendering.
 */
package org.anddev.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

/**
 * Runs the scene: while started, it ticks on the main thread every TICK_MILLIS ms, giving the
 * update handlers, the scene and the camera the seconds passed on the main looper's clock
 * (SystemClock.uptimeMillis). Touches on the surface view reach the camera's HUD first, then
 * the scene.
 */
public class Engine {
	/**
	 * 1000 / 60 is 16 ms in integer arithmetic; AndEngine's plain Engine runs its ticks back to
	 * back on its own update thread, not on a timer.
	 */
	private static final long TICK_MILLIS = 1000 / 60;

	private final EngineOptions mEngineOptions;
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	/**
	 * Ticks run on the main looper here, so update handlers and touches share one thread, unlike
	 * AndEngine's separate update thread.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private Scene mScene;
	private boolean mRunning;
	private long mLastTickMillis;

	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			final float secondsElapsed = (now - Engine.this.mLastTickMillis) / 1000f;
			Engine.this.mLastTickMillis = now;
			Engine.this.mHandler.postDelayed(this, TICK_MILLIS);
			Engine.this.onUpdate(secondsElapsed);
		}
	};

	public Engine(final EngineOptions pEngineOptions) {
		this.mEngineOptions = pEngineOptions;
	}

	public Camera getCamera() {
		return this.mEngineOptions.getCamera();
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public FontManager getFontManager() {
		return this.mFontManager;
	}

	public Scene getScene() {
		return this.mScene;
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public void start() {
		if (!this.mRunning) {
			this.mRunning = true;
			this.mLastTickMillis = SystemClock.uptimeMillis();
			this.mHandler.postDelayed(this.mTick, TICK_MILLIS);
		}
	}

	public void stop() {
		this.mRunning = false;
		this.mHandler.removeCallbacks(this.mTick);
	}

	private void onUpdate(final float pSecondsElapsed) {
		for (final IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers)) {
			updateHandler.onUpdate(pSecondsElapsed);
		}
		// This stub does not check the scene for null, so a tick before setScene throws; AndEngine
		// skips the scene update when none is set.
		this.mScene.onUpdate(pSecondsElapsed);
		this.getCamera().onUpdate(pSecondsElapsed);
	}

	/**
	 * View coordinates are scaled from the view's size to the camera's size, giving HUD
	 * coordinates, and offset by the camera's position, giving scene coordinates. A view not laid
	 * out yet (zero size) passes its coordinates on as they are, to the HUD and the scene alike.
	 */
	public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
		final Camera camera = this.getCamera();
		float hudX = pMotionEvent.getX();
		float hudY = pMotionEvent.getY();
		float sceneX = hudX;
		float sceneY = hudY;
		if (pView.getWidth() > 0 && pView.getHeight() > 0) {
			hudX = hudX * camera.getWidth() / pView.getWidth();
			hudY = hudY * camera.getHeight() / pView.getHeight();
			sceneX = camera.getMinX() + hudX;
			sceneY = camera.getMinY() + hudY;
		}
		final int action = pMotionEvent.getActionMasked();
		if (camera.getHUD() != null && camera.getHUD().onSceneTouchEvent(new TouchEvent(action, hudX, hudY))) {
			return true;
		}
		this.mScene.onSceneTouchEvent(new TouchEvent(action, sceneX, sceneY));
		return true;
	}
}
