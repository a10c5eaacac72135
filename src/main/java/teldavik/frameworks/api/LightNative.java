/*
 * Forwards a light level to the Light_jni native library, which is loaded when the class is first
 * used.
 */
package teldavik.frameworks.api;

import android.util.Log;

/**
 * Sends light setting commands to the hardware.
 * 
 */
public class LightNative {
	static final String TAG = "LightNativeJni";

	public static final int BRIGHTNESS_MODE_USER = 0;
	public static final int LIGHT_FLASH_NONE = 0;
	static {
		try {
			Log.d(TAG, "Tryingto loadLightNative_jni.so");
			System.loadLibrary("Light_jni");
		} catch (UnsatisfiedLinkError ule) {
			Log.e(TAG, "WARING:could not load libgpio_jni.so");
		}
	}

	public static void setLight(int brightness) {
		// Levels outside 0..255 are dropped without error, so 300 or -1 never reach the native
		// call. Calling setLight_native directly skips this check.
		if (brightness < 0)
			return;
		if (brightness > 255)
			return;
		setLight_native(brightness);
	}
	public static native int setLight_native(int brightness);
}
