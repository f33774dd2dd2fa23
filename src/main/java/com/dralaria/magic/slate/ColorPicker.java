/*
 * Shows one swatch per three-entry row of FingerPaint.Colores and returns the tapped row as this
 * activity's result code. The adapter reads the shared table on every call, so the number of cells
 * and their colours follow whatever the table holds. The click listener sets the result before
 * finish(), and the caller reads it in onActivityResult.
 */
package com.dralaria.magic.slate;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;

/**
 * Picker screen: one cell per row of the colour table, in table order. The tapped row goes back
 * to the starting activity as the result code, then the picker closes.
 */
public class ColorPicker extends Activity {

        @Override
        public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.gridview);

                GridView gridview = (GridView) findViewById(R.id.gridview1);
                gridview.setAdapter(new ColorAdapter(this));

                gridview.setOnItemClickListener(new OnItemClickListener() {
                        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                                // The result code is the row counted from RESULT_FIRST_USER, 1 to
                                // 60, so that no pick reads as a cancel; both callers read the row
                                // from their Colores tables.
                                ColorPicker.this.setResult(RESULT_FIRST_USER + position);
                                finish();
                        }
                });
        }

        /**
         * Adapter over the colour table. An item and its id are both just the position, since the
         * listener only needs the position.
         */
        public class ColorAdapter extends BaseAdapter {
                private Context mContext;

                public ColorAdapter(Context c) {
                        mContext = c;
                }

                public int getCount() {
                        // Integer division drops a trailing incomplete row: a table of 7 entries
                        // would give 2 cells and leave the last entry unused.
                        return FingerPaint.Colores.length / 3;
                }

                public Object getItem(int position) {
                        return position;
                }

                public long getItemId(int position) {
                        return position;
                }

                public View getView(int position, View convertView, ViewGroup parent) {
                        View cell = convertView;
                        // Recycled cells already have their 64 by 64 pixel layout params, so only
                        // new views get them. The colour is set on every call because a recycled
                        // cell still shows its previous row.
                        if (cell == null) {
                                cell = new View(mContext);
                                cell.setLayoutParams(new GridView.LayoutParams(64, 64));
                        }
                        // Position p reads entries 3p, 3p+1 and 3p+2 as red, green and blue, so
                        // position 2 reads entries 6, 7 and 8. Color.rgb makes the swatch fully
                        // opaque.
                        cell.setBackgroundColor(Color.rgb(FingerPaint.Colores[position*3], FingerPaint.Colores[position*3+1], FingerPaint.Colores[position*3+2]));
                        return cell;
                }
        }
}
