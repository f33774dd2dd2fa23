/* Stand-in for AndEngine (GLES1), written from this app's calls: no renderer, nothing is drawn. */
package org.anddev.andengine.engine;

import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureManager;

public class Engine {
	private final EngineOptions mEngineOptions;
	private final TextureManager mTextureManager = new TextureManager();
	private final SoundManager mSoundManager;
	private Scene mScene;

	public Engine(final EngineOptions pEngineOptions) {
		this.mEngineOptions = pEngineOptions;
		this.mSoundManager = pEngineOptions.needsSound() ? new SoundManager() : null;
	}

	public EngineOptions getEngineOptions() {
		return this.mEngineOptions;
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	/**
	 * Gives null when sound was not asked for; AndEngine's engine throws IllegalStateException
	 * instead.
	 */
	public SoundManager getSoundManager() {
		return this.mSoundManager;
	}

	public Scene getScene() {
		return this.mScene;
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	/** A touch in view pixels, scaled to the camera and handed to the scene. */
	public boolean onTouch(final int pAction, final float pX, final float pY, final float pViewWidth, final float pViewHeight) {
		final float x = pX * this.mEngineOptions.getCamera().getWidth() / pViewWidth;
		final float y = pY * this.mEngineOptions.getCamera().getHeight() / pViewHeight;
		return this.mScene.onSceneTouchEvent(new TouchEvent(pAction, x, y));
	}

	/**
	 * Runs only when called; AndEngine's engine drives updates from its own thread.
	 */
	public void onUpdate(final float pSecondsElapsed) {
		this.mScene.onUpdate(pSecondsElapsed);
	}
}
