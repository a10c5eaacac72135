// Stand-in for the sign-in SDK (no registry serves it). Its log switch.
package com.evrovan.passportsdk.util;

public class Logger {
    private static int level;

    public static void setLogLevel(int level) {
        Logger.level = level;
    }
}
