package com.evrovan.map.android.maps.util;

import java.io.File;
import java.io.IOException;

/**
 * The protocol's Md5Utils, with the file digest under the name some callers use.
 */
public class Md5Utils extends com.evrovan.map.mobile.mapsdk.protocol.utils.Md5Utils {

    public static String getFileMd5(File file) throws IOException {
        return md5File(file);
    }
}
