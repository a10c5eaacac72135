/*
 * Runs posted tasks on one shared background-priority HandlerThread, created lazily on the first
 * post and kept for the life of the process.
 */
package com.evrovan.map.mobile.common.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

public class BackgroundHandler {

	private static Handler backgroundHandler = null;
	private static final String TAG = "sogou-map-" + BackgroundHandler.class.getSimpleName();

	public static void post(Runnable r) {
		postDelayed(r, 0);
	}

	public static void post(Runnable r, long delayMillis) {
		postDelayed(r, delayMillis);
	}

	/**
	 * Synchronized so concurrent first posts create only one thread; a zero delay still queues the
	 * task rather than running it inline.
	 */
	public static synchronized void postDelayed(Runnable r, long delayMillis) {
		if (backgroundHandler == null) {
			HandlerThread thread = new HandlerThread("Background Thread", Process.THREAD_PRIORITY_BACKGROUND);
			thread.start();
			backgroundHandler = new Handler(thread.getLooper());
		}
		backgroundHandler.postDelayed(r, delayMillis);
	}

	/**
	 * Does nothing before the first post or for a null runnable; only pending runs are removed.
	 */
	public static void cancel(Runnable r) {
		if (backgroundHandler != null && r != null) {
			backgroundHandler.removeCallbacks(r);
		}
	}

	public static void remove(Runnable r) {
		cancel(r);
	}
}
