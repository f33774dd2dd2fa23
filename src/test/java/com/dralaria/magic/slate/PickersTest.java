/*
 * Opens each picker activity under Robolectric, checks how many cells its grid adapter holds and
 * what some cells show, then taps a cell and checks the result code and that the picker closes.
 * open, grid and assertReturns are shared by every test, so a change to one of them touches all
 * pickers at once.
 */
package com.dralaria.magic.slate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each picker shows its grid and returns the tapped position, counted from 1. */
@RunWith(RobolectricTestRunner.class)
public class PickersTest {

	/**
	 * The same extra, "boton" set to 1, goes to every picker; setup() runs create through resume,
	 * so the grid and its adapter exist before any check.
	 */
	private static Activity open(Class<? extends Activity> picker) {
		return Robolectric.buildActivity(picker, new Intent().putExtra("boton", 1)).setup().get();
	}

	private static GridView grid(Activity picker) {
		return (GridView) picker.findViewById(R.id.gridview1);
	}

	/** The tapped position comes back as the result code, from RESULT_FIRST_USER on, and the picker closes. */
	private static void assertReturns(Activity picker, int position) {
		// No view is passed and the position doubles as the id. Position 0 must give 1, not
		// RESULT_CANCELED (0), and position 37 gives 38.
		grid(picker).performItemClick(null, position, position);
		assertEquals(Activity.RESULT_FIRST_USER + position, shadowOf(picker).getResultCode());
		assertTrue(picker.isFinishing());
	}

	@Test
	public void colorPickerShowsTheSixtyColoursAndReturnsTheRow() {
		Activity picker = open(ColorPicker.class);
		GridView grid = grid(picker);
		assertEquals(60, grid.getAdapter().getCount());
		// The cast fails unless the cell's background is a ColorDrawable.
		assertEquals(Color.rgb(128, 64, 0), ((ColorDrawable) grid.getAdapter().getView(1, null, grid).getBackground()).getColor());
		assertEquals(Color.rgb(255, 255, 255), ((ColorDrawable) grid.getAdapter().getView(59, null, grid).getBackground()).getColor());
		assertReturns(picker, 37);
	}

	@Test
	public void thumbnailGridsTellTheFirstCellFromACancel() {
		// Entry i of counts and firsts belongs to pickers[i].
		Class<?>[] pickers = { GridSpray.class, GridFondos.class, GridClipart.class };
		int[] counts = { 198, 183, 568 };
		int[] firsts = { R.drawable.spray1, R.drawable.fondo1, R.drawable.clipart1 };
		for (int i = 0; i < pickers.length; i++) {
			Activity picker = open(pickers[i].asSubclass(Activity.class));
			GridView grid = grid(picker);
			assertEquals(counts[i], grid.getAdapter().getCount());
			ImageView first = (ImageView) grid.getAdapter().getView(0, null, grid);
			assertEquals(firsts[i], shadowOf(first.getDrawable()).getCreatedFromResId());
			assertReturns(picker, 0);
		}
	}

	@Test
	public void physicsGridsShowBallsAndPiecesAndReturnThePosition() {
		Activity balls = open(GridDynamic.class);
		assertEquals(27, grid(balls).getAdapter().getCount());
		ImageView third = (ImageView) grid(balls).getAdapter().getView(2, null, grid(balls));
		// Index 2 expects pelota3, one ahead of the position, while index 3 below expects static3,
		// equal to it.
		assertEquals(R.drawable.pelota3, shadowOf(third.getDrawable()).getCreatedFromResId());
		// 26 is the last of 27 cells, so 27 must come back; likewise 15 of 16 gives 16.
		assertReturns(balls, 26);

		Activity pieces = open(GridStatic.class);
		assertEquals(16, grid(pieces).getAdapter().getCount());
		ImageView fourth = (ImageView) grid(pieces).getAdapter().getView(3, null, grid(pieces));
		assertEquals(R.drawable.static3, shadowOf(fourth.getDrawable()).getCreatedFromResId());
		assertReturns(pieces, 15);
	}
}
