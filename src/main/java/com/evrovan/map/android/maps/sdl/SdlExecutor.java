/*
 * Runs SDL work on one background thread, which is started the first time anything is posted. post
 * and the Executor from getExecutor queue onto the same Handler, so tasks run one at a time in
 * posting order.
 */
package com.evrovan.map.android.maps.sdl;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

public class SdlExecutor {
    private static Handler handler = null;
    private static Executor executor = new Executor() {

        @Override
        public void execute(@NonNull Runnable command) {
            post(command);
        }
    };

    public static void post(Runnable runnable) {
        ensureHandler();
        handler.post(runnable);
    }

    /**
     * Synchronized so that concurrent first calls start only one thread and create only one
     * Handler.
     */
    private static synchronized void ensureHandler() {
        if (handler == null) {
            HandlerThread handlerThread = new HandlerThread("SDL Thread", Process.THREAD_PRIORITY_DEFAULT);
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
        }
    }

    public static Executor getExecutor() {
        return executor;
    }
}
