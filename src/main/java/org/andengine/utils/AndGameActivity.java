package org.andengine.utils;

import android.os.Bundle;
import android.view.KeyEvent;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

public abstract class AndGameActivity extends LayoutGameActivity {
	
	/**
	 * Sobrecarga de la función onCreate()
	 * con extensión motor 
	 */
	@Override
    protected void onCreate(Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        // Registers this activity with the shared AndEnviroment once the engine's own setup in
        // super.onCreate has run.
        AndEnviroment.getInstance().initContext(this);
    }
	
	/**
	 * Sobrecarga de la función onKeyDown()
	 * con añadido de MENU
	 */
	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		// Obtención de la escena del motor
		Scene currentScene = AndEnviroment.getInstance().getScene();
		// Control de pulsación de Menú
		if (currentScene instanceof AndScene && pKeyCode == KeyEvent.KEYCODE_MENU && pEvent.getAction() == KeyEvent.ACTION_DOWN) {
			// MENU works as a toggle. With a child scene open it clears the fade layer and goes
			// back. Otherwise it builds the menu and dims the fade layer to the menu's
			// transparency.
			if (currentScene.hasChildScene()) {
				// Removes the menu
				((AndFadeLayer) currentScene
						.getChild(AndScene.FADE_LAYER))
						.setTransparency(0.0f);
				currentScene.back();
			} else {
				AndMenuScene menuScene = (AndMenuScene) ((AndScene) currentScene)
						.createMenu();
				if (menuScene != null) {
					((AndFadeLayer) currentScene
							.getChild(AndScene.FADE_LAYER))
							.setTransparency(menuScene
									.getTransparency());
					currentScene.setChildScene(menuScene, false,
							true, true);
				}
			}
			// MENU on an AndScene is consumed even when createMenu returns null. Other keys and
			// scenes go to the engine.
			return true;
		} else {
			return super.onKeyDown(pKeyCode, pEvent);
		}
	}
}
