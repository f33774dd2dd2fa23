/*
 * Shows a grid of 183 drawable thumbnails and returns the one the user taps as this activity's
 * result. The inner adapter gives the GridView one cell per entry of mThumbIds and reuses recycled
 * cells. The click listener turns the tapped position into a result code and then closes the
 * activity. The order of mThumbIds is therefore the contract with the caller: array index i is the
 * picture behind result code RESULT_FIRST_USER plus i.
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

public class GridFondos extends Activity {

        @Override
        public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                // Asks the window manager to blur whatever lies behind this window. The same value
                // is passed as the mask, so only this bit changes and the other window flags keep
                // their values.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND,
                                WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
                // The gridview layout must hold a GridView with id gridview1, which is looked up
                // below; GridSpray inflates the same layout.
                setContentView(R.layout.gridview);
                
                String valor = "" + this.getIntent().getExtras().getInt("boton");
                
                GridView gridview = (GridView) findViewById(R.id.gridview1);
                // The adapter gets this activity as its Context. Being an inner class, it reads
                // this activity's mThumbIds, so the grid has exactly one cell per array entry.
                gridview.setAdapter(new ImageAdapter(this));

                gridview.setOnItemClickListener(new OnItemClickListener() {
                        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                                // The Intent only gives setResult a data object: it is never
                                // started and holds no extras, so the caller must read the choice
                                // from the result code alone.
                                Intent iMag = new Intent(GridFondos.this,GridFondos.class);
                                // The result code is the zero-based grid position counted from
                                // RESULT_FIRST_USER, 1 to 183 for 183 entries, so that no pick
                                // reads as a cancel. Position n shows fondo(n+1), so position 0
                                // is fondo1 and returns 1.
                                GridFondos.this.setResult(RESULT_FIRST_USER + position, iMag);
                // setResult comes before finish because the result is handed back to the caller
                // when the activity finishes, so the grid closes right after the tap.
                finish();
                        }
                });
        }

        /**
         * Adapter that turns array positions into thumbnail cells. It is a non-static inner class,
         * so it reaches the outer mThumbIds directly and can only be created with a GridFondos
         * instance.
         */
        public class ImageAdapter extends BaseAdapter {
                private Context mContext;

                public ImageAdapter(Context c) {
                        mContext = c;
                }

                public int getCount() {
                        // The cell count follows the array length, so every position the GridView
                        // passes to getView is a valid index.
                        return mThumbIds.length;
                }

                /**
                 * Items and ids are just the position itself. The click listener works from the
                 * position argument, so these need no mapping to drawables.
                 */
                public Object getItem(int position) {
                        return position;
                }

                public long getItemId(int position) {
                        return position;
                }

                /**
                 * Builds a new ImageView only when the GridView offers no recycled view. A
                 * recycled view already has its size, padding and scaling from the first branch,
                 * so only its image is replaced. The cast holds because this adapter only ever
                 * returns ImageViews.
                 */
                public View getView(int position, View convertView, ViewGroup parent) {
                        ImageView imageView;
                        if (convertView == null) {
                                imageView = new ImageView(mContext);
                                // Size and padding are raw pixels, not density-scaled units. Each
                                // cell is 64 by 64 pixels with a 2 pixel inset on every side,
                                // leaving a 60 by 60 area for the picture.
                                imageView.setLayoutParams(new GridView.LayoutParams(64, 64));
                                imageView.setAdjustViewBounds(false);
                                // With bounds adjustment off, the view keeps its fixed size.
                                // CENTER_CROP scales the drawable, keeping its aspect ratio, until
                                // it covers the area and then trims the overflow; a 120 by 80
                                // picture becomes 90 by 60, trimmed to 60 by 60.
                                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                imageView.setPadding(2, 2, 2, 2);
                        } else {
                                imageView = (ImageView) convertView;
                        }

                        // The image is set on every call, so a recycled cell never keeps the
                        // picture of the position it showed before.
                        imageView.setImageResource(mThumbIds[position]);
                        return imageView;
                }
       }

        /**
         * Thumbnail ids in grid order, 183 entries: index i is shown at position i and, when
         * tapped, is returned as RESULT_FIRST_USER plus i. Inserting or reordering entries shifts
         * every later code, so callers that map codes back to drawables must follow the same
         * order.
         */
        private Integer[] mThumbIds = {
                        R.drawable.fondo1, R.drawable.fondo2,
                        R.drawable.fondo3, R.drawable.fondo4,
                        R.drawable.fondo5, R.drawable.fondo6,
                        R.drawable.fondo7, R.drawable.fondo8,
                        R.drawable.fondo9, R.drawable.fondo10,
                        R.drawable.fondo11, R.drawable.fondo12,
                        R.drawable.fondo13, R.drawable.fondo14,
                        R.drawable.fondo15, R.drawable.fondo16,
                        R.drawable.fondo17, R.drawable.fondo18,
                        R.drawable.fondo19, R.drawable.fondo20,
                        R.drawable.fondo21, R.drawable.fondo22,
                        R.drawable.fondo23, R.drawable.fondo24,
                        R.drawable.fondo25, R.drawable.fondo26,
                        R.drawable.fondo27, R.drawable.fondo28,
                        R.drawable.fondo29, R.drawable.fondo30,
                        R.drawable.fondo31, R.drawable.fondo32,
                        R.drawable.fondo33, R.drawable.fondo34,
                        R.drawable.fondo35, R.drawable.fondo36,
                        R.drawable.fondo37, R.drawable.fondo38,
                        R.drawable.fondo39, R.drawable.fondo40,
                        R.drawable.fondo41, R.drawable.fondo42,
                        R.drawable.fondo43, R.drawable.fondo44,
                        R.drawable.fondo45, R.drawable.fondo46,
                        R.drawable.fondo47, R.drawable.fondo48,
                        R.drawable.fondo49, R.drawable.fondo50,
                        R.drawable.fondo51, R.drawable.fondo52,
                        R.drawable.fondo53, R.drawable.fondo54,
                        R.drawable.fondo55, R.drawable.fondo56,
                        R.drawable.fondo57, R.drawable.fondo58,
                        R.drawable.fondo59, R.drawable.fondo60,
                        R.drawable.fondo61, R.drawable.fondo62,
                        R.drawable.fondo63, R.drawable.fondo64,
                        R.drawable.fondo65, R.drawable.fondo66,
                        R.drawable.fondo67, R.drawable.fondo68,
                        R.drawable.fondo69, R.drawable.fondo70,
                        R.drawable.fondo71, R.drawable.fondo72,
                        R.drawable.fondo73, R.drawable.fondo74,
                        R.drawable.fondo75, R.drawable.fondo76,
                        R.drawable.fondo77, R.drawable.fondo78,
                        R.drawable.fondo79, R.drawable.fondo80,
                        R.drawable.fondo81, R.drawable.fondo82,
                        R.drawable.fondo83, R.drawable.fondo84,
                        R.drawable.fondo85, R.drawable.fondo86,
                        R.drawable.fondo87, R.drawable.fondo88,
                        R.drawable.fondo89, R.drawable.fondo90,
                        R.drawable.fondo91, R.drawable.fondo92,
                        R.drawable.fondo93, R.drawable.fondo94,
                        R.drawable.fondo95, R.drawable.fondo96,
                        R.drawable.fondo97, R.drawable.fondo98,
                        R.drawable.fondo99, R.drawable.fondo100,
                        R.drawable.fondo101, R.drawable.fondo102,
                        R.drawable.fondo103, R.drawable.fondo104,
                        R.drawable.fondo105, R.drawable.fondo106,
                        R.drawable.fondo107, R.drawable.fondo108,
                        R.drawable.fondo109, R.drawable.fondo110,
                        R.drawable.fondo111, R.drawable.fondo112,
                        R.drawable.fondo113, R.drawable.fondo114,
                        R.drawable.fondo115, R.drawable.fondo116,
                        R.drawable.fondo117, R.drawable.fondo118,
                        R.drawable.fondo119, R.drawable.fondo120,
                        R.drawable.fondo121, R.drawable.fondo122,
                        R.drawable.fondo123, R.drawable.fondo124,
                        R.drawable.fondo125, R.drawable.fondo126,
                        R.drawable.fondo127, R.drawable.fondo128,
                        R.drawable.fondo129, R.drawable.fondo130,
                        R.drawable.fondo131, R.drawable.fondo132,
                        R.drawable.fondo133, R.drawable.fondo134,
                        R.drawable.fondo135, R.drawable.fondo136,
                        R.drawable.fondo137, R.drawable.fondo138,
                        R.drawable.fondo139, R.drawable.fondo140,
                        R.drawable.fondo141, R.drawable.fondo142,
                        R.drawable.fondo143, R.drawable.fondo144,
                        R.drawable.fondo145, R.drawable.fondo146,
                        R.drawable.fondo147, R.drawable.fondo148,
                        R.drawable.fondo149, R.drawable.fondo150,
                        R.drawable.fondo151, R.drawable.fondo152,
                        R.drawable.fondo153, R.drawable.fondo154,
                        R.drawable.fondo155, R.drawable.fondo156,
                        R.drawable.fondo157, R.drawable.fondo158,
                        R.drawable.fondo159, R.drawable.fondo160,
                        R.drawable.fondo161, R.drawable.fondo162,
                        R.drawable.fondo163, R.drawable.fondo164,
                        R.drawable.fondo165, R.drawable.fondo166,
                        R.drawable.fondo167, R.drawable.fondo168,
                        R.drawable.fondo169, R.drawable.fondo170,
                        R.drawable.fondo171, R.drawable.fondo172,
                        R.drawable.fondo173, R.drawable.fondo174,
                        R.drawable.fondo175, R.drawable.fondo176,
                        R.drawable.fondo177, R.drawable.fondo178,
                        R.drawable.fondo179, R.drawable.fondo180,
                        R.drawable.fondo181, R.drawable.fondo182,
                        R.drawable.fondo183
        };
}
