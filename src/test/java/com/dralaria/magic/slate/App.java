/*
 * Test helpers that drive the app under Robolectric. Each screen is started from the intent its
 * caller recorded, and picker results are handed back through the caller's shadow. Touches and
 * accelerometer readings are injected, the main looper is advanced by hand, and private engine
 * fields are read by reflection. Because next() consumes the recorded starts one at a time, calls
 * must follow the order in which the screens were started.
 */
package com.dralaria.magic.slate;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.time.Duration;
import java.util.List;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

/** Drives the app as a person would: from the menu, by touches, and through the pickers. */
final class App {

	/** The menu, reached as a person reaches it: the launcher's splash, then 3 s. */
	static main menu() throws ClassNotFoundException {
		Context app = RuntimeEnvironment.getApplication();
		// The launcher intent starts the splash. Advancing the looper 3 s lets the splash's timer
		// start the menu, whose intent next() then reads.
		Activity splash = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		idle(3000);
		return start(next(splash).intent);
	}

	/** The screen that the menu's button opens, started with the menu's own intent. */
	static <T extends Activity> T fromMenu(int buttonId) throws ClassNotFoundException {
		main menu = menu();
		menu.findViewById(buttonId).performClick();
		return start(next(menu).intent);
	}

	/** The next screen started: Robolectric lists each start twice, so both lists move on. */
	static IntentForResult next(Activity activity) {
		// This first call only discards the plain entry. Without it the two lists drift apart, and
		// later calls return an older screen.
		shadowOf(activity).getNextStartedActivity();
		return shadowOf(activity).getNextStartedActivityForResult();
	}

	@SuppressWarnings("unchecked")
	static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
		// The unchecked cast trusts the caller's type, so a wrong T fails at the caller's
		// assignment rather than here.
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		// setup() takes the activity through create, start and resume, so its layout and listeners
		// exist before the test touches it.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** A touch on an engine screen's render view, at camera coordinates (1024 x 640). */
	static void touch(Activity game, int action, float x, float y) {
		View view = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		long now = SystemClock.uptimeMillis();
		// Camera coordinates are scaled to view pixels: x 512 on a view 800 pixels wide becomes
		// 400.
		MotionEvent event = MotionEvent.obtain(now, now, action, x * view.getWidth() / 1024f, y * view.getHeight() / 640f, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	static void tap(Activity game, float x, float y) {
		touch(game, MotionEvent.ACTION_DOWN, x, y);
		touch(game, MotionEvent.ACTION_UP, x, y);
	}

	/** Opens the picker that the caller started, taps its cell and hands the result back. */
	static IntentForResult pick(Activity caller, int position) throws ClassNotFoundException {
		IntentForResult request = next(caller);
		Activity picker = start(request.intent);
		GridView grid = (GridView) picker.findViewById(R.id.gridview1);
		// The position also serves as the id, as ColorAdapter returns. The click runs the picker's
		// item listener, which sets the result and finishes.
		grid.performItemClick(null, position, position);
		// Robolectric does not deliver a finished picker's result by itself, so it is passed to
		// the caller's onActivityResult here.
		shadowOf(caller).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		return request;
	}

	/** Opens the picker that the caller started, backs out of it and hands its result back. */
	static void backOut(Activity caller) throws ClassNotFoundException {
		IntentForResult request = next(caller);
		Activity picker = start(request.intent);
		// Back finishes the picker without a result being set, so the caller receives
		// RESULT_CANCELED.
		picker.onBackPressed();
		shadowOf(caller).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	/** An accelerometer reading, as the sensor service delivers it. */
	static void tilt(Activity game, float x, float y) {
		SensorManager sensors = (SensorManager) game.getSystemService(Context.SENSOR_SERVICE);
		// The reading goes to every listener registered with the sensor manager, with z fixed at
		// 0.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] { x, y, 0 }).build());
	}

	static void idle(long millis) {
		// Runs the main-thread tasks that fall due within the window; delayed messages and the
		// engine's updates advance this way.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The scene that an engine screen shows. */
	static Scene scene(Activity game) {
		return App.<Engine>field(game, "mEngine").getScene();
	}

	static <T> T field(Object owner, String name) {
		return ReflectionHelpers.getField(owner, name);
	}

	/** The image that an engine sprite, region or texture shows: the latest placed on its texture. */
	static String image(Object shown) {
		// Unwraps a sprite to its region, and a region to its texture. The last entry of the
		// texture's sources is the one placed most recently.
		if (shown instanceof Sprite) {
			shown = field(shown, "mTextureRegion");
		}
		if (shown instanceof TextureRegion) {
			shown = field(shown, "mTexture");
		}
		List<Object> sources = field(shown, "mTextureSources");
		return sources.get(sources.size() - 1).toString();
	}

	static List<Object> children(Object entity) {
		return field(entity, "mChildren");
	}

	/**
	 * Only static helpers, so no instances.
	 */
	private App() {
	}
}
