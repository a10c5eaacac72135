/*
 * Loads a native library with System.loadLibrary until it has succeeded maxTryCount times for that
 * name in this process. Each call logs the name, the counts and the result or error message to
 * SessionLog under a fixed event code.
 */
package com.evrovan.map.android.maps.util.nativeload;

import androidx.collection.ArrayMap;

import com.evrovan.map.android.maps.util.SessionLog;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.HashMap;

public class NativeLibLoader2 {
    /**
     * Counts successful loads per library name. The map is created lazily on the first non-empty
     * name.
     */
    private static ArrayMap<String, Integer> loadCounts;
    public static void loadLibrarySafely(String libname, int maxTryCount) {
        StringBuilder logInfo = new StringBuilder("");
        try {
            if (!EmptyUtils.isEmpty(libname)) {
                logInfo.append("libname=").append(libname);
                if (loadCounts == null) {
                    loadCounts = new ArrayMap<>();
                }
                Integer count = loadCounts.get(libname);
                int loadTimes = count == null ? 0 : count;
                logInfo.append("  loadcount=").append(loadTimes).append("  maxcount=").append(maxTryCount);
                // Only a successful load increments the count, so a load that keeps failing is
                // retried on every call. With maxTryCount 1, the first success sets the count to 1
                // and later calls skip the load.
                if (loadTimes < maxTryCount) {
                    System.loadLibrary(libname);
                    loadCounts.put(libname, ++loadTimes);
                    logInfo.append("  load success.");
                }
            }
        } catch (Throwable ex) {
            logInfo.append("  has error=").append(ex.getMessage());
        } finally {
            // logInfo is empty only when libname was empty, so nothing is logged in that case.
            if (!EmptyUtils.isEmpty(logInfo.toString())) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("e", "100037");
                map.put("info", logInfo.toString());
                SessionLog.logMapWithType(map, 0);
            }
        }
    }
}
