/*
 * Implements the radio engine interface as thin wrappers over the radio_jni native library, which
 * a static initializer loads once per class. If that load fails, construction throws
 * UnsatisfiedLinkError, so no instance can exist whose native methods are unbound. create runs
 * native_init and then native_open, and release runs native_close and then native_release. The
 * remaining methods forward their argument straight to one native call and return its int status.
 */
package teldavik.com.audio;

import teldavik.com.ApplicationApi.IAudioAppCallback;
import teldavik.frameworks.api.Common;

public class LocalRadioEngine implements ILocalRadioEngine {
	private static final String LOG_TAG = "RadioProxy";

	private IAudioAppCallback callback;

	private static boolean libLoaded = true;
	 
	static {
		try {
			Common.LOGD(LOG_TAG, "Trying to load libradio_jni.so");
			System.loadLibrary("radio_jni");
			libLoaded = true;
		} catch (UnsatisfiedLinkError ule) {
			Common.LOGE(LOG_TAG, "WARING:Could ot load libradio_jni.so");
			libLoaded = false;
		}
	}

	/**
	 * Fails fast when the library did not load, before the callback is stored.
	 */
	public LocalRadioEngine(IAudioAppCallback cb) throws UnsatisfiedLinkError {
		if (!libLoaded) {
			throw new UnsatisfiedLinkError();
		}
		callback = cb;
	}

	// --------------------------------------------------------------------------------
	// JNI functions declaration
	// --------------------------------------------------------------------------------
	private native int native_init();

	private native int native_open();

	private native int native_close();

	private native int native_release();

	private native int native_setFreq(int freq);

	private native int native_setChannelSpace(int space);

	private native int native_getChannelSpace();

	private native int native_setDeEmphasisFilter(int filter);

	private native int native_getDeEmphasisFilter();

	private native int native_getFreq(int[] freqs);

	private native int native_getRssi();

	private native int native_seek(int direction);

	private native int native_setBand(int Band);

	private native int native_getBand();

	private native int native_mute();

	private native int native_unmute();

	private native int native_getSeekStatus();

	private native int native_setSeekStatus(int arg);

	private native int native_seekSetFreq(int freq);

	private native int native_setRssiThreshold(int threshold);

	private native int native_getRssiThreshold();

	// ---------------------------------------------------------

	@Override
	public int create() {
		// native_open runs only when native_init returns 0; otherwise -1, the FAILED value, is
		// returned and the device is never opened.
		if (native_init() == 0)
			return native_open();
		else
			return -1;
	}

	@Override
	public int release() {
		// Close comes before release, and only native_release's status is returned, so a failing
		// close does not show in the result.
		native_close();
		return native_release();
	}

	@Override
	public int play(int freq) {
		return native_setFreq(freq);
	}

	@Override
	public int seekUp() {
		return native_seek(SEEK_UP);
	}

	@Override
	public int seekDown() {
		return native_seek(SEEK_DOWN);
	}

	@Override
	public int setBand(int band) {
		return native_setBand(band);
	}

	@Override
	public int getBand() {
		return native_getBand();
	}

	@Override
	public int[] getFreqInfo() {
		// A fresh ten-slot buffer is handed to native_getFreq to fill, and the caller receives
		// that array rather than the native status code.
		int[] freq = new int[10];
		native_getFreq(freq);
		return freq;
	}

	@Override
	public int setMute(boolean onOff) {
		// true selects native_mute and false selects native_unmute; these are two separate native
		// entry points, not one flag.
		if (onOff)
			return native_mute();
		else
			return native_unmute();
	}

	@Override
	public int getSeekStatus() {
		return native_getSeekStatus();
	}

	@Override
	public int setSeekStatus(int arg) {
		return native_setSeekStatus(arg);
	}

	@Override
	public int seekSet(int freq) {
		return native_seekSetFreq(freq);
	}

}
