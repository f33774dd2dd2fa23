/*
 * Starts the app from its launcher intent and checks the splash: a toast at once, the menu
 * activity started after three seconds with position extras of 0, and the four buttons that menu
 * then shows. A second test presses back during the splash and checks that no menu is ever
 * started.
 */
package com.dralaria.magic.slate;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.TableLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The app's start: the launcher, through the splash, to the menu. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

	@Test
	public void splashOpensTheMenuAfterThreeSeconds() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// The launcher intent comes from the manifest, so this also checks that SplashScreen is
		// the launch activity.
		Activity splash = App.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		assertTrue(splash instanceof SplashScreen);
		assertEquals("Released by sample_uploader", ShadowToast.getTextOfLatestToast());

		// Idling 2900 ms and then 100 more pins the delay to more than 2900 and at most 3000 ms.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertNull(shadowOf(splash).getNextStartedActivity());

		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
		Intent menu = shadowOf(splash).getNextStartedActivity();
		assertEquals(main.class.getName(), menu.getComponent().getClassName());
		// The -1 default makes a missing extra fail rather than pass as 0.
		assertEquals(0, menu.getIntExtra("POSICIONINT", -1));
		assertEquals("0", menu.getStringExtra("POSICION"));
		assertTrue(splash.isFinishing());

		// What the menu shows, printed for the README's start command.
		main shown = Robolectric.buildActivity(main.class, menu).setup().get();
		TableLayout table = (TableLayout) shown.findViewById(R.id.tableLayout1);
		StringBuilder text = new StringBuilder("Menu:");
		for (int b = 0; b < table.getChildCount(); b++) {
			// Every child of the table is cast to Button, so any other child type fails here.
			text.append(" [").append(((Button) table.getChildAt(b)).getText()).append(']');
		}
		System.out.println(text);
		assertEquals("Menu: [Finger Paint] [Magic Slate] [Fx] [Physics]", text.toString());
	}

	@Test
	public void backDuringTheSplashOpensNoMenu() {
		Context app = RuntimeEnvironment.getApplication();
		ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class,
				app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
		splash.get().onBackPressed();
		// The controller drives pause, stop and destroy by hand, since finishing alone does not
		// move the activity through them under Robolectric.
		splash.pause().stop().destroy();

		// This reaches 4000 ms in all, past the 3000 ms at which the menu would otherwise start.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3000));
		assertNull(shadowOf(splash.get()).getNextStartedActivity());
	}
}
