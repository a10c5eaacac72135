/*
 * Static wrappers over the CheckStd_jni native library for video input detection and picture
 * settings: open and close, read signal and mode, select and compare the input source, and set the
 * preview window, camera type and picture values. Brightness and hue pass through a half swap in
 * both directions, so a value that is set and then read back comes out unchanged. If loading the
 * library fails, only a log line is written, and the first native call then throws
 * UnsatisfiedLinkError.
 */
package teldavik.frameworks.api;

public class CheckStd {
	final static String TAG = "CheckStdJni";
	public static final int CVBS_INPUT = 0;
	public static final int CVBS_PHONELINK_INPUT = 2;
	public static final int YPrPb_INPUT = 1;
	static {
		try {
			Common.LOGD(TAG, "Trying" +
					"to load CheckStd_jni.so");
			System.loadLibrary("CheckStd_jni");
		} catch (UnsatisfiedLinkError ule) {
			Common.LOGE(TAG, "WARING:could not load CheckStd_jni.so");
		}
	}
	public static int Bootcomplete() {
		return checkstd_bootcomplete();
	}



	/***
	 *
	 *
	 * @return  true when the native camera-over state is non-zero
	 */
	public static boolean CameraInOver() {
		// Any non-zero native result counts as true, negative values included.
		if(checkstd_camera_over() != 0) {
			return true;
		} else {
			return false;
		}
	}

	public static int Close() {
		return checkstd_close();
	}

	public static int GetBrightnes() {
		int value = checkstd_getbrightnes();
		// Swaps the two halves of the 0..255 range: a native 100 becomes 228, and a native 200
		// becomes 72.
		if (value <= 127) {
			value = value + 128;
		} else {
			value = value - 128;
		}
		return value;
	}

	public static int GetContrastl() {
		return checkstd_getcontrast();
	}

	public static int GetHue() {
		int value = checkstd_gethue();
		// Same half swap as GetBrightnes, and the inverse of the one in SetHue.
		if (value <= 127) {
			value = value + 128;
		} else {
			value = value - 128;
		}
		return value;
	}



	/***
	 *
	 * @return.  -1 on error, else the current video mode
	 */

	public static int GetMode() {
		return checkstd_getstd();
	}


	/***
	 *
	 * @return.  -1 on error
	 * 		0:input signal  1:no signal
	 */
	public static int GetSignal() {
		return checkstd_getsignal();
	}

	public static int Open() {
		return checkstd_open();
	}

	public static int SetBrightnes(int value) {
		// Applies the half swap before the native call, so 100 is sent as 228, and GetBrightnes
		// turns 228 back into 100.
		if (value <= 127) {
			value = value + 128;
		} else if (value > 127) {
			value = value - 128;
		} else {
			value = 0;
		}
		return checkstd_setbrightnes(value);
	}

	public static int SetContrast(int value) {
		return checkstd_setcontrast(value);
	}

	public static int SetHue(int value) {
		if (value <= 127) {
			value = value + 128;
		} else {
			value = value - 128;
		}
		return checkstd_sethue(value);
	}

	public static int SetPeview(int startX, int startY, int width, int height) {
		return checkstd_setpreview(startX, startY, width, height);
	}

	public static int SetType(int value) {
		return checkstd_setcameratype(value);
	}

	private static native int checkstd_bootcomplete();

	private static native int checkstd_camera_over();
	private static native int checkstd_close();
	private static native int checkstd_getbrightnes();
	private static native int checkstd_getcontrast();
	private static native int checkstd_gethue();
	private static native int checkstd_getsignal();
	private static native int checkstd_getsource();

	private static native int checkstd_getstd();
	private static native int checkstd_open();

	private static native int checkstd_setbrightnes(int value);

	private static native int checkstd_setcameratype(int value);

	private static native int checkstd_setcontrast(int contrast);

	private static native int checkstd_sethue(int value);

	private static native int checkstd_setpreview(int startX, int startY, int width, int height);

	private static native int checkstd_setsource(int input);

	public static boolean isSameInput(int input) {
		// Reads the native source on every call and compares it with input, e.g. CVBS_INPUT 0
		// against a native 0 gives true.
		int i = checkstd_getsource();
		return i == input;
	}

	public static int SetSource(int input) {
		return checkstd_setsource(input);
	}
}
