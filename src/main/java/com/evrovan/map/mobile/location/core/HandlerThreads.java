/*
 * Runs Runnables on two background looper threads, each created on first use under the class lock
 * and kept in a static Handler afterwards. post and postDelayed queue work on the location thread,
 * while postNow and cancelNow use a separate queue, so their tasks are not ordered behind delayed
 * location work.
 */
package com.evrovan.map.mobile.location.core;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

public class HandlerThreads {
	private static final String TAG = "sogou-map-" + HandlerThreads.class.getSimpleName();

	private static Handler locationHandler;
	private static Handler nowHandler;
	
	public static void post(Runnable r){
		postDelayed(r, 0);
	}
	public static synchronized void postNow(Runnable r){
		if(nowHandler == null){
			HandlerThread t = new HandlerThread("Location Now Thread", Process.THREAD_PRIORITY_DEFAULT);
			t.start();
			nowHandler = new Handler(t.getLooper());
		}
		nowHandler.post(r);
	}
	/**
	 * Creates the thread if needed, so cancelling before any postNow still starts it;
	 * removeCallbacks drops only runs of r that have not begun yet.
	 */
	public static synchronized void cancelNow(Runnable r){
		if(nowHandler == null){
			HandlerThread t = new HandlerThread("Location Now Thread", Process.THREAD_PRIORITY_DEFAULT);
			t.start();
			nowHandler = new Handler(t.getLooper());
		}
		nowHandler.removeCallbacks(r);
	}
	public static void postDelayed(Runnable r, long time){
		ensureThread();
		locationHandler.postDelayed(r, time);
	}
	
	/**
	 * Synchronized so that two first callers cannot each start a thread and overwrite
	 * locationHandler.
	 */
	private static synchronized void ensureThread(){
		if(locationHandler == null){
			HandlerThread t = new HandlerThread("Location Thread", Process.THREAD_PRIORITY_DEFAULT);
			t.start();
			locationHandler = new Handler(t.getLooper());
		}
	}
}
