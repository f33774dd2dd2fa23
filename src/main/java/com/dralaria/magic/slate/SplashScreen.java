package com.dralaria.magic.slate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

public class SplashScreen extends Activity {

	private static final int STOPSPLASH = 0;
	private static final long SPLASHTIME = 3000;	//tweak this to watch the splash screen longer
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Toast.makeText(this, "Released by sample_uploader", Toast.LENGTH_LONG).show();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		
		Message msg = new Message();
		msg.what = STOPSPLASH;
		// Posted to the main-thread handler, so the switch to main happens 3000 ms after onCreate.
		splashHandler.sendMessageDelayed(msg, SPLASHTIME);
		
	}
	
	/**
	 * A splash left with Back, or recreated by a rotation, drops its pending switch, so main opens
	 * only from the splash that is still shown.
	 */
	@Override
	protected void onDestroy() {
		splashHandler.removeMessages(STOPSPLASH);
		super.onDestroy();
	}
	
    /**
     * Created during construction on the main thread, so handleMessage runs on the UI thread,
     * where starting an activity is allowed.
     */
    private Handler splashHandler = new Handler() {
    	
    	public void handleMessage(Message msg) {	
    		switch (msg.what) {
    		case STOPSPLASH:	
    			Intent intentA = new Intent(SplashScreen.this,main.class);
    	        Bundle bun = new Bundle();
    	        Bundle buni = new Bundle();
    	        // Both bundles are merged into one set of extras. main receives int POSICIONINT =
    	        // 0 and string POSICION = "0".
    	        bun.putInt("POSICIONINT",  0);
    	        buni.putString("POSICION", "0");
    	        intentA.putExtras(bun);
    	        intentA.putExtras(buni);
    			// Finishing first takes the splash off the back stack, so Back from main never
    			// returns here.
    			finish();
    			SplashScreen.this.startActivity(intentA);
    			break;
    		}
    		super.handleMessage(msg);
    	}    	
    };
}
