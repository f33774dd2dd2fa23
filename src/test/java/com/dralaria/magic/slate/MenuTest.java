/*
 * Robolectric tests of the main menu. Each of the four buttons must start its screen. Back must
 * finish the menu and start the exit screen, which closes itself after its two-second timer.
 */
package com.dralaria.magic.slate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The menu's buttons, and Back to the exit screen. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Test
	public void eachButtonOpensItsScreen() throws Exception {
		main menu = App.menu();
		int[] buttons = { R.id.buttonfinger, R.id.buttonart, R.id.buttonfx, R.id.buttonphysics };
		Class<?>[] screens = { FingerPaint.class, Magicslate.class, Fx.class, Physics.class };
		// Buttons and screens pair by index, and next() consumes each click's intent before the
		// following click.
		for (int i = 0; i < buttons.length; i++) {
			menu.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), App.next(menu).intent.getComponent().getClassName());
		}
	}

	@Test
	public void backFinishesTheMenuAndTheExitScreenClosesItself() throws Exception {
		main menu = App.menu();
		assertTrue(menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(menu.isFinishing());

		Activity exit = App.start(App.next(menu).intent);
		assertNotNull(exit.findViewById(R.id.imageView1));
		assertNotNull(exit.findViewById(R.id.imageView2));
		assertFalse(exit.isFinishing());
		// exit's timer is 2000 ms, so idling exactly that long is enough.
		App.idle(2000);
		assertTrue(exit.isFinishing());
	}
}
