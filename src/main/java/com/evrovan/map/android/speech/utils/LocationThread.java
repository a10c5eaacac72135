/*
 * Runs tasks on two lazily started background looper threads shared across the whole process.
 * getLooper, getHandler and both post overloads go through init, which creates the "Location
 * Thread" under the class lock on first use. postNow and cancelNow use a second, separate
 * "Location Now Thread", so those tasks do not wait behind delayed work on the first thread.
 * Neither thread is ever quit.
 */
package com.evrovan.map.android.speech.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class LocationThread {
	private static final String TAG = "sogou-map-" + LocationThread.class.getSimpleName();
	
	/**
	 * Created only in init, under the class lock.
	 */
	private static Handler handler;
	/**
	 * Created only inside postNow or cancelNow, under the class lock.
	 */
	private static Handler nowHandler;
	
	public static Looper getLooper() {
		init();
		return handler.getLooper();
	}
	
	public static Handler getHandler() {
		init();
		return handler;
	}
	
	public static void post(Runnable runnable) {
		post(runnable, 0);
	}
	
	public static synchronized void postNow(Runnable runnable) {
		if(nowHandler == null) {
			HandlerThread locationThread = new HandlerThread("Location Now Thread", 0);
			locationThread.start();
			nowHandler = new Handler(locationThread.getLooper());
		}
		
		nowHandler.post(runnable);
	}
	
	/**
	 * Starts the "now" thread if it is absent, even though there is then nothing to remove.
	 */
	public static synchronized void cancelNow(Runnable runnable) {
		if(nowHandler == null) {
			HandlerThread locationThread = new HandlerThread("Location Now Thread", 0);
			locationThread.start();
			nowHandler = new Handler(locationThread.getLooper());
		}
		
		nowHandler.removeCallbacks(runnable);
	}
	
	/**
	 * The delay is in milliseconds, as Handler.postDelayed expects; 0 queues the task behind any
	 * pending ones.
	 */
	public static void post(Runnable runnable, long delay) {
		init();
		handler.postDelayed(runnable, delay);
	}	
	
	private static synchronized void init() {
		if(handler == null) {
			HandlerThread locationThread = new HandlerThread("Location Thread", 0);
			locationThread.start();
			handler = new Handler(locationThread.getLooper());
		}
	}
}
