package org.andengine.utils;

public interface IAndMenuScene {
	
	/**
	 * AndGameActivity applies this value to the fade layer when the menu opens.
	 */
	float getTransparency();
	void setTransparency(float pTransparency);
	
	// Crea la escena del menú
	public void createMenuScene();
	
	// Cerrar la escena del menú
	public void closeMenuScene();
	
	boolean manageMenuItemClicked(int id);

}
