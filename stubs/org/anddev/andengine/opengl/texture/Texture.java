/* Stand-in for AndEngine (GLES1), written from this app's calls: no renderer, nothing is drawn. */
package org.anddev.andengine.opengl.texture;

import java.util.ArrayList;

import org.anddev.andengine.opengl.texture.source.AssetTextureSource;

/** Keeps the images placed on it, the latest last. */
public class Texture {
	private final int mWidth;
	private final int mHeight;
	private final ArrayList<AssetTextureSource> mTextureSources = new ArrayList<AssetTextureSource>();

	public Texture(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		// The options are dropped and any size passes, where AndEngine requires powers of two.
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public int getWidth() {
		return this.mWidth;
	}

	public int getHeight() {
		return this.mHeight;
	}

	public void addTextureSource(final AssetTextureSource pTextureSource) {
		this.mTextureSources.add(pTextureSource);
	}
}
