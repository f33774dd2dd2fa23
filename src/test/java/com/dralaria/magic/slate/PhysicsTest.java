/*
 * Robolectric tests of the Physics scene. A column of buttons at x 64 opens pickers for balls,
 * static pieces and backgrounds, or toggles tilt and clears. A tap at 32, 608 shows the column
 * again after a scene touch hides it. Picked pieces are added as the scene's last children. Idling
 * the main looper lets the engine step the Box2D world before positions are checked.
 */
package com.dralaria.magic.slate;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.hardware.SensorManager;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;

import java.util.List;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** Physics' balls, static pieces, tilt, background, clear and panel, from the menu's Physics button. */
@RunWith(RobolectricTestRunner.class)
public class PhysicsTest {
	/**
	 * Centre heights of the column's buttons, 128 apart.
	 */
	private static final float BALLS = 64, PIECES = 192, TILT = 320, BACKGROUND = 448, CLEAR = 576;

	private Physics physics;
	private Scene scene;

	@Before
	public void openFromMenu() throws Exception {
		physics = App.fromMenu(R.id.buttonphysics);
		scene = App.scene(physics);
	}

	/**
	 * fromLast 0 is the newest child.
	 */
	private Sprite added(int fromLast) {
		List<Object> children = App.children(scene);
		return (Sprite) children.get(children.size() - 1 - fromLast);
	}

	/**
	 * Presses on the sprite's centre, then moves without lifting.
	 */
	private void drag(Sprite piece, float x, float y) {
		App.touch(physics, ACTION_DOWN, piece.getX() + piece.getWidth() / 2, piece.getY() + piece.getHeight() / 2);
		App.touch(physics, ACTION_MOVE, x, y);
	}

	/**
	 * Reads Box2D's gravity from the world wrapped in mPhysicsWorld.
	 */
	private Vector2 gravity() {
		return App.<World>field(App.field(physics, "mPhysicsWorld"), "mWorld").getGravity();
	}

	@Test
	public void aPickedBallFallsStaysInsideTheWallsAndFollowsADrag() throws Exception {
		App.tap(physics, 64, BALLS);
		IntentForResult request = App.pick(physics, 2);
		assertEquals(GridDynamic.class.getName(), request.intent.getComponent().getClassName());
		assertEquals(1, request.requestCode);
		Sprite ball = added(0);
		assertEquals("gfx/pelota3.png", App.image(ball));
		assertEquals(128f, ball.getWidth(), 0);

		// Forty 100 ms steps, 4 s in all. At each step the ball must stay within the 2-unit walls,
		// give or take 1.
		float lowest = 0;
		for (int i = 0; i < 40; i++) {
			App.idle(100);
			assertTrue(ball.getY() >= 2 - 1 && ball.getY() + ball.getHeight() <= 640 - 2 + 1);
			lowest = Math.max(lowest, ball.getY());
		}
		// Resting on the floor puts the ball's top at 640 - 2 - 128 = 510; the tolerance of 40
		// allows for bouncing.
		assertEquals(640 - 2 - 128, lowest, 40); // it falls to the ground and bounces

		float x = ball.getX() + 64, y = ball.getY() + 64;
		App.touch(physics, ACTION_DOWN, x, y);
		// Each step covers a twentieth of the way, so the ball trails the finger through the mouse
		// joint. The extra 500 ms lets it settle within 12.
		for (int i = 1; i <= 20; i++) { // a finger moving to 300,200 over a second
			App.touch(physics, ACTION_MOVE, x + (300 - x) * i / 20, y + (200 - y) * i / 20);
			App.idle(50);
		}
		App.idle(500);
		assertEquals(300, ball.getX() + 64, 12);
		assertEquals(200, ball.getY() + 64, 12);
		assertNotNull(App.field(physics, "mMouseJointActive"));
		App.touch(physics, ACTION_UP, 300, 200);
		assertNull(App.field(physics, "mMouseJointActive"));
	}

	@Test
	public void aPickedSetTurnsTiltOffAndAddsItsPieces() throws Exception {
		App.tap(physics, 64, BALLS);
		// Position 26 is a set: it turns tilt off and adds seven pelota21 balls as the last seven
		// children.
		App.pick(physics, 26);
		assertEquals("Accelerometer deactivated", ShadowToast.getTextOfLatestToast());
		for (int i = 0; i < 7; i++) {
			assertEquals("gfx/pelota21.png", App.image(added(i)));
		}
	}

	@Test
	public void aPickedStaticPieceStaysAndMovesWhereDragged() throws Exception {
		App.tap(physics, 64, PIECES);
		IntentForResult request = App.pick(physics, 3);
		assertEquals(GridStatic.class.getName(), request.intent.getComponent().getClassName());
		Sprite circle = added(0);
		assertEquals("gfx/static3.png", App.image(circle));
		App.idle(1000);
		// A static piece stays where it was placed, at the camera centre, after a second of
		// stepping.
		assertEquals(512f, circle.getX(), 0.01);
		assertEquals(320f, circle.getY(), 0.01);

		drag(circle, 300, 400);
		App.touch(physics, ACTION_UP, 300, 400);
		App.idle(1000);
		// The piece is 64 across, so its centre at 300, 400 puts its corner at 268, 368.
		assertEquals(268f, circle.getX(), 0.01);
		assertEquals(368f, circle.getY(), 0.01);

		App.tap(physics, 32, 608); // the panel was hidden by the drag
		App.tap(physics, 64, PIECES);
		App.pick(physics, 12);
		// Position 12 is a 128 by 32 bar. Without a release its centre follows to 700, 100, which
		// puts its corner at 636, 84.
		Sprite bar = added(0);
		assertEquals(128f, bar.getWidth(), 0);
		assertEquals(32f, bar.getHeight(), 0);
		drag(bar, 700, 100);
		App.idle(1000);
		assertEquals(636f, bar.getX(), 0.01);
		assertEquals(84f, bar.getY(), 0.01);
	}

	@Test
	public void theTiltButtonTurnsAccelerometerGravityOffAndOn() {
		App.tap(physics, 64, TILT);
		assertEquals("Accelerometer deactivated", ShadowToast.getTextOfLatestToast());
		App.tilt(physics, 3, -4);
		// While tilt is off, the reading is ignored and gravity stays along the y axis at
		// GRAVITY_EARTH.
		assertEquals(new Vector2(0, SensorManager.GRAVITY_EARTH), gravity());

		App.tap(physics, 64, TILT);
		assertEquals("Accelerometer activated", ShadowToast.getTextOfLatestToast());
		App.tilt(physics, 3, -4);
		// While tilt is on, the reading x 3, y -4 becomes gravity (-4, 3): the x and y readings
		// are swapped.
		assertEquals(new Vector2(-4, 3), gravity());
	}

	@Test
	public void aPickedBackgroundIsSetAndClearRestarts() throws Exception {
		App.tap(physics, 64, BACKGROUND);
		// Background picks use request code 4, and position 10 maps to fondo11; a cancelled pick
		// keeps it.
		assertEquals(4, App.pick(physics, 10).requestCode);
		assertEquals("gfx/fondo11.jpg", App.field(App.field(scene, "mBackground"), "mTextureSource").toString());
		App.tap(physics, 64, BACKGROUND);
		App.backOut(physics);
		assertEquals("gfx/fondo11.jpg", App.field(App.field(scene, "mBackground"), "mTextureSource").toString());

		App.tap(physics, 64, CLEAR);
		// Clear starts a fresh Physics activity and finishes this one.
		assertEquals(Physics.class.getName(), App.next(physics).intent.getComponent().getClassName());
		assertTrue(physics.isFinishing());
	}

	@Test
	public void aSceneTouchHidesThePanelAndTheOptionsButtonBringsItBack() {
		App.tap(physics, 600, 300);
		App.tap(physics, 64, BALLS);
		// With the column hidden, the tap starts no picker.
		assertNull(App.next(physics));

		App.tap(physics, 32, 608);
		App.tap(physics, 64, BALLS);
		assertEquals(GridDynamic.class.getName(), App.next(physics).intent.getComponent().getClassName());
	}
}
