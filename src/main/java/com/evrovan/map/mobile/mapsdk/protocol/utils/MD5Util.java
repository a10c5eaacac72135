package com.evrovan.map.mobile.mapsdk.protocol.utils;

import java.io.File;
import java.io.IOException;

/**
 * Md5Utils under the names some callers use.
 */
public class MD5Util {
    public static String getMD5String(String s) {
        return Md5Utils.md5String(s);
    }

    public static String getFileMD5String(File file) throws IOException {
        return Md5Utils.md5File(file);
    }
}
