package com.evrovan.map.mobile.geo;

import com.evrovan.map.mobile.mapsdk.protocol.utils.Md5Utils;

/**
 * A short key for a text, the same for the same text: its MD5 in hex.
 */
public class HashUtil {

    public static String hash(String text) {
        return Md5Utils.md5String(text);
    }
}
