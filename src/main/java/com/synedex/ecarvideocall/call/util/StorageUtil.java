package com.synedex.ecarvideocall.call.util;

import android.os.Environment;
import android.os.StatFs;

/**
 * Free space of the external storage, where the call log is written.
 */
public class StorageUtil {

    /** Free megabytes on the external storage; 0 when it is not mounted or cannot be read. */
    public static long getAvailableSize() {
        try {
            if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                return 0;
            }
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            return stat.getAvailableBytes() / (1024 * 1024);
        } catch (Exception e) {
            return 0;
        }
    }
}
