package org.andengine.utils;

import org.anddev.andengine.entity.scene.menu.MenuScene;

/**
 * Escena de menú base; AndGameActivity aplica su transparencia a la capa de fundido al abrirla.
 */
public abstract class AndMenuScene extends MenuScene implements IAndMenuScene {
}
