package com.evrovan.map.mobile.common.async;

import com.evrovan.map.mobile.common.thread.DefaultThreadPool;

/**
 * Runs work off the main thread, on the default thread pool.
 */
public class DefaultThreadHandler {

    public static void post(Runnable r) {
        DefaultThreadPool.post(r);
    }
}
