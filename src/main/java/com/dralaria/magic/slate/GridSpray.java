/*
 * Shows a grid of 198 drawable thumbnails and returns the tapped one as this activity's result
 * code. It uses the same flow as GridFondos: the inner adapter fills the shared gridview layout
 * with one cell per entry of mThumbIds, reusing recycled cells. The click listener turns the
 * tapped position into RESULT_FIRST_USER plus that position and then closes the activity. The
 * array order is therefore what a caller relies on to map a code back to a picture.
 */
package com.dralaria.magic.slate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

public class GridSpray extends Activity {

        @Override
        public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                // Passing the blur flag as both value and mask turns on blurring of whatever lies
                // behind this window and leaves every other window flag as it was.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND,
                                WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
                // Needs a GridView with id gridview1 in the gridview layout; the lookup below
                // depends on that id.
                setContentView(R.layout.gridview);
                
                String valor = "" + this.getIntent().getExtras().getInt("boton");
                
                GridView gridview = (GridView) findViewById(R.id.gridview1);
                // The adapter is an inner class that reads this activity's mThumbIds, so the grid
                // shows exactly as many cells as the array holds.
                gridview.setAdapter(new ImageAdapter(this));

                gridview.setOnItemClickListener(new OnItemClickListener() {
                        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                                // This Intent is never started; it only serves as the data object
                                // for setResult and carries no extras, so the pick travels only in
                                // the result code.
                                Intent iMag = new Intent(GridSpray.this,GridSpray.class);
                                // The result code is the zero-based grid position counted from
                                // RESULT_FIRST_USER, 1 to 198 for 198 entries, so that no pick
                                // reads as a cancel. Position n shows spray(n+1), so position 0
                                // is spray1 and returns 1.
                                GridSpray.this.setResult(RESULT_FIRST_USER + position, iMag);
                // Finishing after setResult sends that code back to the caller; finishing first
                // would close the grid before the choice is recorded.
                finish();
                        }
                });
        }

        /**
         * Maps grid positions to thumbnail cells. As a non-static inner class, it can only be
         * created with a GridSpray instance and reads that instance's mThumbIds directly.
         */
        public class ImageAdapter extends BaseAdapter {
                private Context mContext;

                public ImageAdapter(Context c) {
                        mContext = c;
                }

                public int getCount() {
                        // Tying the count to the array length keeps every position handed to
                        // getView a valid index into mThumbIds.
                        return mThumbIds.length;
                }

                /**
                 * Both the item and its id are the position itself; selection is read from the
                 * position in the click listener, not from these.
                 */
                public Object getItem(int position) {
                        return position;
                }

                public long getItemId(int position) {
                        return position;
                }

                /**
                 * Creates and configures an ImageView only when no recycled view is offered.
                 * Recycled views come from this same method, so they already carry the size,
                 * padding and scale type, and the cast to ImageView holds.
                 */
                public View getView(int position, View convertView, ViewGroup parent) {
                        ImageView imageView;
                        if (convertView == null) {
                                imageView = new ImageView(mContext);
                                // These values are plain pixels, not density-independent units: a
                                // 64 by 64 pixel cell with 2 pixels of padding per side leaves 60
                                // by 60 pixels for the image.
                                imageView.setLayoutParams(new GridView.LayoutParams(64, 64));
                                imageView.setAdjustViewBounds(false);
                                // The view stays at its fixed size, and CENTER_CROP scales the
                                // drawable, keeping its aspect ratio, until both sides cover the
                                // 60 by 60 area. For example, a 100 by 50 image is scaled to 120
                                // by 60 and cropped to the middle 60 by 60.
                                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                imageView.setPadding(2, 2, 2, 2);
                        } else {
                                imageView = (ImageView) convertView;
                        }

                        // Setting the image on every call, new or recycled, replaces whatever
                        // picture a reused cell last showed.
                        imageView.setImageResource(mThumbIds[position]);
                        return imageView;
                }
       }

        /**
         * Thumbnail ids in grid order, 198 entries. Index i is drawn at position i and returned as
         * RESULT_FIRST_USER plus i, so spray1 gives 1 and spray198 gives 198. The field has
         * package access, so other classes in this package can read it; changing the order changes
         * every code after the change.
         */
        Integer[] mThumbIds = {
                        R.drawable.spray1, R.drawable.spray2,
                        R.drawable.spray3, R.drawable.spray4,
                        R.drawable.spray5, R.drawable.spray6,
                        R.drawable.spray7, R.drawable.spray8,
                        R.drawable.spray9, R.drawable.spray10,
                        R.drawable.spray11, R.drawable.spray12,
                        R.drawable.spray13, R.drawable.spray14,
                        R.drawable.spray15, R.drawable.spray16,
                        R.drawable.spray17, R.drawable.spray18,
                        R.drawable.spray19, R.drawable.spray20,
                        R.drawable.spray21, R.drawable.spray22,
                        R.drawable.spray23, R.drawable.spray24,
                        R.drawable.spray25, R.drawable.spray26,
                        R.drawable.spray27, R.drawable.spray28,
                        R.drawable.spray29, R.drawable.spray30,
                        R.drawable.spray31, R.drawable.spray32,
                        R.drawable.spray33, R.drawable.spray34,
                        R.drawable.spray35, R.drawable.spray36,
                        R.drawable.spray37, R.drawable.spray38,
                        R.drawable.spray39, R.drawable.spray40,
                        R.drawable.spray41, R.drawable.spray42,
                        R.drawable.spray43, R.drawable.spray44,
                        R.drawable.spray45, R.drawable.spray46,
                        R.drawable.spray47, R.drawable.spray48,
                        R.drawable.spray49, R.drawable.spray50,
                        R.drawable.spray51, R.drawable.spray52,
                        R.drawable.spray53, R.drawable.spray54,
                        R.drawable.spray55, R.drawable.spray56,
                        R.drawable.spray57, R.drawable.spray58,
                        R.drawable.spray59, R.drawable.spray60,
                        R.drawable.spray61, R.drawable.spray62,
                        R.drawable.spray63, R.drawable.spray64,
                        R.drawable.spray65, R.drawable.spray66,
                        R.drawable.spray67, R.drawable.spray68,
                        R.drawable.spray69, R.drawable.spray70,
                        R.drawable.spray71, R.drawable.spray72,
                        R.drawable.spray73, R.drawable.spray74,
                        R.drawable.spray75, R.drawable.spray76,
                        R.drawable.spray77, R.drawable.spray78,
                        R.drawable.spray79, R.drawable.spray80,
                        R.drawable.spray81, R.drawable.spray82,
                        R.drawable.spray83, R.drawable.spray84,
                        R.drawable.spray85, R.drawable.spray86,
                        R.drawable.spray87, R.drawable.spray88,
                        R.drawable.spray89, R.drawable.spray90,
                        R.drawable.spray91, R.drawable.spray92,
                        R.drawable.spray93, R.drawable.spray94,
                        R.drawable.spray95, R.drawable.spray96,
                        R.drawable.spray97, R.drawable.spray98,
                        R.drawable.spray99, R.drawable.spray100,
                        R.drawable.spray101, R.drawable.spray102,
                        R.drawable.spray103, R.drawable.spray104,
                        R.drawable.spray105, R.drawable.spray106,
                        R.drawable.spray107, R.drawable.spray108,
                        R.drawable.spray109, R.drawable.spray110,
                        R.drawable.spray111, R.drawable.spray112,
                        R.drawable.spray113, R.drawable.spray114,
                        R.drawable.spray115, R.drawable.spray116,
                        R.drawable.spray117, R.drawable.spray118,
                        R.drawable.spray119, R.drawable.spray120,
                        R.drawable.spray121, R.drawable.spray122,
                        R.drawable.spray123, R.drawable.spray124,
                        R.drawable.spray125, R.drawable.spray126,
                        R.drawable.spray127, R.drawable.spray128,
                        R.drawable.spray129, R.drawable.spray130,
                        R.drawable.spray131, R.drawable.spray132,
                        R.drawable.spray133, R.drawable.spray134,
                        R.drawable.spray135, R.drawable.spray136,
                        R.drawable.spray137, R.drawable.spray138,
                        R.drawable.spray139, R.drawable.spray140,
                        R.drawable.spray141, R.drawable.spray142,
                        R.drawable.spray143, R.drawable.spray144,
                        R.drawable.spray145, R.drawable.spray146,
                        R.drawable.spray147, R.drawable.spray148,
                        R.drawable.spray149, R.drawable.spray150,
                        R.drawable.spray151, R.drawable.spray152,
                        R.drawable.spray153, R.drawable.spray154,
                        R.drawable.spray155, R.drawable.spray156,
                        R.drawable.spray157, R.drawable.spray158,
                        R.drawable.spray159, R.drawable.spray160,
                        R.drawable.spray161, R.drawable.spray162,
                        R.drawable.spray163, R.drawable.spray164,
                        R.drawable.spray165, R.drawable.spray166,
                        R.drawable.spray167, R.drawable.spray168,
                        R.drawable.spray169, R.drawable.spray170,
                        R.drawable.spray171, R.drawable.spray172,
                        R.drawable.spray173, R.drawable.spray174,
                        R.drawable.spray175, R.drawable.spray176,
                        R.drawable.spray177, R.drawable.spray178,
                        R.drawable.spray179, R.drawable.spray180,
                        R.drawable.spray181, R.drawable.spray182,
                        R.drawable.spray183, R.drawable.spray184,
                        R.drawable.spray185, R.drawable.spray186,
                        R.drawable.spray187, R.drawable.spray188,
                        R.drawable.spray189, R.drawable.spray190,
                        R.drawable.spray191, R.drawable.spray192,
                        R.drawable.spray193, R.drawable.spray194,
                        R.drawable.spray195, R.drawable.spray196,
                        R.drawable.spray197, R.drawable.spray198
        };
}
