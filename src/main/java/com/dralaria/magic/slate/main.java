/*
 * Shows the main menu and opens one of four activities from its buttons. The Back key closes this
 * menu and opens the exit activity in its place.
 */
package com.dralaria.magic.slate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

public class main extends Activity {

	protected boolean _active = true;
	protected String Idioma= "ENGLISH";
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// The four Intents are built once here and reused on every click; each click starts its
		// target with no extras.
		final Intent iFingerPaint = new Intent(this, FingerPaint.class);
		final Intent iMagicSlate = new Intent(this, Magicslate.class);
		final Intent iFx = new Intent(this, Fx.class);
		final Intent iPhysics = new Intent(this, Physics.class);
			
		Button buttonFingerPaint = (Button) findViewById(R.id.buttonfinger);
		Button buttonMagicSlate = (Button) findViewById(R.id.buttonart);
		Button buttonFx = (Button) findViewById(R.id.buttonfx);
		Button buttonPhysics = (Button) findViewById(R.id.buttonphysics);
		
		buttonFingerPaint.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				startActivity(iFingerPaint);
			}
		});
		
		buttonMagicSlate.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				startActivity(iMagicSlate);
			}
		});

   	 	buttonFx.setOnClickListener(new OnClickListener() {
   	 		public void onClick(View v) {
   	 			startActivity(iFx);
   	 		}
   	 	});
   	 	
   	 	buttonPhysics.setOnClickListener(new OnClickListener() {
   	 		public void onClick(View v) {
   	 			startActivity(iPhysics);
   	 		}
   	 	});
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {   
	    // Only the press counts, so this runs once and not again on release.
	    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
	    	// Finishing before starting the exit activity takes this menu off the back stack.
	    	// Returning true consumes the key, so the default Back handling does not also run.
	    	finish();
	    	Intent intentA = new Intent(this,exit.class);
	    	startActivity(intentA);
	        return true;
	    } 
	    return super.onKeyDown(keyCode, event);
	}	
}
