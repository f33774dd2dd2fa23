/* Stand-in for AndEngine (GLES1), written from this app's calls: no renderer, nothing is drawn. */
package org.anddev.andengine.entity.particle.initializer;

public class AccelerationInitializer implements IParticleInitializer {
	private final float mX;
	private final float mY;

	public AccelerationInitializer(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}
}
