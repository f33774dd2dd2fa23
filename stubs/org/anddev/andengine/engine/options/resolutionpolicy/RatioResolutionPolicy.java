/* Stand-in for AndEngine (GLES1), written from this app's calls: no renderer, nothing is drawn. */
package org.anddev.andengine.engine.options.resolutionpolicy;

/** The render view fills the window; touches are scaled to the camera by the engine. */
public class RatioResolutionPolicy {
	/**
	 * Both ratios are dropped; AndEngine's policy keeps the view at that aspect ratio.
	 */
	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
	}
}
