// Stand-in for the usage-statistics SDK's log switch (not served by any registry).
package com.evrovan.plus.util;

public class LogUtils {
    private static int level;

    public static void setLevel(int level) {
        LogUtils.level = level;
    }
}
