/*
 * Runs tasks on one background thread shared by the whole process. The first post or postDelayed
 * starts the thread and its Handler. After that, tasks run one at a time on that thread in the
 * order the Handler schedules them.
 */
package com.evrovan.map.android.speech.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

/**
 * 在共享的后台线程上执行任务
 */
public class LocationThreadHelper {

    private final static String TAG = "sogou-map-" + LocationThreadHelper.class.getSimpleName();
    private static Handler s4LocationHandler;

    public static void post(Runnable r) {
        postDelayed(r, 0);
    }

    public static void postDelayed(Runnable r, long delay){
        ensureHandler();
        s4LocationHandler.postDelayed(r, delay);
    }

    /**
     * Synchronized so that two threads calling at the same time cannot each start a HandlerThread.
     * The thread is started before getLooper() is called, and the Handler is bound to that looper.
     */
    private static synchronized void ensureHandler() {
        if(s4LocationHandler == null){
            HandlerThread threadt = new HandlerThread("Location Thread", Process.THREAD_PRIORITY_DEFAULT);
            threadt.start();
            s4LocationHandler = new Handler(threadt.getLooper());
        }

    }

}
