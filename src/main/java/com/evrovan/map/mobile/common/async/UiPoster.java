package com.evrovan.map.mobile.common.async;

/**
 * Posts work to the main thread; it runs later even when posted from the main thread.
 */
public class UiPoster {

    public static void post(Runnable r) {
        MainHandler.post2Main(r);
    }
}
