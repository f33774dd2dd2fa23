/* Stand-in for AndEngine (GLES1), written from this app's calls: no renderer, nothing is drawn. */
package org.anddev.andengine.audio.sound;

public class Sound {
	private final SoundManager mSoundManager;
	private final int mSoundID;

	Sound(final SoundManager pSoundManager, final int pSoundID) {
		this.mSoundManager = pSoundManager;
		this.mSoundID = pSoundID;
	}

	public void play() {
		// Fixed full volume, no loop, normal rate; AndEngine's Sound uses its own volume, loop and
		// rate settings.
		this.mSoundManager.getSoundPool().play(this.mSoundID, 1, 1, 1, 0, 1);
	}
}
