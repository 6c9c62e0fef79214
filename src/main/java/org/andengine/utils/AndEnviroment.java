/*
 * A lazily created single instance holds one registered game activity, and getScene reads the
 * current scene from that activity's engine, so initContext must run first.
 */
package org.andengine.utils;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * Entorno compartido: da acceso a la escena del motor de la actividad registrada.
 */
public class AndEnviroment {
	private static AndEnviroment mInstance;
	private BaseGameActivity mContext;

	public static AndEnviroment getInstance() {
		if (mInstance == null) {
			mInstance = new AndEnviroment();
		}
		return mInstance;
	}

	/**
	 * Registers the activity whose engine getScene reads.
	 */
	public void initContext(BaseGameActivity pContext) {
		this.mContext = pContext;
	}

	/**
	 * The scene the registered activity's engine is running.
	 */
	public Scene getScene() {
		// Throws NullPointerException when initContext was never called, because mContext is then
		// still null.
		return this.mContext.getEngine().getScene();
	}
}
