/*
 * Loads the calibration native library once, when the class is first used, and exposes three
 * native calibration calls. drawCross hands a cross index to the listener given at construction.
 */
package teldavik.frameworks.api;

import android.util.Log;

public class Calibration {

	protected static final String TAG = "Calibration";
	protected onDrawListen mDrawListen;

	public interface onDrawListen {
		void onDraw(int cross);
	}

	public Calibration(onDrawListen listen) {
		mDrawListen = listen;
	}

	public void drawCross(int cross) {
		// The listener is stored as given, so a null one makes this call throw
		// NullPointerException.
		mDrawListen.onDraw(cross);
	}
	static {
		try {
			Log.d(TAG, "Trying to load libcalibration.so");
			System.loadLibrary("calibration");
		} catch (UnsatisfiedLinkError ule) {
			Log.e(TAG, "WARING:could not load libcalibration.so");
		}
	}

	public void tsCalibration() {
		ts_calibration();
	}

	public void tsPause() {
		ts_pause();
	}

	public void tsSave() {
		ts_save();
	}

	native int ts_calibration();
	native void ts_pause();
	native void ts_save();
}
