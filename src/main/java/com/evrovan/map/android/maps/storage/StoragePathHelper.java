package com.evrovan.map.android.maps.storage;

import com.evrovan.map.android.maps.util.MapUtils;

import java.io.File;

public class StoragePathHelper {
    private static String sdcardPath;

    /**
     * Returns the stored path on the sdcard, read once from storage.
     * 
     * @return
     */
    public static String getStoredPath() {
        // Only a non-null stored value is cached; null is read again on the next call.
        if(sdcardPath == null){
            sdcardPath = MapUtils.getStoredValue("com.evrovan.dbkey.PATH_ON_SDCARD");
        }
        return sdcardPath;
    }

    /**
     * Returns the absolute path of key below the stored path.
     * 
     * @return
     */
    public static String resolvePath(String key) {
        // When no path is stored, File treats the parent as absent and resolves key on its own.
        File dest = new File(getStoredPath(), key);
        return dest.getAbsolutePath();
    }

    public static void setStoredPath(String path) {
        // The cache is updated before persisting, so getStoredPath sees the new value at once.
        sdcardPath = path;
        MapUtils.putStoredValue("com.evrovan.dbkey.PATH_ON_SDCARD", path);
    }
    
    /**
     * Paths are cut at this name in initSdcard, getSogouDirPath and getVolumeState.
     */
    public static final String getAppDirName(){
        return "SogouNav";
    }
}
