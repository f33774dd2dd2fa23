/* Stand-in for AndEngine (GLES1), written from this app's calls: no renderer, nothing is drawn. */
package org.anddev.andengine.entity.scene.background;

import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.source.AssetTextureSource;

/** The image, repeated over the camera, in front of a black background. */
public class RepeatingSpriteBackground extends ColorBackground {
	private final AssetTextureSource mTextureSource;
	private final Texture mTexture;

	public RepeatingSpriteBackground(final float pCameraWidth, final float pCameraHeight, final TextureManager pTextureManager, final AssetTextureSource pAssetTextureSource) {
		super(0, 0, 0);
		this.mTextureSource = pAssetTextureSource;
		// The texture takes the camera's size rather than the image's.
		this.mTexture = new Texture((int) pCameraWidth, (int) pCameraHeight, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mTexture.addTextureSource(pAssetTextureSource);
		pTextureManager.loadTexture(this.mTexture);
	}

	public Texture getTexture() {
		return this.mTexture;
	}
}
