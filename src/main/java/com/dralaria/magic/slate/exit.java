/*
 * Shows the exit layout and closes itself two seconds later by posting a delayed message to its
 * own handler.
 */
package com.dralaria.magic.slate;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * Exit screen: shown after the menu closes, then closes itself, the way SplashScreen times its
 * own screen.
 */
public class exit extends Activity {

	private static final int STOPEXIT = 0;
	/**
	 * Delay in milliseconds before the screen finishes.
	 */
	private static final long EXITTIME = 2000;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exitpantalla);

		Message msg = new Message();
		msg.what = STOPEXIT;
		exitHandler.sendMessageDelayed(msg, EXITTIME);
	}

	/**
	 * Built along with the activity on the main thread, so its messages run on that thread's
	 * looper. STOPEXIT is the only code it acts on.
	 */
	private Handler exitHandler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case STOPEXIT:
				finish();
				break;
			}
			super.handleMessage(msg);
		}
	};
}
