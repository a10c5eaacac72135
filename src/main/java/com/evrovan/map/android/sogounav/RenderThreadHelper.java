/*
 * Runs posted Runnables on one background HandlerThread named "Render To Map Thread". The thread
 * is created lazily by the first post, postDelayed or removeCallbacks call. Tasks run one at a
 * time in the order the Looper delivers them.
 */
package com.evrovan.map.android.sogounav;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

public class RenderThreadHelper {
    private static Handler handler = null;


    public static void post(final Runnable msg) {
        ensureHandler();
        handler.post(msg);
    }

    public static void postDelayed(final Runnable msg, long timeMillis) {
        ensureHandler();
        handler.postDelayed(msg, timeMillis);
    }

    public static void removeCallbacks(Runnable msg){
        // Even removal creates the thread if it does not exist yet, so this is never called on a
        // null handler.
        ensureHandler();
        handler.removeCallbacks(msg);
    }

    /**
     * Synchronized so that concurrent first calls create only one thread and one handler.
     */
    private static synchronized void ensureHandler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("Render To Map Thread", Process.THREAD_PRIORITY_DEFAULT);//设置优先级
            thread.start();
            handler = new Handler(thread.getLooper());
        }
    }

    private static Executor executor = new Executor() {
        @Override
        public void execute(@NonNull Runnable command) {
            post(command);
        }
    };
}
