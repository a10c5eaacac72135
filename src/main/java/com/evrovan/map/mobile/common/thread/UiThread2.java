/*
 * Posts work to the main thread through one lazily created Handler on the main looper, running it
 * inline when the caller is already on the main thread; runDelayed always posts. showToast uses
 * the provider's context and skips only off-main calls when that context is null.
 */
package com.evrovan.map.mobile.common.thread;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.evrovan.map.mobile.geo.DeviceInfo2;

public class UiThread2 {

	private static Handler mainHandler;

	private static void ensureHandler() {
		if (mainHandler == null)
			mainHandler = new Handler(Looper.getMainLooper());
	}

	public static void runOnUiThread(Runnable r) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			r.run();
			return;
		}

		ensureHandler();
		mainHandler.post(r);
	}

	/**
	 * Off the main thread, the task jumps ahead of everything already queued.
	 */
	public static void runAtFront(Runnable r) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			r.run();
			return;
		}

		ensureHandler();
		mainHandler.postAtFrontOfQueue(r);
	}

	public static void runDelayed(Runnable r, long delayMillis) {
		ensureHandler();
		mainHandler.postDelayed(r, delayMillis);
	}

	public static void showToast(final int message) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			Toast.makeText(DeviceInfo2.getProvider().getContext(), message, Toast.LENGTH_SHORT).show();
			return;
		}

		if (DeviceInfo2.getProvider().getContext() == null)
			return;

		ensureHandler();
		mainHandler.postAtFrontOfQueue(new Runnable() {
			public void run() {
				Toast.makeText(DeviceInfo2.getProvider().getContext(), message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * No-op when nothing was ever posted or r is null.
	 */
	public static void cancel(Runnable r) {
		if (mainHandler != null && r != null) {
			mainHandler.removeCallbacks(r);
		}
	}
}
