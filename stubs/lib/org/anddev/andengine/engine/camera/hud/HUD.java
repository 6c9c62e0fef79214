/*
 * Stand-in for AndEngine (GLES1 branch, org.anddev.andengine), written from this app's calls.
 * No rendering.
 */
package org.anddev.andengine.engine.camera.hud;

import org.anddev.andengine.entity.scene.Scene;

/**
 * A scene fixed to the camera: its coordinates are camera coordinates, and it gets touches
 * before the engine's scene.
 */
public class HUD extends Scene {
}
