/*
 * Caches the full map data directory in a static field, loading it from a stored property on first
 * read and writing through on each set. getMapDir picks the map folder name from a flag.
 */
package com.evrovan.map.android.maps.storage;

import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.SogouNavChangeMapSrcUtils;

import java.io.File;

public class StoragerDirectory {

    private static String mPath;

    public final static String getMapDir() {
        if (SogouNavChangeMapSrcUtils.isUseMapDataSrcEmappgo) {
            return "SogouEmpoDemo";
        }
        return "SogouNav";
    }

    public static String getSogouMapDir() {
        if (mPath == null) {
            mPath = SysUtils.getDbProp("com.evrovan.dbkey.PATH_ON_SDCARD");
        }
        return mPath;
    }

    /**
     * With no stored directory the parent is null, so File uses the name alone and resolves it
     * against the working directory.
     */
    public static String getSogouMapDir(String sogouMapDir) {

        return new File(getSogouMapDir(), sogouMapDir).getAbsolutePath();
    }

    public static void setSogouMapDir(String path) {
        mPath = path;
        SysUtils.setDbProp("com.evrovan.dbkey.PATH_ON_SDCARD", path);
    }

}
