/*
 * Runs work on one background HandlerThread shared through static methods. Each method calls init
 * first, so the thread starts on first use, and the executor just forwards to post.
 */
package com.evrovan.map.android.sogounav;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

public class RenderToMapThread {
    private static Handler handler;
    private static Executor executor = new Executor() {
        @Override
        public void execute(@NonNull Runnable command) {
            post(command);
        }
    };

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

    public static void post(Runnable r, Object action) {
        init();
    }

    public static void postDelayed(Runnable r, long delayMills) {
        init();
        handler.postDelayed(r, delayMills);
    }

    public static void postNow(Runnable r) {
        init();
        // Queues ahead of pending work instead of behind it.
        handler.postAtFrontOfQueue(r);
    }

    public static void cancel(Runnable r) {
        init();
        handler.removeCallbacks(r);
    }

    public static void cancelAll() {
        init();
        // A null token removes every pending callback and message.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Synchronized so concurrent first calls start only one thread; later calls find the handler
     * set and return.
     */
    private static synchronized void init() {
        if (handler == null) {
            HandlerThread handlerThread = new HandlerThread("Render To Map Thread", android.os.Process.THREAD_PRIORITY_DEFAULT);
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
        }
    }

    public static Executor getExecutor() {
        return executor;
    }
}
