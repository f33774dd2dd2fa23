/* Stand-in for AndEngine (GLES1), written from this app's calls: no renderer, nothing is drawn. */
package org.anddev.andengine.engine.options;

public enum WakeLockOptions {
	/**
	 * AndEngine's enum also has BRIGHT, SCREEN_BRIGHT and SCREEN_DIM.
	 */
	SCREEN_ON
}
