/*
 * Loads the gpio_jni native library at class load and exposes one native call, gpio_control,
 * taking a port and a value.
 */
package teldavik.frameworks.api;

import android.util.Log;

public class GpioNative {
	static final String TAG = "GpioNativeJni";
	static {
		try {
			Log.d(TAG, "Tryingto load gpio_jni.so");
			System.loadLibrary("gpio_jni");
		} catch (UnsatisfiedLinkError ule) {
			Log.e(TAG, "WARING:could not load libgpio_jni.so");
		}
	}
	public static native int gpio_control(int port, int value);
}
