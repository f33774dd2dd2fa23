/* Stand-in for AndEngine (GLES1), written from this app's calls: no renderer, nothing is drawn. */
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene.ITouchArea;
import org.anddev.andengine.input.touch.TouchEvent;

public abstract class Shape extends Entity implements IShape, ITouchArea {
	private final float mWidth;
	private final float mHeight;

	public Shape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	/** The scene point in the unscaled, unrotated box: scale and rotation are about the centre. */
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		// Always pivots on the box centre, while AndEngine uses the shape's own rotation and scale
		// centres, which start at the centre.
		final double angle = Math.toRadians(-this.getRotation());
		final float dx = pX - (this.mX + this.mWidth / 2);
		final float dy = pY - (this.mY + this.mHeight / 2);
		final float rx = (float) (dx * Math.cos(angle) - dy * Math.sin(angle));
		final float ry = (float) (dx * Math.sin(angle) + dy * Math.cos(angle));
		return new float[] { rx / this.getScaleX() + this.mWidth / 2, ry / this.getScaleY() + this.mHeight / 2 };
	}

	public boolean contains(final float pX, final float pY) {
		final float[] local = this.convertSceneToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] <= this.mWidth && local[1] >= 0 && local[1] <= this.mHeight;
	}

	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}
}
