/*
 * Shows a grid of 568 clipart thumbnails over a blurred backdrop and hands the user's pick back to
 * the activity that started it, encoded in the result code. onCreate inflates the layout and binds
 * the grid to ImageAdapter, which builds one image cell per entry of mThumbIds. A tap on a cell
 * turns its position into a result code, sets the result and finishes, so the screen closes after
 * one pick. mThumbIds is the shared state: its order fixes both what each cell shows and which
 * code each cell returns. The result reaches a caller only if this activity was started for a
 * result.
 */
package com.dralaria.magic.slate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

/**
 * Picker activity whose only state is the drawable table; each launch builds a fresh adapter, and
 * the only outcome it sets itself is the result code in the click handler, while backing out
 * without a tap leaves the platform default of RESULT_CANCELED.
 */
public class GridClipart extends Activity {
    /** Called when the activity is first created. */
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The superclass call has to run in every onCreate override; Activity throws if it is
        // skipped.
        super.onCreate(savedInstanceState);
        // Passing the same constant as both value and mask turns on only the blur flag and leaves
        // every other window flag as it was.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND,
                WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        // Inflates the layout, which has to contain a GridView with id gridview1; without it
        // findViewById below returns null and the setAdapter call throws.
        setContentView(R.layout.gridview);
        
        // Reads the int extra "boton", and string concatenation turns it into decimal text, so 3
        // becomes "3". getExtras() returns null when the launching intent carries no extras at
        // all, so this line needs the caller to put at least one extra; if only the "boton" key is
        // absent, getInt yields 0 and the text is "0".
        String boton=""+getIntent().getExtras().getInt("boton");
        
        // The cast assumes gridview1 is a GridView in the layout; any other view type under that
        // id throws ClassCastException here.
        GridView gridview = (GridView) findViewById(R.id.gridview1);
        // Passing this as the Context lets the adapter create its ImageViews against this
        // activity; the adapter reads mThumbIds, which is already filled because field
        // initializers run during construction, before onCreate.
        gridview.setAdapter(new ImageAdapter(this));

        // One listener serves every cell; the grid calls it on the UI thread with the tapped
        // position, which here runs from 0 to 567.
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // position and id carry the same number here because ImageAdapter.getItemId returns
            // the position unchanged, and v is the ImageView built by getView for that cell.
            public void onItemClick(AdapterView<?> parent, View v,
                    int position, long id) {
            	// the chosen clipart's position is returned as the result code
            	Intent imag=new Intent(GridClipart.this,GridClipart.class);
           	 // The position is counted from 0 in mThumbIds order and returned from RESULT_FIRST_USER
           	 // on, so that no pick reads as a cancel. Tapping the first cell returns 1 and the last
           	 // returns 568, matching clipart1 and clipart568.
           	 setResult(RESULT_FIRST_USER + position,imag);
            	// setResult has already stored the code, so finish delivers it to the caller's
            	// onActivityResult; swapping the two would close the screen before a result is
            	// recorded. The returned intent carries no extras, so the caller has to decode the
            	// pick from the result code alone.
            	finish();
            	
            }
        });
    }

    /**
     * Inner, non-static adapter: it reaches the enclosing activity's mThumbIds directly, so it can
     * only be created from a GridClipart instance. The grid asks getCount for the size, then calls
     * getView for each visible position, handing back cells that scrolled off screen for reuse.
     */
    public class ImageAdapter extends BaseAdapter {
        /**
         * Used only to construct new ImageViews in getView; it is the activity itself, held for as
         * long as the adapter lives.
         */
        private Context mContext;

        public ImageAdapter(Context c) {
            mContext = c;
        }

        /**
         * The cell count comes straight from the table, 568 entries, so adding or removing a
         * drawable there resizes the grid with no other change.
         */
        public int getCount() {
            return mThumbIds.length;
        }

        /**
         * Returns the position itself boxed as an Integer, not a drawable ID: position 5 gives
         * Integer 5, not the ID of clipart6.
         */
        public Object getItem(int position) {
            return position;
        }

        /**
         * The row id equals the position, so the id passed to onItemClick is that position widened
         * to long, e.g. position 9 arrives as id 9.
         */
        public long getItemId(int position) {
            return position;
        }

        /**
         * Builds or refreshes the cell for one position: a recycled view keeps the size, scaling
         * and padding set in the null branch, and only its image is replaced below.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView;
            // A null convertView means the grid has no spare cell to recycle, so a new ImageView
            // is made and styled once here.
            if (convertView == null) {
                imageView = new ImageView(mContext);
                // AbsListView.LayoutParams takes raw pixels, so each cell is 64 by 64 physical
                // pixels whatever the screen density.
                imageView.setLayoutParams(new AbsListView.LayoutParams(64,64));
                imageView.setAdjustViewBounds(true);
                // CENTER_CROP scales the drawable to cover the whole cell and trims the overflow,
                // so thumbnails of any aspect ratio fill the square without distortion.
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Two pixels of padding on each side leave a 60 by 60 area for the image inside
                // the 64-pixel cell.
                imageView.setPadding(2, 2, 2, 2);
            } else {
                // The cast holds because every view this adapter creates is an ImageView, and the
                // grid offers back only views it got from this adapter.
                imageView = (ImageView) convertView;
            }

            // Set on every call, not just in the null branch, because a recycled cell still shows
            // the image of the position it last held; position has to stay within 0 to getCount()
            // - 1 or the array index throws.
            imageView.setImageResource(mThumbIds[position]);
            return imageView;
        }
    }

    /**
     * Drawable IDs in display order: index i is drawn in cell i and returned as result code
     * RESULT_FIRST_USER + i. Inserting or reordering entries shifts the code of every later cell,
     * so any caller that maps codes back to drawables has to change in step. The IDs are stored as
     * boxed Integers, and setImageResource unboxes each one when a cell is drawn.
     */
    private Integer[] mThumbIds = {
            R.drawable.clipart1, R.drawable.clipart2,
            R.drawable.clipart3, R.drawable.clipart4,
            R.drawable.clipart5,R.drawable.clipart6,
            R.drawable.clipart7, R.drawable.clipart8,
            R.drawable.clipart9, R.drawable.clipart10,
            R.drawable.clipart11,R.drawable.clipart12,
            R.drawable.clipart13, R.drawable.clipart14,
            R.drawable.clipart15, R.drawable.clipart16,
            R.drawable.clipart17,R.drawable.clipart18,
            R.drawable.clipart19, R.drawable.clipart20,
            R.drawable.clipart21, R.drawable.clipart22,
            R.drawable.clipart23,R.drawable.clipart24,
            R.drawable.clipart25, R.drawable.clipart26,
            R.drawable.clipart27, R.drawable.clipart28,
            R.drawable.clipart29,R.drawable.clipart30,
            R.drawable.clipart31, R.drawable.clipart32,
            R.drawable.clipart33, R.drawable.clipart34,
            R.drawable.clipart35,R.drawable.clipart36,
            R.drawable.clipart37, R.drawable.clipart38,
            R.drawable.clipart39, R.drawable.clipart40,
            R.drawable.clipart41,R.drawable.clipart42,
            R.drawable.clipart43, R.drawable.clipart44,
            R.drawable.clipart45, R.drawable.clipart46,
            R.drawable.clipart47,R.drawable.clipart48,
            R.drawable.clipart49, R.drawable.clipart50,
            R.drawable.clipart51, R.drawable.clipart52,
            R.drawable.clipart53,R.drawable.clipart54,
            R.drawable.clipart55, R.drawable.clipart56,
            R.drawable.clipart57, R.drawable.clipart58,
            R.drawable.clipart59,R.drawable.clipart60,
            R.drawable.clipart61, R.drawable.clipart62,
            R.drawable.clipart63, R.drawable.clipart64,
            R.drawable.clipart65,R.drawable.clipart66,
            R.drawable.clipart67, R.drawable.clipart68,
            R.drawable.clipart69, R.drawable.clipart70,
            R.drawable.clipart71,R.drawable.clipart72,
            R.drawable.clipart73, R.drawable.clipart74,
            R.drawable.clipart75, R.drawable.clipart76,
            R.drawable.clipart77,R.drawable.clipart78,
            R.drawable.clipart79, R.drawable.clipart80,
            R.drawable.clipart81, R.drawable.clipart82,
            R.drawable.clipart83,R.drawable.clipart84,
            R.drawable.clipart85, R.drawable.clipart86,
            R.drawable.clipart87, R.drawable.clipart88,
            R.drawable.clipart89,R.drawable.clipart90,
            R.drawable.clipart91, R.drawable.clipart92,
            R.drawable.clipart93, R.drawable.clipart94,
            R.drawable.clipart95,R.drawable.clipart96,
            R.drawable.clipart97, R.drawable.clipart98,
            R.drawable.clipart99, R.drawable.clipart100,
            R.drawable.clipart101,R.drawable.clipart102,
            R.drawable.clipart103, R.drawable.clipart104,
            R.drawable.clipart105, R.drawable.clipart106,
            R.drawable.clipart107,R.drawable.clipart108,
            R.drawable.clipart109, R.drawable.clipart110,
            R.drawable.clipart111, R.drawable.clipart112,
            R.drawable.clipart113,R.drawable.clipart114,
            R.drawable.clipart115, R.drawable.clipart116,
            R.drawable.clipart117, R.drawable.clipart118,
            R.drawable.clipart119,R.drawable.clipart120,
            R.drawable.clipart121, R.drawable.clipart122,
            R.drawable.clipart123, R.drawable.clipart124,
            R.drawable.clipart125,R.drawable.clipart126,
            R.drawable.clipart127, R.drawable.clipart128,
            R.drawable.clipart129, R.drawable.clipart130,
            R.drawable.clipart131,R.drawable.clipart132,
            R.drawable.clipart133, R.drawable.clipart134,
            R.drawable.clipart135, R.drawable.clipart136,
            R.drawable.clipart137,R.drawable.clipart138,
            R.drawable.clipart139, R.drawable.clipart140,
            R.drawable.clipart141, R.drawable.clipart142,
            R.drawable.clipart143,R.drawable.clipart144,
            R.drawable.clipart145, R.drawable.clipart146,
            R.drawable.clipart147, R.drawable.clipart148,
            R.drawable.clipart149,R.drawable.clipart150,
            R.drawable.clipart151, R.drawable.clipart152,
            R.drawable.clipart153, R.drawable.clipart154,
            R.drawable.clipart155,R.drawable.clipart156,
            R.drawable.clipart157, R.drawable.clipart158,
            R.drawable.clipart159, R.drawable.clipart160,
            R.drawable.clipart161,R.drawable.clipart162,
            R.drawable.clipart163, R.drawable.clipart164,
            R.drawable.clipart165, R.drawable.clipart166,
            R.drawable.clipart167,R.drawable.clipart168,
            R.drawable.clipart169, R.drawable.clipart170,
            R.drawable.clipart171, R.drawable.clipart172,
            R.drawable.clipart173,R.drawable.clipart174,
            R.drawable.clipart175, R.drawable.clipart176,
            R.drawable.clipart177, R.drawable.clipart178,
            R.drawable.clipart179,R.drawable.clipart180,
            R.drawable.clipart181, R.drawable.clipart182,
            R.drawable.clipart183, R.drawable.clipart184,
            R.drawable.clipart185,R.drawable.clipart186,
            R.drawable.clipart187, R.drawable.clipart188,
            R.drawable.clipart189, R.drawable.clipart190,
            R.drawable.clipart191,R.drawable.clipart192,
            R.drawable.clipart193, R.drawable.clipart194,
            R.drawable.clipart195, R.drawable.clipart196,
            R.drawable.clipart197,R.drawable.clipart198,
            R.drawable.clipart199, R.drawable.clipart200,
            R.drawable.clipart201, R.drawable.clipart202,
            R.drawable.clipart203,R.drawable.clipart204,
            R.drawable.clipart205, R.drawable.clipart206,
            R.drawable.clipart207, R.drawable.clipart208,
            R.drawable.clipart209,R.drawable.clipart210,
            R.drawable.clipart211, R.drawable.clipart212,
            R.drawable.clipart213, R.drawable.clipart214,
            R.drawable.clipart215,R.drawable.clipart216,
            R.drawable.clipart217, R.drawable.clipart218,
            R.drawable.clipart219, R.drawable.clipart220,
            R.drawable.clipart221,R.drawable.clipart222,
            R.drawable.clipart223, R.drawable.clipart224,
            R.drawable.clipart225, R.drawable.clipart226,
            R.drawable.clipart227,R.drawable.clipart228,
            R.drawable.clipart229, R.drawable.clipart230,
            R.drawable.clipart231, R.drawable.clipart232,
            R.drawable.clipart233,R.drawable.clipart234,
            R.drawable.clipart235, R.drawable.clipart236,
            R.drawable.clipart237, R.drawable.clipart238,
            R.drawable.clipart239,R.drawable.clipart240,
            R.drawable.clipart241, R.drawable.clipart242,
            R.drawable.clipart243, R.drawable.clipart244,
            R.drawable.clipart245,R.drawable.clipart246,
            R.drawable.clipart247, R.drawable.clipart248,
            R.drawable.clipart249, R.drawable.clipart250,
            R.drawable.clipart251,R.drawable.clipart252,
            R.drawable.clipart253, R.drawable.clipart254,
            R.drawable.clipart255, R.drawable.clipart256,
            R.drawable.clipart257,R.drawable.clipart258,
            R.drawable.clipart259, R.drawable.clipart260,
            R.drawable.clipart261, R.drawable.clipart262,
            R.drawable.clipart263,R.drawable.clipart264,
            R.drawable.clipart265, R.drawable.clipart266,
            R.drawable.clipart267, R.drawable.clipart268,
            R.drawable.clipart269,R.drawable.clipart270,
            R.drawable.clipart271, R.drawable.clipart272,
            R.drawable.clipart273, R.drawable.clipart274,
            R.drawable.clipart275,R.drawable.clipart276,
            R.drawable.clipart277, R.drawable.clipart278,
            R.drawable.clipart279, R.drawable.clipart280,
            R.drawable.clipart281,R.drawable.clipart282,
            R.drawable.clipart283, R.drawable.clipart284,
            R.drawable.clipart285, R.drawable.clipart286,
            R.drawable.clipart287,R.drawable.clipart288,
            R.drawable.clipart289, R.drawable.clipart290,
            R.drawable.clipart291, R.drawable.clipart292,
            R.drawable.clipart293,R.drawable.clipart294,
            R.drawable.clipart295, R.drawable.clipart296,
            R.drawable.clipart297, R.drawable.clipart298,
            R.drawable.clipart299,R.drawable.clipart300,
            R.drawable.clipart301, R.drawable.clipart302,
            R.drawable.clipart303, R.drawable.clipart304,
            R.drawable.clipart305,R.drawable.clipart306,
            R.drawable.clipart307, R.drawable.clipart308,
            R.drawable.clipart309, R.drawable.clipart310,
            R.drawable.clipart311,R.drawable.clipart312,
            R.drawable.clipart313, R.drawable.clipart314,
            R.drawable.clipart315, R.drawable.clipart316,
            R.drawable.clipart317,R.drawable.clipart318,
            R.drawable.clipart319, R.drawable.clipart320,
            R.drawable.clipart321, R.drawable.clipart322,
            R.drawable.clipart323,R.drawable.clipart324,
            R.drawable.clipart325, R.drawable.clipart326,
            R.drawable.clipart327, R.drawable.clipart328,
            R.drawable.clipart329,R.drawable.clipart330,
            R.drawable.clipart331, R.drawable.clipart332,
            R.drawable.clipart333, R.drawable.clipart334,
            R.drawable.clipart335,R.drawable.clipart336,
            R.drawable.clipart337, R.drawable.clipart338,
            R.drawable.clipart339, R.drawable.clipart340,
            R.drawable.clipart341,R.drawable.clipart342,
            R.drawable.clipart343, R.drawable.clipart344,
            R.drawable.clipart345, R.drawable.clipart346,
            R.drawable.clipart347,R.drawable.clipart348,
            R.drawable.clipart349, R.drawable.clipart350,
            R.drawable.clipart351, R.drawable.clipart352,
            R.drawable.clipart353,R.drawable.clipart354,
            R.drawable.clipart355, R.drawable.clipart356,
            R.drawable.clipart357, R.drawable.clipart358,
            R.drawable.clipart359,R.drawable.clipart360,
            R.drawable.clipart361, R.drawable.clipart362,
            R.drawable.clipart363, R.drawable.clipart364,
            R.drawable.clipart365,R.drawable.clipart366,
            R.drawable.clipart367, R.drawable.clipart368,
            R.drawable.clipart369, R.drawable.clipart370,
            R.drawable.clipart371,R.drawable.clipart372,
            R.drawable.clipart373, R.drawable.clipart374,
            R.drawable.clipart375, R.drawable.clipart376,
            R.drawable.clipart377,R.drawable.clipart378,
            R.drawable.clipart379, R.drawable.clipart380,
            R.drawable.clipart381, R.drawable.clipart382,
            R.drawable.clipart383,R.drawable.clipart384,
            R.drawable.clipart385, R.drawable.clipart386,
            R.drawable.clipart387, R.drawable.clipart388,
            R.drawable.clipart389,R.drawable.clipart390,
            R.drawable.clipart391, R.drawable.clipart392,
            R.drawable.clipart393, R.drawable.clipart394,
            R.drawable.clipart395,R.drawable.clipart396,
            R.drawable.clipart397, R.drawable.clipart398,
            R.drawable.clipart399, R.drawable.clipart400,
            R.drawable.clipart401,R.drawable.clipart402,
            R.drawable.clipart403, R.drawable.clipart404,
            R.drawable.clipart405, R.drawable.clipart406,
            R.drawable.clipart407,R.drawable.clipart408,
            R.drawable.clipart409, R.drawable.clipart410,
            R.drawable.clipart411, R.drawable.clipart412,
            R.drawable.clipart413,R.drawable.clipart414,
            R.drawable.clipart415, R.drawable.clipart416,
            R.drawable.clipart417, R.drawable.clipart418,
            R.drawable.clipart419,R.drawable.clipart420,
            R.drawable.clipart421, R.drawable.clipart422,
            R.drawable.clipart423, R.drawable.clipart424,
            R.drawable.clipart425,R.drawable.clipart426,
            R.drawable.clipart427, R.drawable.clipart428,
            R.drawable.clipart429, R.drawable.clipart430,
            R.drawable.clipart431,R.drawable.clipart432,
            R.drawable.clipart433, R.drawable.clipart434,
            R.drawable.clipart435, R.drawable.clipart436,
            R.drawable.clipart437,R.drawable.clipart438,
            R.drawable.clipart439, R.drawable.clipart440,
            R.drawable.clipart441, R.drawable.clipart442,
            R.drawable.clipart443,R.drawable.clipart444,
            R.drawable.clipart445, R.drawable.clipart446,
            R.drawable.clipart447, R.drawable.clipart448,
            R.drawable.clipart449,R.drawable.clipart450,
            R.drawable.clipart451, R.drawable.clipart452,
            R.drawable.clipart453, R.drawable.clipart454,
            R.drawable.clipart455,R.drawable.clipart456,
            R.drawable.clipart457, R.drawable.clipart458,
            R.drawable.clipart459, R.drawable.clipart460,
            R.drawable.clipart461,R.drawable.clipart462,
            R.drawable.clipart463, R.drawable.clipart464,
            R.drawable.clipart465, R.drawable.clipart466,
            R.drawable.clipart467,R.drawable.clipart468,
            R.drawable.clipart469, R.drawable.clipart470,
            R.drawable.clipart471, R.drawable.clipart472,
            R.drawable.clipart473,R.drawable.clipart474,
            R.drawable.clipart475, R.drawable.clipart476,
            R.drawable.clipart477, R.drawable.clipart478,
            R.drawable.clipart479,R.drawable.clipart480,
            R.drawable.clipart481, R.drawable.clipart482,
            R.drawable.clipart483, R.drawable.clipart484,
            R.drawable.clipart485,R.drawable.clipart486,
            R.drawable.clipart487, R.drawable.clipart488,
            R.drawable.clipart489, R.drawable.clipart490,
            R.drawable.clipart491,R.drawable.clipart492,
            R.drawable.clipart493, R.drawable.clipart494,
            R.drawable.clipart495, R.drawable.clipart496,
            R.drawable.clipart497,R.drawable.clipart498,
            R.drawable.clipart499, R.drawable.clipart500,
            R.drawable.clipart501, R.drawable.clipart502,
            R.drawable.clipart503,R.drawable.clipart504,
            R.drawable.clipart505, R.drawable.clipart506,
            R.drawable.clipart507, R.drawable.clipart508,
            R.drawable.clipart509,R.drawable.clipart510,
            R.drawable.clipart511, R.drawable.clipart512,
            R.drawable.clipart513, R.drawable.clipart514,
            R.drawable.clipart515,R.drawable.clipart516,
            R.drawable.clipart517, R.drawable.clipart518,
            R.drawable.clipart519, R.drawable.clipart520,
            R.drawable.clipart521,R.drawable.clipart522,
            R.drawable.clipart523, R.drawable.clipart524,
            R.drawable.clipart525, R.drawable.clipart526,
            R.drawable.clipart527,R.drawable.clipart528,
            R.drawable.clipart529, R.drawable.clipart530,
            R.drawable.clipart531, R.drawable.clipart532,
            R.drawable.clipart533,R.drawable.clipart534,
            R.drawable.clipart535, R.drawable.clipart536,
            R.drawable.clipart537, R.drawable.clipart538,
            R.drawable.clipart539,R.drawable.clipart540,
            R.drawable.clipart541, R.drawable.clipart542,
            R.drawable.clipart543, R.drawable.clipart544,
            R.drawable.clipart545,R.drawable.clipart546,
            R.drawable.clipart547, R.drawable.clipart548,
            R.drawable.clipart549, R.drawable.clipart550,
            R.drawable.clipart551,R.drawable.clipart552,
            R.drawable.clipart553, R.drawable.clipart554,
            R.drawable.clipart555, R.drawable.clipart556,
            R.drawable.clipart557,R.drawable.clipart558,
            R.drawable.clipart559, R.drawable.clipart560,
            R.drawable.clipart561, R.drawable.clipart562,
            R.drawable.clipart563,R.drawable.clipart564,
            R.drawable.clipart565, R.drawable.clipart566,
            R.drawable.clipart567, R.drawable.clipart568};
    
  
    
    
}
