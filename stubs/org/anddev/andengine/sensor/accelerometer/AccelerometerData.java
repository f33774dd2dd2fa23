/* Stand-in for AndEngine (GLES1), written from this app's calls: no renderer, nothing is drawn. */
package org.anddev.andengine.sensor.accelerometer;

/** One accelerometer reading, in m/s2 along the device axes. */
public class AccelerometerData {
	private final float[] mValues;

	public AccelerometerData(final float[] pValues) {
		this.mValues = pValues;
	}

	public float getX() {
		return this.mValues[0];
	}

	public float getY() {
		return this.mValues[1];
	}
}
