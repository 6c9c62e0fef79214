/*
 * Stand-in for AndEngine (GLES1 branch, org.anddev.andengine), written from this app's calls.
 * No rendering.
 */
package org.anddev.andengine.entity.scene.menu;

import org.anddev.andengine.entity.scene.Scene;

/**
 * A scene shown as a menu over another (Scene.setChildScene).
 */
public class MenuScene extends Scene {
}
