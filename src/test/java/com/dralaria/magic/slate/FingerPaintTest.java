/*
 * Robolectric tests of Finger Paint, each opened from the menu and driven by raw touches on its
 * drawing view. The view's bitmap, the activity's paint and the toolbar drawables are read back by
 * reflection. Native graphics mode makes strokes render into real pixels and lets the saved JPEG
 * be decoded. The toolbar is a column of 60-pixel slots along the left edge.
 */
package com.dralaria.magic.slate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

/** Finger Paint's drawing, tools, colour, widths, clear and save, from the menu's Finger Paint button. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FingerPaintTest {
	private FingerPaint paint;
	private View view;

	@Before
	public void openFromMenu() throws Exception {
		paint = App.fromMenu(R.id.buttonfinger);
		view = ((ViewGroup) paint.findViewById(android.R.id.content)).getChildAt(0);
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Coordinates are the view's own pixels, with no camera scaling as in App.touch.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/** Slot n of the toolbar, counted from 1. */
	private void slot(int n) {
		// Centre of slot n: slot 5 is tapped at 30, 270.
		touch(MotionEvent.ACTION_DOWN, 30, n * 60 - 30);
		touch(MotionEvent.ACTION_UP, 30, n * 60 - 30);
	}

	private void stroke(int y) {
		// A horizontal stroke from x 100 to 300 at height y; the tests check its midpoint, x 200.
		touch(MotionEvent.ACTION_DOWN, 100, y);
		touch(MotionEvent.ACTION_MOVE, 200, y);
		touch(MotionEvent.ACTION_MOVE, 300, y);
		touch(MotionEvent.ACTION_UP, 300, y);
	}

	private Bitmap bitmap() {
		return App.field(view, "mBitmap");
	}

	private Paint pen() {
		return App.field(paint, "mPaint");
	}

	private Rect bounds(String drawable) {
		return ((Drawable) App.field(view, drawable)).getBounds();
	}

	@Test
	public void aStrokeIsDrawnInThePaintsColourAndWidth() {
		stroke(200);
		assertEquals(0xFFFF0000, bitmap().getPixel(200, 200));
		assertEquals(0xFFFF0000, bitmap().getPixel(200, 205));
		// The default stroke still covers 5 pixels below its line but not 8, which bounds its
		// width. The pixel 50 above the line is untouched.
		assertEquals(0, bitmap().getPixel(200, 208));
		assertEquals(0, bitmap().getPixel(200, 150));
	}

	@Test
	public void toolSlotsSwitchTheFiltersAndTheIndicatorFollows() {
		slot(2); // the first tap picks a width, as the width icons start out in use
		assertEquals(6f, pen().getStrokeWidth(), 0);
		assertEquals(0, bitmap().getPixel(30, 90)); // a tap on the toolbar draws nothing
		assertNull(pen().getMaskFilter());

		slot(2);
		assertSame(App.field(paint, "mBlur"), pen().getMaskFilter());
		// The active icon's drawable is placed on its slot, and slot 2 spans y 60 to 120. Inactive
		// icons are parked with their left edge at 2222, off the view.
		assertEquals(new Rect(0, 60, 60, 120), bounds("mDrawable21"));
		assertEquals(2222, bounds("mDrawable11").left);
		slot(2);
		assertNull(pen().getMaskFilter());

		slot(3);
		assertSame(App.field(paint, "mEmboss"), pen().getMaskFilter());
		slot(2);
		assertSame(App.field(paint, "mBlur"), pen().getMaskFilter());
		assertEquals(2222, bounds("mDrawable31").left);

		slot(1);
		assertNull(pen().getMaskFilter());
		assertEquals(new Rect(0, 0, 60, 60), bounds("mDrawable11"));
		assertEquals(2222, bounds("mDrawable21").left);

		// A red stroke is drawn first so that the eraser stroke over it has something to remove;
		// afterwards the pixel is fully transparent.
		stroke(200);
		slot(4);
		assertTrue(pen().getXfermode() instanceof PorterDuffXfermode);
		assertEquals(new Rect(0, 180, 60, 240), bounds("mDrawable41"));
		assertEquals(2222, bounds("mDrawable11").left);
		stroke(200);
		assertEquals(0, bitmap().getPixel(200, 200));
		slot(1);
		assertNull(pen().getXfermode());
	}

	@Test
	public void thePickedColourRowBecomesThePaintColour() throws Exception {
		// Slot 1 is tapped first so that the next slot taps act as tools rather than width picks.
		// Backing out of the picker leaves the red default.
		slot(1);
		slot(5);
		App.backOut(paint);
		assertEquals(0xFFFF0000, pen().getColor());

		slot(5);
		// Row 20 of the table is pure blue, and the next stroke checks it.
		IntentForResult request = App.pick(paint, 20);
		assertEquals(ColorPicker.class.getName(), request.intent.getComponent().getClassName());
		assertEquals(4, request.requestCode);
		assertEquals(4, request.intent.getIntExtra("boton", 0));

		stroke(200);
		assertEquals(Color.rgb(0, 0, 255), bitmap().getPixel(200, 200));
	}

	@Test
	public void theWidthMenuSetsEachWidth() {
		// The seven widths in menu order. While the menu is open, slots 1 to 7 pick them, so slot
		// i+1 picks widths[i].
		float[] widths = { 3, 6, 9, 12, 15, 18, 24 };
		slot(1);
		for (int i = 0; i < widths.length; i++) {
			slot(6);
			// While the width menu is open its indicator sits on slot 1 and the slot-8 icon is
			// parked. Picking a width swaps them back, with mDrawable8 on slot 8 at y 420 to 480.
			assertEquals(new Rect(0, 0, 60, 60), bounds("mDrawableG1"));
			assertEquals(2222, bounds("mDrawable8").left);
			slot(i + 1);
			assertEquals(widths[i], pen().getStrokeWidth(), 0);
			assertEquals(2222, bounds("mDrawableG1").left);
			assertEquals(new Rect(0, 420, 60, 480), bounds("mDrawable8"));
		}
	}

	@Test
	public void clearEmptiesTheDrawingAndSaveWritesTheNextFreeFile() {
		slot(1);
		stroke(200);
		// Slot 7 clears the bitmap to transparent; slot 8 saves it.
		slot(7);
		assertEquals(0, bitmap().getPixel(200, 200));

		stroke(300);
		slot(8);
		File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		File first = new File(pictures, "Draw1.jpg");
		// The toast text has two spaces before "saved", unlike Magic Slate's.
		assertEquals(first + "  saved to sdcard", ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(first.toString()));
		Bitmap saved = BitmapFactory.decodeFile(first.toString());
		assertEquals(bitmap().getWidth(), saved.getWidth());
		// JPEG is lossy, so the red stroke is checked against margins instead of an exact colour.
		assertTrue(Color.red(saved.getPixel(200, 300)) > 160);
		assertTrue(Color.green(saved.getPixel(200, 300)) < 60);

		// Draw1.jpg now exists, so the next save takes the next free number.
		assertFalse(new File(pictures, "Draw2.jpg").exists());
		slot(8);
		assertTrue(new File(pictures, "Draw2.jpg").exists());
	}
}
