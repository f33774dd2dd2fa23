/*
 * Robolectric tests of Magic Slate's engine scene. Canvas touches spray dabs or draw lines, and a
 * bottom row of eight 128-unit buttons opens pickers or tools. A tap at 992, 608 shows that row
 * again after a canvas touch hides it. Dabs, clips and tool strips live on the scene's last child,
 * and pencil lines on its first. Native graphics mode is needed for the saved JPEG.
 */
package com.dralaria.magic.slate;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.util.List;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

/** Magic Slate's buttons, canvas and pickers, from the menu's Magic Slate button. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MagicslateTest {
	// Bottom row buttons, by the slot that each sprite sits in.
	private static final float SPRAY = 64, PENCIL = 192, COLOUR = 320, THICKNESS = 448, CLIP = 576, BACKGROUND = 704, ERASER = 832, FINISH = 960;
	/**
	 * ROW is the height of the bottom row's centres; each button's x above is a slot centre, 128n
	 * - 64.
	 */
	private static final float ROW = 576;

	private Magicslate slate;
	private Scene scene;

	@Before
	public void openFromMenu() throws Exception {
		slate = App.fromMenu(R.id.buttonart);
		scene = App.scene(slate);
	}

	private List<Object> layer() {
		return App.children(scene.getLastChild());
	}

	private void showPanel() {
		App.tap(slate, 992, 608);
	}

	/**
	 * Dab n in the order sprayed; nspray counts the dabs made.
	 */
	private Sprite dab(int n) {
		return ((Sprite[]) App.field(slate, "mSprays"))[n];
	}

	private Sprite clip(int n) {
		return ((Sprite[]) App.field(slate, "mFaces"))[n];
	}

	private Sprite frame() {
		return App.field(slate, "faceMARCO");
	}

	@Test
	public void touchesSprayDabsAndThePickedSprayIsUsedFromThenOn() throws Exception {
		App.touch(slate, ACTION_DOWN, 300, 200);
		// A down and one move each spray one dab, hence two.
		App.touch(slate, ACTION_MOVE, 400, 250);
		assertEquals(2, (int) App.<Integer>field(slate, "nspray"));
		Sprite first = dab(0);
		// The first dab may sit anywhere from 32 before the touch to 64 past it, on each axis.
		assertTrue(first.getX() >= 268 && first.getX() < 364 && first.getY() >= 168 && first.getY() < 264);
		assertTrue(layer().contains(first) && layer().contains(dab(1)));
		assertEquals("gfx/spray1.png", App.image(first));

		// The canvas touch hid the row, so it is shown again before a button is tapped.
		showPanel();
		App.tap(slate, SPRAY, ROW);
		// Position 4 maps to spray5, one past the position.
		IntentForResult request = App.pick(slate, 4);
		assertEquals(GridSpray.class.getName(), request.intent.getComponent().getClassName());
		assertEquals(1, request.requestCode);
		App.touch(slate, ACTION_DOWN, 600, 300);
		assertEquals("gfx/spray5.png", App.image(dab(2)));
		assertEquals("gfx/spray1.png", App.image(first));
	}

	@Test
	public void pencilDrawsLinesInThePickedColourRow() throws Exception {
		// The row is shown at start, so the pencil is picked without showPanel.
		App.tap(slate, PENCIL, ROW);
		App.touch(slate, ACTION_DOWN, 300, 200);
		App.touch(slate, ACTION_MOVE, 340, 220);
		List<Object> lines = App.children(scene.getFirstChild());
		assertEquals(1, lines.size());
		assertEquals(300f, ((Entity) lines.get(0)).getX(), 0);
		assertEquals(128 / 255f, (float) App.<Float>field(lines.get(0), "mRed"), 1e-6); // row 29, the default
		assertEquals(1f, (float) App.<Float>field(lines.get(0), "mGreen"), 1e-6);
		// Pencil mode makes no dabs.
		assertEquals(0, (int) App.<Integer>field(slate, "nspray"));

		showPanel();
		App.tap(slate, COLOUR, ROW);
		// A cancelled pick must leave boton3n unchanged.
		App.backOut(slate);
		assertEquals(29, (int) App.<Integer>field(slate, "boton3n"));
		showPanel();
		App.tap(slate, COLOUR, ROW);
		// Position 21 is the row drawn as 128, 0, 255 on the next line. The request code here is
		// 3, against 4 in Finger Paint.
		IntentForResult request = App.pick(slate, 21);
		assertEquals(ColorPicker.class.getName(), request.intent.getComponent().getClassName());
		assertEquals(3, request.requestCode);
		App.touch(slate, ACTION_DOWN, 300, 200);
		App.touch(slate, ACTION_MOVE, 340, 220);
		// lines is the live child list, so the second line shows up at index 1 without the list
		// being read again.
		Object line = lines.get(1);
		assertEquals(128 / 255f, (float) App.<Float>field(line, "mRed"), 1e-6);
		assertEquals(0f, (float) App.<Float>field(line, "mGreen"), 1e-6);
		assertEquals(1f, (float) App.<Float>field(line, "mBlue"), 1e-6);
	}

	@Test
	public void aPickedClipAppearsAndItsFrameMovesRotatesAndScalesIt() throws Exception {
		App.tap(slate, CLIP, ROW);
		App.backOut(slate);
		assertNull(clip(0));
		App.tap(slate, CLIP, ROW);
		// Position 9 shows clipart10, placed with its corner at the camera centre, 512, 320.
		assertEquals(GridClipart.class.getName(), App.pick(slate, 9).intent.getComponent().getClassName());
		Sprite clip = clip(0);
		assertEquals("gfx/clipart10.png", App.image(clip));
		assertEquals(512f, clip.getX(), 0);
		assertEquals(320f, clip.getY(), 0);

		App.tap(slate, 560, 360); // selects the clip: frame on it, handles shown
		assertEquals(512f, frame().getX(), 0);
		// Selecting puts the frame at the clip's x with scale 1.1, a little larger than the clip,
		// and shows the rotate handle at x 924.
		assertEquals(1.1f, frame().getScaleX(), 1e-6);
		assertEquals(924f, ((Sprite) App.field(slate, "faceRota")).getX(), 0);

		// The drag moves 124 right and 116 down, to 636, 436 before snapping. Both drop to the
		// multiple of 16 at or below them, 624 and 432.
		App.touch(slate, ACTION_DOWN, 576, 384);
		App.touch(slate, ACTION_MOVE, 700, 500);
		App.touch(slate, ACTION_UP, 700, 500);
		assertEquals(624f, clip.getX(), 0); // 636 snapped to 16 px
		assertEquals(432f, clip.getY(), 0);

		// 688, 496 is 64 in from the moved clip's corner on each axis; tapping there reselects the
		// clip so that the handles show.
		App.tap(slate, 688, 496);
		App.tap(slate, 980, 60); // rotate handle
		App.touch(slate, ACTION_DOWN, 688, 496);
		App.touch(slate, ACTION_MOVE, 588, 441); // 28.8 degrees from the centre
		// The 28.8-degree drag gives 15, the multiple of 15 at or below it. The later move
		// straight up from the centre gives 90.
		assertEquals(15f, clip.getRotation(), 0);
		App.touch(slate, ACTION_MOVE, 688, 396);
		App.touch(slate, ACTION_UP, 688, 396);
		assertEquals(90f, clip.getRotation(), 0);

		App.tap(slate, 688, 496);
		App.tap(slate, 64, 64); // scale handle
		App.touch(slate, ACTION_DOWN, 688, 496);
		App.touch(slate, ACTION_MOVE, 752, 496); // 64 px from the centre
		// The scale is 2 at 64 px. The move to 900 is 212 px out, and the scale keeps its last
		// accepted value.
		assertEquals(2f, clip.getScaleX(), 1e-6);
		App.touch(slate, ACTION_MOVE, 900, 496); // past 3.5: ignored
		App.touch(slate, ACTION_UP, 900, 496);
		assertEquals(2f, clip.getScaleX(), 1e-6);
	}

	@Test
	public void aPickedBackgroundIsSet() throws Exception {
		App.tap(slate, BACKGROUND, ROW);
		IntentForResult request = App.pick(slate, 6);
		assertEquals(GridFondos.class.getName(), request.intent.getComponent().getClassName());
		// Position 6 gives fondo7, which the scene's background holds as its texture source.
		assertEquals("gfx/fondo7.jpg", App.field(App.field(scene, "mBackground"), "mTextureSource").toString());
	}

	@Test
	public void theEraserRemovesTouchedDabsAndClips() throws Exception {
		App.tap(slate, 560, 360); // a dab where the clip will go
		showPanel();
		App.tap(slate, CLIP, ROW);
		// Clip 0 lands at the centre, over the dab sprayed first.
		App.pick(slate, 0);
		App.tap(slate, ERASER, ROW);

		Sprite dab = dab(0);
		Sprite clip = clip(0);
		App.tap(slate, dab.getX() + 16, dab.getY() + 16); // dabs, registered last, are asked first
		assertFalse(layer().contains(dab));
		assertTrue(layer().contains(clip));
		// The dab is gone, so the same point now hits the clip underneath.
		App.tap(slate, dab.getX() + 16, dab.getY() + 16);
		assertFalse(layer().contains(clip));
		App.touch(slate, ACTION_DOWN, 300, 200);
		// The count stays 1 although the eraser removed that dab, so erasing does not lower it.
		assertEquals(1, (int) App.<Integer>field(slate, "nspray")); // no spraying while erasing
	}

	@Test
	public void theThicknessStripSetsGrosor() {
		App.tap(slate, THICKNESS, ROW);
		Sprite strip = App.field(slate, "faceF77");
		assertTrue(layer().contains(strip));
		// A tap on the strip at 320, 560 sets the width to 10 and closes the strip.
		App.tap(slate, 320, 560);
		assertEquals(10f, (float) App.<Float>field(slate, "Grosor"), 0);
		assertFalse(layer().contains(strip));
	}

	@Test
	public void finishAsksToSaveOrClear() {
		App.tap(slate, FINISH, ROW);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Drawing finished.", shadowOf(dialog).getMessage().toString());
		// The negative button saves; idle(0) runs the tasks already queued, which the save needs.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		App.idle(0);

		File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Draw1.jpg");
		// One space before "saved", unlike Finger Paint's toast.
		assertEquals(saved + " saved to sdcard", ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.toString()));
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(saved.toString(), bounds);
		assertEquals("image/jpeg", bounds.outMimeType);
		// The capture sprite used for saving must be off the layer afterwards.
		assertFalse(layer().contains(App.field(slate, "screenCapture")));

		App.tap(slate, FINISH, ROW);
		// The positive button starts a new Magic Slate and finishes this one.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		App.idle(0);
		assertEquals(Magicslate.class.getName(), App.next(slate).intent.getComponent().getClassName());
		assertTrue(slate.isFinishing());
	}

	@Test
	public void aCanvasTouchHidesThePanelAndTheOptionsButtonBringsItBack() {
		App.tap(slate, 500, 300);
		App.tap(slate, SPRAY, ROW); // sprays instead of opening the picker
		// No picker was started, and the tap counted as a second dab.
		assertNull(App.next(slate));
		assertEquals(2, (int) App.<Integer>field(slate, "nspray"));

		showPanel();
		App.tap(slate, SPRAY, ROW);
		assertEquals(GridSpray.class.getName(), App.next(slate).intent.getComponent().getClassName());
	}
}
