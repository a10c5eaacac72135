/*
 * Plays tones through the chimed_jni native library; beep and click are fixed presets of
 * nchime_user_def.
 */
package teldavik.frameworks.api;

import android.util.Log;

public class ChimeNative {
	static final String TAG = "ChimeNativeJni";
	static {
		try {
			Log.d(TAG, "Tryingto load libchimed_jni.so");
			System.loadLibrary("chimed_jni");
		} catch (UnsatisfiedLinkError ule) {
			Log.e(TAG, "WARING:could not load libchimed_jni.so");
		}
	}
	public native static int nchime_user_def(int freq, int msDuration, int delay,
			int freq_count, int offset, int beat_count);

	public static int beep() {
		// Arguments in order: freq 400, msDuration 20, delay 300, freq_count 50, offset 300,
		// beat_count 1.
		return nchime_user_def(400, 20, 300, 50, 300, 1);
	}
	public static int click() {
		return nchime_user_def(1760, 2, 2, 62, 2, 1);
	}
}
