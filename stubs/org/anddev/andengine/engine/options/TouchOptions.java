/* Stand-in for AndEngine (GLES1), written from this app's calls: no renderer, nothing is drawn. */
package org.anddev.andengine.engine.options;

/** Touches and updates both run on the main thread here, so the choice changes nothing. */
public class TouchOptions {
	public TouchOptions setRunOnUpdateThread(final boolean pRunOnUpdateThread) {
		return this;
	}
}
