/* Stand-in for AndEngine (GLES1), written from this app's calls: no renderer, nothing is drawn. */
package org.anddev.andengine.audio.sound;

import android.media.SoundPool;

public class SoundManager {
	private final SoundPool mSoundPool = new SoundPool.Builder().setMaxStreams(5).build();

	SoundPool getSoundPool() {
		return this.mSoundPool;
	}
}
