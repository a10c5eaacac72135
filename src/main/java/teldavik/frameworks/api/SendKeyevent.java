/*
 * Loads the keyevent native library at class load and exposes send_keyevent, which hands an
 * integer key value to it.
 */
package teldavik.frameworks.api;

public class SendKeyevent {

	private static final String TAG = "VirtualKeyJni";

	static{
		try{
			Common.LOGD(TAG, "Tryingto load libkeyevent.so");
			System.loadLibrary("keyevent");
		} catch (UnsatisfiedLinkError ule) {
			Common.LOGE(TAG, "WARING:Could not load libkeyevent.so");
		}
	}

	public static native void send_keyevent(int value);
}
