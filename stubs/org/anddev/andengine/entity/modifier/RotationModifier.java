/* Stand-in for AndEngine (GLES1), written from this app's calls: no renderer, nothing is drawn. */
package org.anddev.andengine.entity.modifier;

public class RotationModifier implements IEntityModifier {
	private final float mDuration;
	private final float mFromRotation;
	private final float mToRotation;

	public RotationModifier(final float pDuration, final float pFromRotation, final float pToRotation) {
		this.mDuration = pDuration;
		this.mFromRotation = pFromRotation;
		this.mToRotation = pToRotation;
	}
}
