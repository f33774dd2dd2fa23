/* Stand-in for AndEngine (GLES1), written from this app's calls: no renderer, nothing is drawn. */
package org.anddev.andengine.ui.activity;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.options.WakeLockOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;

/**
 * Loads engine, resources and scene on create, shows a plain view that hands its touches to the
 * scene, and ticks the engine on the main thread about 60 times a second while resumed.
 */
public abstract class BaseGameActivity extends Activity {
	private static final long TICK_MILLISECONDS = 16;

	protected Engine mEngine;
	protected View mRenderSurfaceView;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private long mLastTick;
	private final Runnable mTick = new Runnable() {
		public void run() {
			final long now = SystemClock.uptimeMillis();
			BaseGameActivity.this.mEngine.onUpdate((now - BaseGameActivity.this.mLastTick) / 1000f);
			BaseGameActivity.this.mLastTick = now;
			BaseGameActivity.this.mHandler.postDelayed(this, TICK_MILLISECONDS);
		}
	};

	public abstract Engine onLoadEngine();
	public abstract void onLoadResources();
	public abstract Scene onLoadScene();
	public abstract void onLoadComplete();

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		this.mEngine = this.onLoadEngine();
		if (this.mEngine.getEngineOptions().getWakeLockOptions() == WakeLockOptions.SCREEN_ON) {
			this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		// Resources, scene and onLoadComplete all run here in onCreate, while AndEngine defers
		// them to the first resume with window focus.
		this.onLoadResources();
		this.mEngine.setScene(this.onLoadScene());
		this.mRenderSurfaceView = new View(this);
		this.mRenderSurfaceView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
				return BaseGameActivity.this.mEngine.onTouch(pMotionEvent.getAction(), pMotionEvent.getX(), pMotionEvent.getY(), pView.getWidth(), pView.getHeight());
			}
		});
		this.setContentView(this.mRenderSurfaceView);
		this.onLoadComplete();
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.mLastTick = SystemClock.uptimeMillis();
		this.mHandler.postDelayed(this.mTick, TICK_MILLISECONDS);
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.mHandler.removeCallbacks(this.mTick);
	}

	/** The engine updates on the main thread here, so the runnable runs there after the current event. */
	public void runOnUpdateThread(final Runnable pRunnable) {
		this.mHandler.post(pRunnable);
	}

	protected boolean enableAccelerometerSensor(final IAccelerometerListener pAccelerometerListener) {
		final SensorManager sensorManager = (SensorManager) this.getSystemService(SENSOR_SERVICE);
		return sensorManager.registerListener(new SensorEventListener() {
			public void onSensorChanged(final SensorEvent pSensorEvent) {
				pAccelerometerListener.onAccelerometerChanged(new AccelerometerData(pSensorEvent.values));
			}

			public void onAccuracyChanged(final Sensor pSensor, final int pAccuracy) {
			}
		}, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
	}
}
