/* Stand-in for AndEngine (GLES1), written from this app's calls: no renderer, nothing is drawn. */
package org.anddev.andengine.entity.particle.emitter;

public class CircleOutlineParticleEmitter {
	private float mCenterX;
	private float mCenterY;
	private final float mRadius;

	public CircleOutlineParticleEmitter(final float pCenterX, final float pCenterY, final float pRadius) {
		this.mCenterX = pCenterX;
		this.mCenterY = pCenterY;
		this.mRadius = pRadius;
	}

	public void setCenter(final float pCenterX, final float pCenterY) {
		this.mCenterX = pCenterX;
		this.mCenterY = pCenterY;
	}
}
