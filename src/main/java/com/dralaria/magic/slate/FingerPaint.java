/*
 * Runs a single-screen finger painting activity. Touched strokes are committed to an offscreen
 * bitmap the size of the display, and a 60-pixel column of eight icon slots down the left edge
 * switches drawing modes. Touches go through MyView.onTouchEvent, which checks the toolbar first;
 * otherwise it builds a smoothed Path that onDraw draws live and touch_up copies to the bitmap
 * when the finger lifts. The paint, the mask filters, the b1–b4 mode flags and muestragrosores are
 * outer-class fields that the toolbar handlers read and change. Colours come back from ColorPicker
 * through onActivityResult, and the save slot writes the bitmap as a JPEG into the public pictures
 * folder.
 */
package com.dralaria.magic.slate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

public class FingerPaint extends Activity {
 /**
  * Numbers the saved JPEG files. Each save resets it to 0 and counts up until Draw<n>.jpg does not
  * yet exist, so the first save into an empty folder writes Draw1.jpg.
  */
 private int ncapture = 1;
 /**
  * Channels of the last colour picked, copied from Colores as 0–255 values. They start at 1 and
  * are only written in onActivityResult.
  */
 private int RR=1,GG=1,BB=1;	
// RGB triples, indexed by the result code returned from ColorPicker, less one
static final int[] Colores={128,0,0,128,64,0,128,128,0,64,128,0,0,128,0,0,128,64,
		0,128,128,0,64,128,0,0,64,0,0,128,128,0,128,128,0,64,
		255,0,0,255,128,0,255,255,0,128,255,0,0,255,0,0,255,128,
		0,255,255,0,128,255,0,0,255,128,0,255,255,0,255,255,0,128,
		255,128,128,255,192,128,255,255,128,192,255,128,128,255,128,128,255,192,
		128,255,255,128,192,255,128,128,255,192,128,255,255,128,255,255,128,192,
		255,192,192,255,224,192,255,255,192,224,255,192,192,255,192,192,255,224,
		192,255,255,192,224,255,192,192,255,224,192,255,255,192,255,255,192,224,
		0,0,0,25,25,25,51,51,51,76,76,76,102,102,102,128,128,128,
		153,153,153,179,179,179,204,204,204,230,230,230,243,243,243,255,255,255};

/**
 * When muestragrosores is true, a tap in slots 0–6 picks a stroke width and closes the width menu;
 * when false, each slot runs its own action. It starts true while the width icons start hidden, so
 * the first tap in slots 0–6 sets a width. b1 to b4 mark the pen, blur, emboss and eraser modes,
 * and each mode change sets exactly one of them.
 */
private Boolean muestragrosores=true, b1=true,b2=false,b3=false,b4=false;
    /**
     * Used both for the live path in onDraw and for the stroke committed in touch_up, so any
     * change to colour, width, filter or transfer mode also affects a stroke still in progress.
     */
    private Paint       mPaint;
    /**
     * Both filters are built once and compared by reference in the toolbar handlers. That
     * comparison is how the blur and emboss slots decide whether to switch their filter on or off.
     */
    private MaskFilter  mEmboss;
    private MaskFilter  mBlur;

    @Override 
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new MyView(this));

        // Default pen is opaque red with 12-pixel round joins and caps. MyView's constructor never
        // touches mPaint, so it can be created after setContentView, as long as it exists before
        // the first draw or touch.
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setColor(0xFFFF0000);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(12);

        // Light comes from direction (1,1,1), with ambient 0.4, specular 6 and blur radius 3.5.
        mEmboss = new EmbossMaskFilter(new float[] { 1, 1, 1 },
                                       0.4f, 6, 3.5f);

        // Radius 8 with NORMAL style, which blurs both inside and outside the stroke edge.
        mBlur = new BlurMaskFilter(8, BlurMaskFilter.Blur.NORMAL);
    }
    
    /**
     * Sets the colour on the shared paint, so it applies to the stroke under the finger as well as
     * to later ones.
     */
    public void colorChanged(int color) {
        mPaint.setColor(color);
    }

	
    /**
     * Full-screen drawing surface that also paints and hit-tests the left toolbar. It reads and
     * changes the outer activity's paint and toolbar flags directly.
     */
    public class MyView extends View {

		/**
		 * Minimum movement in pixels, on either axis, before touch_move extends the path. Smaller
		 * moves are ignored and the stored last point stays put.
		 */
		private static final float TOUCH_TOLERANCE = 4;

        /**
         * mBitmap holds every committed stroke and mCanvas draws into it. The clear slot replaces
         * both together.
         */
        private  Bitmap  mBitmap;
        private  Canvas  mCanvas;
        private  Path    mPath;
        private  Paint   mBitmapPaint;
        /**
         * Toolbar icons for the eight 60-pixel slots, from mDrawable1 at y 0–60 down to mDrawable8
         * at y 420–480.
         */
        private Drawable  mDrawable1,mDrawable2,mDrawable3,mDrawable4,	mDrawable5,	mDrawable6,mDrawable7,mDrawable8;
        /**
         * Highlight overlays for the pen, blur, emboss and eraser slots. Only the one for the
         * current mode sits on screen.
         */
        private Drawable mDrawable11,mDrawable21,mDrawable31,mDrawable41;
        /**
         * Stroke width choices, shown over slots 0–6 while the width menu is open.
         */
        private Drawable mDrawableG1,mDrawableG2,mDrawableG3,mDrawableG4,mDrawableG5,mDrawableG6,mDrawableG7;
        
        

        public MyView(Context c) {
            super(c);
            
            // The bitmap takes the full display size rather than the view size. onSizeChanged
            // leaves it as it is, so strokes can only land within those bounds.
            WindowManager wm = FingerPaint.this.getWindowManager();
     		Display display = wm.getDefaultDisplay();
     		final int width = display.getWidth();
     		final int height =display.getHeight();

            setFocusable(true);

            mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            mCanvas = new Canvas(mBitmap);
            mPath = new Path();
            mBitmapPaint = new Paint(Paint.DITHER_FLAG);
            // Each icon gets a fixed 60 by 60 square. The tests in onTouchEvent use the same
            // 60-pixel grid, so changing a size here means changing those ranges too.
            mDrawable1=c.getResources().getDrawable(R.drawable.finger1);
            mDrawable1.setBounds(0, 0,60, 60);
            mDrawable2=c.getResources().getDrawable(R.drawable.finger2);
            mDrawable2.setBounds(0, 60,60,120);
            mDrawable3=c.getResources().getDrawable(R.drawable.finger3);
            mDrawable3.setBounds(0, 120,60, 180);           
            mDrawable4=c.getResources().getDrawable(R.drawable.finger4);
            mDrawable4.setBounds(0, 180,60, 240);
            mDrawable5=c.getResources().getDrawable(R.drawable.finger5);
            mDrawable5.setBounds(0, 240,60, 300);
            mDrawable6=c.getResources().getDrawable(R.drawable.finger6);
            mDrawable6.setBounds(0, 300,60, 360);
            mDrawable7=c.getResources().getDrawable(R.drawable.finger7);
            mDrawable7.setBounds(0, 360,60, 420);           
            mDrawable8=c.getResources().getDrawable(R.drawable.finger8);
            mDrawable8.setBounds(0, 420, 60,480);
            // The pen highlight starts visible, to match b1 starting true.
            mDrawable11=c.getResources().getDrawable(R.drawable.finger11);
            mDrawable11.setBounds(0,0,60, 60);
            // bounds at 2222 keep a drawable off screen (hidden)
            mDrawable21=c.getResources().getDrawable(R.drawable.finger21);
            mDrawable21.setBounds(2222,2222,2224,2224);
            mDrawable31=c.getResources().getDrawable(R.drawable.finger31);
            mDrawable31.setBounds(2222,2222,2224,2224);
            mDrawable41=c.getResources().getDrawable(R.drawable.finger41);
            mDrawable41.setBounds(2222,2222,2224,2224);
            // Width icons start off screen; slot 5 moves them onto slots 0–6.
            mDrawableG1=c.getResources().getDrawable(R.drawable.fingergg1);
            mDrawableG2=c.getResources().getDrawable(R.drawable.fingergg2);
            mDrawableG3=c.getResources().getDrawable(R.drawable.fingergg3);
            mDrawableG4=c.getResources().getDrawable(R.drawable.fingergg4);
            mDrawableG5=c.getResources().getDrawable(R.drawable.fingergg5);
            mDrawableG6=c.getResources().getDrawable(R.drawable.fingergg6);
            mDrawableG7=c.getResources().getDrawable(R.drawable.fingergg7);
            mDrawableG1.setBounds(2222,2222,2224,2224);
            mDrawableG2.setBounds(2222,2222,2224,2224);
            mDrawableG3.setBounds(2222,2222,2224,2224);
            mDrawableG4.setBounds(2222,2222,2224,2224);
            mDrawableG5.setBounds(2222,2222,2224,2224);
            mDrawableG6.setBounds(2222,2222,2224,2224);
            mDrawableG7.setBounds(2222,2222,2224,2224);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            
        }

        /**
         * Draws the committed bitmap, then the stroke still under the finger, then the toolbar.
         * Later draws cover earlier ones: highlights cover icons, the width menu covers both, and
         * the toolbar covers any stroke beneath it.
         */
        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(0x00000000);

            mBitmapPaint.setAntiAlias(true);
            canvas.drawBitmap( mBitmap, 0, 0, mBitmapPaint);
            // The in-progress stroke is drawn straight to the view with the current paint; it only
            // reaches mBitmap in touch_up.
            canvas.drawPath(mPath, mPaint);
            mDrawable1.draw(canvas);
            mDrawable2.draw(canvas);
            mDrawable3.draw(canvas);
            mDrawable8.draw(canvas);
            mDrawable4.draw(canvas);
            mDrawable5.draw(canvas);
            mDrawable6.draw(canvas);
            mDrawable7.draw(canvas);
            mDrawable11.draw(canvas);
            mDrawable21.draw(canvas);
            mDrawable31.draw(canvas);
            mDrawable41.draw(canvas);
            mDrawableG1.draw(canvas);
            mDrawableG2.draw(canvas);
            mDrawableG3.draw(canvas);
            mDrawableG4.draw(canvas);
            mDrawableG5.draw(canvas);
            mDrawableG6.draw(canvas);
            mDrawableG7.draw(canvas);
        }
        
        private float mX, mY;
        // True while the finger went down on the toolbar; such a touch draws nothing.
        private boolean mToolbarTouch;
        
        
               /**
                * Starts a new stroke at the touch point. reset drops any leftover segments before
                * the new move.
                */
               private void touch_start(float x, float y) {
            mPath.reset();
            mPath.moveTo(x, y);
            mX = x;
            mY = y;
        }
        /**
         * Each accepted move adds a quadratic curve that uses the last touch as its control point
         * and ends halfway to the new touch, which smooths the line. Example: with last (10,10)
         * and new (20,14), dx is 10 and passes the tolerance, the curve ends at (15,12), and
         * (20,14) becomes the last point. A move to (12,11) from (10,10) is ignored.
         */
        private void touch_move(float x, float y) {
            float dx = Math.abs(x - mX);
            float dy = Math.abs(y - mY);
            if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
                mPath.quadTo(mX, mY, (x + mX)/2, (y + mY)/2);
                mX = x;
                mY = y;
            }
        }
        /**
         * quadTo stops halfway, so this line finishes the stroke at the last recorded point before
         * it is committed to the bitmap.
         */
        private void touch_up() {
            mPath.lineTo(mX, mY);
            // commit the path to our offscreen
            mCanvas.drawPath(mPath, mPaint);
            // kill this so we don't double draw
            mPath.reset();
        }
        
        /**
         * Returning true claims the gesture, so the move and up events keep arriving. On finger
         * down the toolbar is checked first, and the drawing steps at the end only act when the
         * down missed the toolbar column.
         */
        @Override 
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            
            // Slots use strict bounds. A down exactly on a border, such as y = 60, runs no slot
            // action but still counts as a toolbar touch and draws nothing.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:

                	
                	
                      // Slot 0 (pen). In width mode it picks width 3. Otherwise it clears the
                      // filter and transfer mode and restores opaque alpha for plain strokes, then
                      // moves the highlight here.
                      if(x<60 && y<60)    {
   	                	 // Closing the width menu hides the seven width icons, brings back the
   	                	 // save icon and restores the highlight that b1–b4 mark. Slots 1–6 repeat
   	                	 // this block, differing only in the width.
   	                	 if (muestragrosores==true){
   	                		
   	                		 muestragrosores=false;
   	                		   mDrawableG1.setBounds(2222,2222,2224,2224);
                               mDrawableG2.setBounds(2222,2222,2224,2224);
                               mDrawableG3.setBounds(2222,2222,2224,2224);
                               mDrawableG4.setBounds(2222,2222,2224,2224);
                               mDrawableG5.setBounds(2222,2222,2224,2224);
                               mDrawableG6.setBounds(2222,2222,2224,2224);
                               mDrawableG7.setBounds(2222,2222,2224,2224);
                               mDrawable8.setBounds(0, 420, 60,480);
                     
                               if (b1==true) mDrawable11.setBounds(0, 0,60,60);
                               if (b2==true) mDrawable21.setBounds(0, 60,60,120);
                               if (b3==true) mDrawable31.setBounds(0, 120,60, 180);
                               if (b4==true) mDrawable41.setBounds(0, 180,60, 240);
                               
                               // The seven widths run 3, 6, 9, 12, 15, 18 and 24 from slot 0 down
                               // to slot 6.
                               mPaint.setStrokeWidth(3);

                               }
   	                	 else{
   	                		     b1=true; b2=false;b3=false;b4=false;
                            	  // Dropping the transfer mode also leaves eraser mode.
                            	  mPaint.setXfermode(null); 
                            	  mPaint.setAlpha(0xFF); 
                            	  mPaint.setMaskFilter(null);
                       
                       mDrawable11.setBounds(0, 0,60, 60);
                       mDrawable21.setBounds(2222,2222,2224,2224);
                       mDrawable31.setBounds(2222,2222,2224,2224);
                       mDrawable41.setBounds(2222,2222,2224,2224);
                       
   	                	 }
   	                
   	      
   	                                                
   	                	
   	                	 
                      }
                    // Slot 1. In width mode it picks width 6. Otherwise it selects blur mode and
                    // toggles the blur filter, so a second tap turns the blur off while b2 and its
                    // highlight stay on.
                    if(x<60 && (y>60 && y<120))    {
   	                	 
                    	if (muestragrosores==true){
   	                		
   	                		 muestragrosores=false;
   	                		   mDrawableG1.setBounds(2222,2222,2224,2224);
                               mDrawableG2.setBounds(2222,2222,2224,2224);
                               mDrawableG3.setBounds(2222,2222,2224,2224);
                               mDrawableG4.setBounds(2222,2222,2224,2224);
                               mDrawableG5.setBounds(2222,2222,2224,2224);
                               mDrawableG6.setBounds(2222,2222,2224,2224);
                               mDrawableG7.setBounds(2222,2222,2224,2224);
                               mDrawable8.setBounds(0, 420, 60,480);
                     
                               if (b1==true) mDrawable11.setBounds(0, 0,60,60);
                               if (b2==true) mDrawable21.setBounds(0, 60,60,120);
                               if (b3==true) mDrawable31.setBounds(0, 120,60, 180);
                               if (b4==true) mDrawable41.setBounds(0, 180,60, 240);
                               

                   	         mPaint.setStrokeWidth(6);

                               }
   	                	 else{
   	                		b1=false; b2=true;b3=false;b4=false;
                 	     mPaint.setXfermode(null); 
                    	 mPaint.setAlpha(0xFF); 
                    	 // Compared against the shared mBlur by reference, so any other filter,
                    	 // emboss included, is replaced by blur.
                    	 if (mPaint.getMaskFilter() != mBlur) {
                    		 mPaint.setMaskFilter(mBlur);
                    	 } else {
                    		 mPaint.setMaskFilter(null);
                    	 }
                    	 mDrawable21.setBounds(0, 60,60, 120);
                    	 mDrawable11.setBounds(2222,2222,2224,2224);
                         mDrawable31.setBounds(2222,2222,2224,2224);
                         mDrawable41.setBounds(2222,2222,2224,2224);
                    	    }
                    
                    }
                    // Slot 2. In width mode it picks width 9. Otherwise it selects emboss and
                    // toggles mEmboss the same way slot 1 toggles blur.
                    if(x<60 && (y>120 && y<180))    {
   	                	 
                    	if (muestragrosores==true){
   	                		
   	                		 muestragrosores=false;
   	                		   mDrawableG1.setBounds(2222,2222,2224,2224);
                               mDrawableG2.setBounds(2222,2222,2224,2224);
                               mDrawableG3.setBounds(2222,2222,2224,2224);
                               mDrawableG4.setBounds(2222,2222,2224,2224);
                               mDrawableG5.setBounds(2222,2222,2224,2224);
                               mDrawableG6.setBounds(2222,2222,2224,2224);
                               mDrawableG7.setBounds(2222,2222,2224,2224);
                               mDrawable8.setBounds(0, 420, 60,480);
                     
                               if (b1==true) mDrawable11.setBounds(0, 0,60,60);
                               if (b2==true) mDrawable21.setBounds(0, 60,60,120);
                               if (b3==true) mDrawable31.setBounds(0, 120,60, 180);
                               if (b4==true) mDrawable41.setBounds(0, 180,60, 240);
                               
                               mPaint.setStrokeWidth(9);
                               }
   	                	 else{
   	                		 b1=false; b2=false;b3=true;b4=false;
                        mPaint.setXfermode(null); 
               	        mPaint.setAlpha(0xFF); 
               	        if (mPaint.getMaskFilter() != mEmboss) {
    		                mPaint.setMaskFilter(mEmboss);
               	        } else {
               	        	mPaint.setMaskFilter(null);
               	        		}
               	        mDrawable31.setBounds(0, 120,60, 180); 
                    	 	mDrawable21.setBounds(2222,2222,2224,2224);
                    	 	mDrawable11.setBounds(2222,2222,2224,2224);
                    	 	mDrawable41.setBounds(2222,2222,2224,2224);
                    
                    	    }
                    }
                    // Slot 3. In width mode it picks width 12. Otherwise it sets eraser mode and
                    // leaves the mask filter as it was.
                    if(x<60 && (y>180 && y<240))    {
   	                	 
                    	if (muestragrosores==true){
   	                		
   	                		 muestragrosores=false;
   	                		   mDrawableG1.setBounds(2222,2222,2224,2224);
                               mDrawableG2.setBounds(2222,2222,2224,2224);
                               mDrawableG3.setBounds(2222,2222,2224,2224);
                               mDrawableG4.setBounds(2222,2222,2224,2224);
                               mDrawableG5.setBounds(2222,2222,2224,2224);
                               mDrawableG6.setBounds(2222,2222,2224,2224);
                               mDrawableG7.setBounds(2222,2222,2224,2224);
                               mDrawable8.setBounds(0, 420, 60,480);
                     
                               if (b1==true) mDrawable11.setBounds(0, 0,60,60);
                               if (b2==true) mDrawable21.setBounds(0, 60,60,120);
                               if (b3==true) mDrawable31.setBounds(0, 120,60, 180);
                               if (b4==true) mDrawable41.setBounds(0, 180,60, 240);
                               
                               mPaint.setStrokeWidth(12);
                               }
   	                	 else{
   	                		b1=false; b2=false;b3=false;b4=true;
                    mPaint.setXfermode(null);
           	        mPaint.setAlpha(0xFF);
           	        // eraser: strokes clear the bitmap
           	        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
           	        mDrawable41.setBounds(0,180,60, 240);
        	        mDrawable21.setBounds(2222,2222,2224,2224);
        	        mDrawable31.setBounds(2222,2222,2224,2224);
        	        mDrawable11.setBounds(2222,2222,2224,2224);
                    
                    	    }
                    }
                    
                    // Slot 4. In width mode it picks width 15. Otherwise it opens ColorPicker with
                    // request code 4; the paint is not changed here, and the chosen colour arrives
                    // later in onActivityResult.
                    if(x<60 && (y>240 && y<300))    {
   	                	 
                    	if (muestragrosores==true){
   	                		
   	                		 muestragrosores=false;
   	                		   mDrawableG1.setBounds(2222,2222,2224,2224);
                               mDrawableG2.setBounds(2222,2222,2224,2224);
                               mDrawableG3.setBounds(2222,2222,2224,2224);
                               mDrawableG4.setBounds(2222,2222,2224,2224);
                               mDrawableG5.setBounds(2222,2222,2224,2224);
                               mDrawableG6.setBounds(2222,2222,2224,2224);
                               mDrawableG7.setBounds(2222,2222,2224,2224);
                               mDrawable8.setBounds(0, 420, 60,480);
                     
                               if (b1==true) mDrawable11.setBounds(0, 0,60,60);
                               if (b2==true) mDrawable21.setBounds(0, 60,60,120);
                               if (b3==true) mDrawable31.setBounds(0, 120,60, 180);
                               if (b4==true) mDrawable41.setBounds(0, 180,60, 240);
                               
                               mPaint.setStrokeWidth(15);
                               }
   	                	 else{
                  Intent i = new Intent(FingerPaint.this, ColorPicker.class);
                   i.putExtra("boton", 4);
                   FingerPaint.this.startActivityForResult(i,4);
                   // The same fade animation is used for both the entering and the leaving screen.
                   overridePendingTransition(R.anim.fade, R.anim.fade);

                    	    }
                    }
                    
                    // Slot 5. In width mode it picks width 18. Otherwise it opens the width menu
                    // over slots 0–6 and hides the mode highlights and the save icon.
                    if(x<60 && (y>300 && y<360))    {
   	                  	  	
                    	if (muestragrosores==true){
   	                		
   	                		 muestragrosores=false;
   	                		   mDrawableG1.setBounds(2222,2222,2224,2224);
                               mDrawableG2.setBounds(2222,2222,2224,2224);
                               mDrawableG3.setBounds(2222,2222,2224,2224);
                               mDrawableG4.setBounds(2222,2222,2224,2224);
                               mDrawableG5.setBounds(2222,2222,2224,2224);
                               mDrawableG6.setBounds(2222,2222,2224,2224);
                               mDrawableG7.setBounds(2222,2222,2224,2224);
                               mDrawable8.setBounds(0, 420, 60,480);
                     
                               if (b1==true) mDrawable11.setBounds(0, 0,60,60);
                               if (b2==true) mDrawable21.setBounds(0, 60,60,120);
                               if (b3==true) mDrawable31.setBounds(0, 120,60, 180);
                               if (b4==true) mDrawable41.setBounds(0, 180,60, 240);
                               
                               mPaint.setStrokeWidth(18);
                               }
   	                	 else{
   	                		// show the stroke width menu
   	                		muestragrosores=true;
   	                		mDrawableG1.setBounds(0, 0,60, 60);
   	                	  	mDrawableG2.setBounds(0, 60,60, 120);
   	                	  	mDrawableG3.setBounds(0, 120,60, 180);
   	                	  	mDrawableG4.setBounds(0, 180,60, 240);
   	                	  	mDrawableG5.setBounds(0, 240,60, 300);
   	                	  	mDrawableG6.setBounds(0, 300,60, 360);
   	                	  	mDrawableG7.setBounds(0, 360,60, 420);
                           mDrawable11.setBounds(2222,2222,2224,2224);
                           mDrawable21.setBounds(2222,2222,2224,2224);
                           mDrawable31.setBounds(2222,2222,2224,2224);
                           mDrawable41.setBounds(2222,2222,2224,2224);
                           // The save slot still reacts while its icon is hidden, because the
                           // block for y 420–480 does not check muestragrosores.
                           mDrawable8.setBounds(2222,2222,2224,2224);
                     
                    	    }
                 
                    }
                    
                    // Slot 6. In width mode it picks width 24. Otherwise it discards every stroke
                    // and returns to plain pen mode, keeping the current width and colour.
                    if(x<60 && (y>360 && y<420))    {
   	                	 
                    	if (muestragrosores==true){
   	                		
   	                		 muestragrosores=false;
   	                		   mDrawableG1.setBounds(2222,2222,2224,2224);
                               mDrawableG2.setBounds(2222,2222,2224,2224);
                               mDrawableG3.setBounds(2222,2222,2224,2224);
                               mDrawableG4.setBounds(2222,2222,2224,2224);
                               mDrawableG5.setBounds(2222,2222,2224,2224);
                               mDrawableG6.setBounds(2222,2222,2224,2224);
                               mDrawableG7.setBounds(2222,2222,2224,2224);
                               mDrawable8.setBounds(0, 420, 60,480);
                     
                               if (b1==true) mDrawable11.setBounds(0, 0,60,60);
                               if (b2==true) mDrawable21.setBounds(0, 60,60,120);
                               if (b3==true) mDrawable31.setBounds(0, 120,60, 180);
                               if (b4==true) mDrawable41.setBounds(0, 180,60, 240);
                               
                               mPaint.setStrokeWidth(24);
                               }
   	                	 else{
   	                		 // clear the drawing with a fresh bitmap of the same size
   	                		 mBitmap = Bitmap.createBitmap(mBitmap.getWidth(), mBitmap.getHeight(), Bitmap.Config.ARGB_8888);
   	                		  // mCanvas has to be rebuilt, because the old one still draws into
   	                		  // the discarded bitmap.
   	                		  mCanvas = new Canvas(mBitmap);
   	                		  mPath = new Path();
   	                		 mBitmapPaint = new Paint(Paint.DITHER_FLAG);
   	                		 b1=true; b2=false;b3=false;b4=false;
   	                		 mPaint.setXfermode(null); 
   	                	  	 mPaint.setAlpha(0xFF); 
   	                	 	 mPaint.setMaskFilter(null);
   	                 	 	 mDrawable11.setBounds(0,0,60, 60);
   	                 	 	 mDrawable21.setBounds(2222,2222,2224,2224);
	                		 mDrawable31.setBounds(2222,2222,2224,2224);
	                		 mDrawable41.setBounds(2222,2222,2224,2224);
                    	    }
                   
                    }
                    // The do-while raises the counter before its first test, so the search starts
                    // at Draw1.jpg. For example, with Draw1 and Draw2 present it stops at 3 and
                    // writes Draw3.jpg.
                    if(x<60 && (y>420 && y<480)) {  
                    	ncapture=0;
                    	  
                    	
                  	  // Saves go to the shared pictures folder on external storage; mkdirs below
                  	  // creates it when needed.
                  	  File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                      String filename = "Draw"+ncapture + ".jpg";
                      File imageFile= new File(path,filename);
                    // find the first free file name
                    do {
                    	ncapture++;
                    	filename = "Draw"+ncapture + ".jpg";
                    	imageFile= new File(path,filename);
                        
  					} while (imageFile.exists());

                    // A failure to create, write or close the file lands in the catch and is
                    // reported with a toast. The bitmap itself is left untouched.
                    try {
                        path.mkdirs();                
                        FileOutputStream out = new FileOutputStream(imageFile);
                        try {
                            // JPEG keeps no alpha channel, so areas never drawn on lose their
                            // transparency in the saved file.
                            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100,out);
                            out.flush(); 
                        } finally {
                            // close runs in finally, so the stream is released even when compress
                            // or flush throws.
                            out.close();  
                        }
                      // The toast shows the full path of the written file.
                      Toast.makeText(FingerPaint.this, imageFile+"  saved to sdcard",Toast.LENGTH_LONG).show();
                        // Asks the media scanner to index the new file. The completion callback
                        // does nothing.
                        MediaScannerConnection.scanFile(FingerPaint.this, new String[] { imageFile
                                .toString() }, null,
                                new MediaScannerConnection.OnScanCompletedListener() {
                                    @Override
                                    public void onScanCompleted(String path, Uri uri) {
                                    }
                        });
                    } catch (Exception e) {
                        e.printStackTrace(); 
                      Toast.makeText(FingerPaint.this, "no sdcard founded",Toast.LENGTH_LONG).show();
                                   

                }         
                   
                                     }
                    // Only a touch off the toolbar begins a path that ACTION_UP will commit.
                    mToolbarTouch = x<60 && y<480;
                    // A toolbar down leaves the previous path untouched, and touch_up is skipped,
                    // so nothing is committed for it.
                    if (!mToolbarTouch) touch_start(x, y);
                    invalidate();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // mToolbarTouch keeps the value set on the last down, so the whole gesture is
                    // treated the same way.
                    if (!mToolbarTouch) touch_move(x, y);
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    if (!mToolbarTouch) touch_up();
                    invalidate();
                    break;
            }
            return true;
        }
    }
  
    
    
    /**
     * requestCode is not consulted; the colour depends on resultCode alone.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      
    	// The colour table holds 60 triples, and ColorPicker counts its rows from
    	// RESULT_FIRST_USER, so resultCode lies between 1 and 60; a cancel changes nothing.
    	// Example: resultCode 3 reads Colores[6..8], giving 128, 128, 0. Color.rgb makes the
    	// colour opaque.
    	if (resultCode < RESULT_FIRST_USER) return;
    	// The index is three times the zero-based row. For example, resultCode 60 reads
    	// Colores[177..179], giving 255, 255, 255.
    	RR=Colores[(resultCode-1)*3];
		  GG=Colores[(resultCode-1)*3+1];
	  	  BB=Colores[(resultCode-1)*3+2];
	  	  mPaint.setColor(Color.rgb(RR,GG,BB));
    }
}
