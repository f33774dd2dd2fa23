/* Stand-in for AndEngine (GLES1), written from this app's calls: no renderer, nothing is drawn. */
package org.anddev.andengine.opengl.texture.source;

import android.content.Context;

import java.io.IOException;

/** An image in the app's assets; a path that is not there fails at once. */
public class AssetTextureSource {
	private final String mAssetPath;

	public AssetTextureSource(final Context pContext, final String pAssetPath) {
		this.mAssetPath = pAssetPath;
		try {
			pContext.getAssets().open(pAssetPath).close();
		} catch (final IOException e) {
			throw new IllegalArgumentException("Failed loading asset: " + pAssetPath, e);
		}
	}

	@Override
	public String toString() {
		return this.mAssetPath;
	}
}
