/* Stand-in for AndEngine (GLES1), written from this app's calls: no renderer, nothing is drawn. */
package org.anddev.andengine.entity.modifier;

public class ScaleModifier implements IEntityModifier {
	private final float mDuration;
	private final float mFromScale;
	private final float mToScale;

	public ScaleModifier(final float pDuration, final float pFromScale, final float pToScale) {
		this.mDuration = pDuration;
		this.mFromScale = pFromScale;
		this.mToScale = pToScale;
	}
}
