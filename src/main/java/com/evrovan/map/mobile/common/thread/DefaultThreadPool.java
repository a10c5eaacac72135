/*
 * Serializes tasks onto one lazily started looper thread running at background priority. Because
 * that thread builds its Handler inside run(), a post made before then is handed to a short-lived
 * helper thread that waits for isReady and then posts, so early tasks are not dropped but may land
 * behind later ones.
 */
package com.evrovan.map.mobile.common.thread;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

public class DefaultThreadPool {
	
	private static final String TAG = "sogou-map-" + DefaultThreadPool.class.getSimpleName();

	private static LooperThread workerThread = null;

	public static void post(Runnable r) {
		postDelayed(r, 0);
	}

	/**
	 * Synchronized so only one LooperThread is ever created, even when the first posts race.
	 */
	public static synchronized void postDelayed(final Runnable r, final long delayMillis) {
		if (workerThread == null) {
			workerThread = new LooperThread();
			workerThread.setName("Default Thread");
			workerThread.start();
		}

		if (workerThread.isReady()) {
			workerThread.post(r, delayMillis);
		} else {
			// wait until the looper thread has created its handler
			new Thread() {
				@Override
				public void run() {
					// Polls every 10 ms; an interrupt is logged and polling continues.
					while (!workerThread.isReady()) {
						try {
							Thread.sleep(10);
						} catch (InterruptedException e) {
							Logger2.warn(TAG, e.toString());
						}
					}
					workerThread.post(r, delayMillis);
				};
			}.start();
		}
	}

	private static class LooperThread extends Thread {
		/**
		 * Volatile so the handler assigned on the looper thread becomes visible to threads calling
		 * isReady and post.
		 */
		private volatile Handler handler;

		public boolean isReady() {
			return handler != null;
		}

		public void post(Runnable r, long delayMillis) {
			handler.postDelayed(r, delayMillis);
		}

		public void run() {
			Looper.prepare();
			handler = new Handler();
			Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
			Looper.loop();
		}
	}
}
