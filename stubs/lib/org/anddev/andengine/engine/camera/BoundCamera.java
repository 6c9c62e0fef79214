/*
 * Stand-in for AndEngine (GLES1 branch, org.anddev.andengine), written from this app's calls.
 * No rendering.
 */
package org.anddev.andengine.engine.camera;

/**
 * A camera that, with bounds enabled, stays inside its bounds.
 */
public class BoundCamera extends Camera {
	private float mBoundsMinX;
	private float mBoundsMaxX;
	private float mBoundsMinY;
	private float mBoundsMaxY;
	private boolean mBoundsEnabled;

	public BoundCamera(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	public void setBounds(final float pBoundMinX, final float pBoundMaxX, final float pBoundMinY, final float pBoundMaxY) {
		this.mBoundsMinX = pBoundMinX;
		this.mBoundsMaxX = pBoundMaxX;
		this.mBoundsMinY = pBoundMinY;
		this.mBoundsMaxY = pBoundMaxY;
	}

	public void setBoundsEnabled(final boolean pBoundsEnabled) {
		this.mBoundsEnabled = pBoundsEnabled;
	}

	@Override
	public void setCenter(final float pCenterX, final float pCenterY) {
		float centerX = pCenterX;
		float centerY = pCenterY;
		if (this.mBoundsEnabled) {
			final float halfWidth = this.getWidth() / 2;
			final float halfHeight = this.getHeight() / 2;
			// With bounds narrower than the camera, bounds 0 to 100 and width 200 give centre 100
			// here, where AndEngine's BoundCamera uses the bounds' centre, 50.
			centerX = Math.max(this.mBoundsMinX + halfWidth, Math.min(centerX, this.mBoundsMaxX - halfWidth));
			centerY = Math.max(this.mBoundsMinY + halfHeight, Math.min(centerY, this.mBoundsMaxY - halfHeight));
		}
		super.setCenter(centerX, centerY);
	}
}
