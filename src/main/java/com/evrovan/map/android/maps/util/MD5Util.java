package com.evrovan.map.android.maps.util;

import java.io.File;
import java.io.IOException;

/**
 * The protocol's Md5Utils under the names some callers use.
 */
public class MD5Util extends com.evrovan.map.mobile.mapsdk.protocol.utils.Md5Utils {

    public static String getMD5String(String s) {
        return md5String(s);
    }

    public static String getFileMD5String(File file) throws IOException {
        return md5File(file);
    }
}
