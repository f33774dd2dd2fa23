/*
 * Robolectric tests of Fx. Five face buttons down the left edge, 128 camera units apart, each
 * change one setting of the particle system. A drag moves its emitter, and an accelerometer
 * reading changes the particle velocity. All checks read engine fields by reflection.
 */
package com.dralaria.magic.slate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.opengl.GLES20;
import android.view.MotionEvent;

import java.util.List;

import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.initializer.VelocityInitializer;
import org.anddev.andengine.entity.particle.modifier.ColorModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Fx, from the menu's Fx button: the five faces, a drag and a tilt. */
@RunWith(RobolectricTestRunner.class)
public class FxTest {
	private Fx fx;
	private Scene scene;

	@Before
	public void openFromMenu() throws Exception {
		fx = App.fromMenu(R.id.buttonfx);
		scene = App.scene(fx);
	}

	private ParticleSystem system() {
		return App.field(fx, "particleSystem");
	}

	private float value(Object holder, String name) {
		return App.<Float>field(holder, name);
	}

	/** The last initializer or modifier of the given kind in the current system. */
	private Object last(String list, Class<?> kind) {
		Object found = null;
		for (Object item : App.<List<Object>>field(system(), list)) {
			if (kind.isInstance(item)) {
				found = item;
			}
		}
		return found;
	}

	private void face(int n) {
		// Face n sits at x 64 and y n*128-64, so face 3 is at 64, 320.
		App.tap(fx, 64, n * 128 - 64);
	}

	@Test
	public void eachFaceChangesItsSetting() {
		face(1);
		assertEquals("gfx/particula1.png", App.image(App.field(fx, "mFWTextureRegion")));

		// Face 2 builds a new system: the old one must leave the scene and the new one must be
		// attached, with additive blending.
		ParticleSystem before = system();
		face(2);
		assertFalse(App.children(scene).contains(before));
		assertTrue(App.children(scene).contains(system()));
		assertEquals(GLES20.GL_SRC_ALPHA, (int) App.<Integer>field(system(), "mSourceBlendFunction"));
		assertEquals(GLES20.GL_ONE, (int) App.<Integer>field(system(), "mDestinationBlendFunction"));

		face(3);
		assertEquals(-60f, value(last("mParticleInitializers", VelocityInitializer.class), "mMinVelocityX"), 0);
		assertEquals(40f, value(last("mParticleInitializers", VelocityInitializer.class), "mMaxVelocityY"), 0);

		face(4);
		// Face 4's final colour stage ends orange: full red, half green, no blue.
		Object lastStage = last("mParticleModifiers", ColorModifier.class);
		assertEquals(1f, value(lastStage, "mToRed"), 0);
		assertEquals(128 / 255f, value(lastStage, "mToGreen"), 1e-6);
		assertEquals(0f, value(lastStage, "mToBlue"), 0);

		face(5);
		assertEquals("gfx/particula28.png", App.image(App.field(fx, "mFWTextureRegion")));
		assertEquals(390, (int) App.<Integer>field(system(), "mParticlesMaximum"));
		// After all five faces only one particle system is in the scene, so each replacement
		// detaches the one before it.
		assertEquals(1, App.children(scene).stream().filter(c -> c instanceof ParticleSystem).count());
	}

	@Test
	public void aDragMovesTheEmitter() {
		App.touch(fx, MotionEvent.ACTION_DOWN, 500, 200);
		App.touch(fx, MotionEvent.ACTION_MOVE, 600, 300);
		Object emitter = App.field(fx, "particleEmitter");
		// Positions go through view pixels and back, so a small tolerance is allowed.
		assertEquals(600f, value(emitter, "mCenterX"), 0.01);
		assertEquals(300f, value(emitter, "mCenterY"), 0.01);
	}

	@Test
	public void aTiltAddsVelocity() {
		App.tilt(fx, 1, 2);
		// The reading must show up in the latest velocity initializer, which is the one checked.
		Object velocity = last("mParticleInitializers", VelocityInitializer.class);
		assertEquals(0f, value(velocity, "mMinVelocityX"), 0);
		assertEquals(40f, value(velocity, "mMaxVelocityX"), 0);
		assertEquals(-10f, value(velocity, "mMinVelocityY"), 0);
		assertEquals(30f, value(velocity, "mMaxVelocityY"), 0);
	}
}
