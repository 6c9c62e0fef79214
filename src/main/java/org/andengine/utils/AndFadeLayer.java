/*
 * An AndEngine entity whose setTransparency passes the value straight to setAlpha.
 */
package org.andengine.utils;

import org.anddev.andengine.entity.Entity;

/**
 * Capa de fundido: su transparencia es el alfa de la capa.
 */
public class AndFadeLayer extends Entity {

	public void setTransparency(float pTransparency) {
		this.setAlpha(pTransparency);
	}
}
