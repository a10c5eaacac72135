/*
 * Supplies one lazily started background thread with a Handler for city-pack work; every accessor
 * calls init first, so the thread is created on first use by any of them.
 */
package com.evrovan.map.mobile.citypack;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * Provides a work thread for CityPack
 * 
 * @Projname CityPack
 * @Classname CityPackHandlerThread
 * 
 */
public class CityPackHandlerThread {

    private static final String TAG = "sogou-map-" + CityPackHandlerThread.class.getSimpleName();
    private static Handler handler;

    public static Looper getLooper() {
        init();
        return handler.getLooper();
    }

    public static Handler getHandler() {
        init();
        return handler;
    }

    public static void post(Runnable r) {
        post(r, 0);
    }

    public static void post(Runnable r, long delay) {
        init();
        handler.postDelayed(r, delay);
    }

    /**
     * Synchronized so that concurrent first calls cannot start two threads.
     */
    private static synchronized void init() {
        if (handler == null) {
            HandlerThread ht = new HandlerThread("CityPack Thread", 0);
            ht.start();
            handler = new Handler(ht.getLooper());
        }
    }
}
