/*
 * Static helpers that create the cache folder, open or close the DataEngine singleton's online
 * cache, and install a FetchRouteLinkListener as the engine's data listener.
 */
package com.evrovan.map.navi;

import com.evrovan.map.navi.dataengine.DataEngine;

import java.io.File;

public class NaviCacheHelper {

    public static void openCache(String cacheDir) {
        File dir = new File(cacheDir);
        // The folder and any missing parents are created before the engine opens it.
        if (dir.exists() == false) {
            dir.mkdirs();
        }
        DataEngine.getSingle().openOnlineCache(cacheDir);
    }

    public static void closeCache() {
        DataEngine.getSingle().closeOnlineCache();
    }
    
    /**
     * Each call installs a new listener with its own fetch service and timer.
     */
    public static void registerListener(String serverUrl, String clientId, LogListener logListener) {
        DataEngine.getSingle().setListener(new FetchRouteLinkListener(serverUrl, clientId, logListener));
    }

    public interface LogListener {
        
        public void onLog(int nLogclass, int nLogLevel, String className);
    }
    
}
