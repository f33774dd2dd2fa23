/* Stand-in for AndEngine (GLES1), written from this app's calls: no renderer, nothing is drawn. */
package org.anddev.andengine.opengl.texture.region;

import android.content.Context;

import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.source.AssetTextureSource;

/** The asset is placed on the texture at the offset; the region runs from there to its edge. */
public class TextureRegionFactory {
	public static TextureRegion createFromAsset(final Texture pTexture, final Context pContext, final String pAssetPath, final int pTexturePositionX, final int pTexturePositionY) {
		pTexture.addTextureSource(new AssetTextureSource(pContext, pAssetPath));
		// AndEngine gives the region the image's own size, but here the image's size is never
		// read.
		return new TextureRegion(pTexture, pTexture.getWidth() - pTexturePositionX, pTexture.getHeight() - pTexturePositionY);
	}

	public static TiledTextureRegion createTiledFromAsset(final Texture pTexture, final Context pContext, final String pAssetPath, final int pTexturePositionX, final int pTexturePositionY, final int pTileColumns, final int pTileRows) {
		pTexture.addTextureSource(new AssetTextureSource(pContext, pAssetPath));
		return new TiledTextureRegion(pTexture, pTexture.getWidth() - pTexturePositionX, pTexture.getHeight() - pTexturePositionY, pTileColumns, pTileRows);
	}
}
