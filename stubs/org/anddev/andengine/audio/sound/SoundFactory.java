/* Stand-in for AndEngine (GLES1), written from this app's calls: no renderer, nothing is drawn. */
package org.anddev.andengine.audio.sound;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

import java.io.IOException;

public class SoundFactory {
	public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext, final String pAssetPath) throws IOException {
		// The path is opened as given; AndEngine's factory prepends its asset base path.
		final AssetFileDescriptor assetFileDescriptor = pContext.getAssets().openFd(pAssetPath);
		final int soundID = pSoundManager.getSoundPool().load(assetFileDescriptor, 1);
		assetFileDescriptor.close();
		return new Sound(pSoundManager, soundID);
	}
}
