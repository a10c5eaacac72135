/*
 * Logs each message at error level under "dev_TimeLog" and appends the milliseconds since the
 * previous call. The first call logs the bare message and starts the clock. Output also requires
 * Logger2 to be enabled.
 */
package com.evrovan.map.mobile.mapsdk.protocol.utils;

public class TimeLogger {
    public static void logTimeCost(String content) {
        if (!timingEnabled)
            return;
        if (lastTimeMillis == 0L) {
            lastTimeMillis = System.currentTimeMillis();
            Logger2.error("dev_TimeLog", content);
        } else {
            long temp = System.currentTimeMillis();
            Logger2.error("dev_TimeLog", content + "--cost:" + (temp - lastTimeMillis));
            lastTimeMillis = temp;
        }
    }

    private static boolean timingEnabled = true;
    private static long lastTimeMillis = 0;
}
