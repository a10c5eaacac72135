package com.evrovan.map.mobile.common.async;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.evrovan.map.mobile.geo.DeviceInfo2;

/**
 * Posts work to the main (UI) thread.
 */
public class MainHandler {

	private static Handler sHandler;

	private static synchronized Handler handler() {
		if (sHandler == null) {
			sHandler = new Handler(Looper.getMainLooper());
		}
		return sHandler;
	}

	public static void post2Main(Runnable r) {
		post2Main(r, 0);
	}

	public static void post(Runnable r) {
		post2Main(r, 0);
	}

	public static void postDelayed(Runnable r, long delayMillis) {
		post2Main(r, delayMillis);
	}

	/** Shows the string as a short toast, from the main thread. */
	public static void postToast(final int resId) {
		post2Main(new Runnable() {
			@Override
			public void run() {
				Context context = DeviceInfo2.getApp() == null ? null : DeviceInfo2.getApp().getContext();
				if (context != null) {
					Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	public static void post2Main(Runnable r, long delayMillis) {
		if (r != null) {
			handler().postDelayed(r, delayMillis);
		}
	}

	/**
	 * Runs r at once when called on the main thread, else posts it there.
	 */
	public static void postNow(Runnable r) {
		if (r == null) {
			return;
		}
		if (Looper.myLooper() == Looper.getMainLooper()) {
			r.run();
		} else {
			handler().post(r);
		}
	}

	public static void remove(Runnable r) {
		if (r != null) {
			handler().removeCallbacks(r);
		}
	}
}
