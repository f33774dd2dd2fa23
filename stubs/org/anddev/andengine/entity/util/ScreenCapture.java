/* Stand-in for AndEngine (GLES1), written from this app's calls: no renderer, nothing is drawn. */
package org.anddev.andengine.entity.util;

import android.graphics.Bitmap;

import java.io.FileOutputStream;

import org.anddev.andengine.entity.Entity;

/** With nothing rendered, the capture is a plain image of the asked size. */
public class ScreenCapture extends Entity {
	public interface IScreenCaptureCallback {
		public void onScreenCaptured(final String pFilePath);
		public void onScreenCaptureFailed(final String pFilePath, final Exception pException);
	}

	public void capture(final int pWidth, final int pHeight, final String pFilePath, final IScreenCaptureCallback pCallback) {
		try {
			final Bitmap bitmap = Bitmap.createBitmap(pWidth, pHeight, Bitmap.Config.ARGB_8888);
			final FileOutputStream out = new FileOutputStream(pFilePath);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.close();
			pCallback.onScreenCaptured(pFilePath);
		} catch (final Exception e) {
			pCallback.onScreenCaptureFailed(pFilePath, e);
		}
	}
}
