/*
 * Runs work on one lazily created background HandlerThread named "SDL Thread". Each public entry
 * point calls init first. Because init is synchronized, concurrent first calls still create one
 * thread only. The executor hands commands to the same queue.
 */
package com.evrovan.map.android.maps.sdl;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;
import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

public class SDLThread {
    private static Handler handler = null;

    public static Looper getLooper() {
        init();
        return handler.getLooper();
    }

    public static Handler getHandler() {
        init();
        return handler;
    }

    public static void post(Runnable r) {
        init();
        handler.post(r);
    }

    public static void post(Runnable r, Object token) {
        init();
    }

    public static void postDelayed(Runnable r, long delayMillis) {
        init();
        handler.postDelayed(r, delayMillis);
    }

    /**
     * Puts the runnable ahead of everything already queued.
     */
    public static void postNow(Runnable r) {
        init();
        handler.postAtFrontOfQueue(r);
    }

    public static void cancel(Runnable r) {
        init();
        handler.removeCallbacks(r);
    }

    public static void cancelAll() {
        init();
        // A null token makes removeCallbacksAndMessages clear every pending callback and message.
        handler.removeCallbacksAndMessages(null);
    }

    private static synchronized void init() {
        if (handler == null) {
            HandlerThread handlerThread = new HandlerThread("SDL Thread", Process.THREAD_PRIORITY_DEFAULT);
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
        }
    }

    /**
     * Created when the class loads, but the thread itself starts only on the first execute.
     */
    private static Executor executor = new Executor() {
        @Override
        public void execute(@NonNull Runnable command) {
            post(command);
        }
    };

    public static Executor getExecutor() {
        return executor;
    }
}
