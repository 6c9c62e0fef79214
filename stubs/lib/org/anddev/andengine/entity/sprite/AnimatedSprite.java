/*
 * Stand-in for AndEngine (GLES1 branch, org.anddev.andengine), written from this app's calls.
 * No rendering.
 */
package org.anddev.andengine.entity.sprite;

import java.util.Arrays;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * A sprite one tile of its tiled region large, playing its tiles as time passes. Nothing is
 * drawn, so the current tile is not kept; only the end of an animation is.
 */
public class AnimatedSprite extends Sprite {
	private static final int LOOP_CONTINUOUS = -1;

	private final int mTileCount;
	private boolean mAnimationRunning;
	private long[] mFrameDurations;
	private int mLoopCount;
	private IAnimationListener mAnimationListener;
	private long mAnimationProgress;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion.getTileWidth(), pTiledTextureRegion.getTileHeight(), pTiledTextureRegion);
		this.mTileCount = pTiledTextureRegion.getTileCount();
	}

	/**
	 * Does nothing here, unlike AndEngine, where it picks the tile the sprite shows.
	 */
	public void setCurrentTileIndex(final int pTileIndex) {
	}

	/**
	 * Every tile of the region, pFrameDuration ms each.
	 */
	public void animate(final long pFrameDuration, final boolean pLoop) {
		final long[] frameDurations = new long[this.mTileCount];
		Arrays.fill(frameDurations, pFrameDuration);
		this.animate(frameDurations, 0, this.mTileCount - 1, pLoop);
	}

	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final boolean pLoop) {
		this.animate(pFrameDurations, pFirstTileIndex, pLastTileIndex, pLoop ? LOOP_CONTINUOUS : 0, null);
	}

	/**
	 * Plays tiles pFirstTileIndex..pLastTileIndex, pFrameDurations[i] ms each, 1 + pLoopCount
	 * times; then the listener gets onAnimationEnd.
	 */
	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final int pLoopCount, final IAnimationListener pAnimationListener) {
		// pFirstTileIndex and pLastTileIndex are ignored here, and only the sum of the durations
		// times the loops matters; AndEngine shows those tiles in turn.
		this.mFrameDurations = pFrameDurations;
		this.mLoopCount = pLoopCount;
		this.mAnimationListener = pAnimationListener;
		this.mAnimationProgress = 0;
		this.mAnimationRunning = true;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (!this.mAnimationRunning) {
			return;
		}
		this.mAnimationProgress += Math.round(pSecondsElapsed * 1000);
		long loopDuration = 0;
		for (final long frameDuration : this.mFrameDurations) {
			loopDuration += frameDuration;
		}
		if (this.mLoopCount != LOOP_CONTINUOUS && this.mAnimationProgress >= loopDuration * (this.mLoopCount + 1)) {
			this.mAnimationRunning = false;
			this.mAnimationListener.onAnimationEnd(this);
		}
	}

	public interface IAnimationListener {
		void onAnimationEnd(AnimatedSprite pAnimatedSprite);
	}
}
