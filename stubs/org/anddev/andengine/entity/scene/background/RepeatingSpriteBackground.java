/* Stand-in for AndEngine (GLES1), written from this app's calls: no renderer, nothing is drawn. */
package org.anddev.andengine.entity.scene.background;

import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.texture.source.AssetTextureSource;

/** The image, repeated over the camera, in front of a black background. */
public class RepeatingSpriteBackground extends ColorBackground {
	private final AssetTextureSource mTextureSource;

	public RepeatingSpriteBackground(final float pCameraWidth, final float pCameraHeight, final TextureManager pTextureManager, final AssetTextureSource pAssetTextureSource) {
		super(0, 0, 0);
		this.mTextureSource = pAssetTextureSource;
	}
}
