package org.andengine.utils;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * On a MENU press with no child scene open, AndGameActivity calls createMenu. It casts the result
 * to AndMenuScene and skips opening the menu when the result is null.
 */
public interface IAndScene {
	
	/* Create scene method */
	public void createScene();
	
	/* Start scene method */
	public void startScene();
	
	/* End scene method */
	public void endScene();
	
	/**
	 * Procesamos los eventos de contacto sobre el área de una escena
	 * 
	 * @param mTouchArea
	 */
	public void manageAreaTouch(Scene.ITouchArea mTouchArea);
	
	/**
	 * Gestor de eventos Touch sobre otras áreas de la escena
	 * que no sean sprites
	 * 
	 * @param mTouchEvent
	 */
	public void manageSceneTouch(final TouchEvent mTouchEvent);
	/* Create menu method */
	public MenuScene createMenu();
	
	/**
	 * Sustitución de capas existentes
	 */
	public void replaceLayer(int mLayerID, IEntity mLayer);
	
	/* Scene setters */
	
	/* setFadeDuration */
	public void setFadeDuration(float mFadeDuration);
	
	/* setFadeDelay */
	public void setFadeDelay(float mFadeDelay);
}
