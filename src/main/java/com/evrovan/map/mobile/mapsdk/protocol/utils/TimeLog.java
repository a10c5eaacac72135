/*
 * Logs timing checkpoints: each call to record prints its message and, after the first call, the
 * milliseconds since the previous call, with one static timestamp shared by all callers.
 */
package com.evrovan.map.mobile.mapsdk.protocol.utils;

public class TimeLog {

    /** 日志标签 */
    private static final String TAG = "hyw_TimeLog";
    private static boolean isOpen = true;
    private static long time = 0;

    @SuppressWarnings("unused")
    public static void record(String info){
        if(!isOpen){
            return;
        }
        if(time == 0){
            SogouMapLog.e(TAG, info);
            time = System.currentTimeMillis();
        }else{
            long t = System.currentTimeMillis();
            SogouMapLog.e(TAG, info + "--cost:" + (t - time));
            time = t;
        }
    }

}
