package com.evrovan.map.mobile.geo;

import com.evrovan.map.mobile.mapsdk.protocol.utils.Md5Utils;

/**
 * The digest that signs a request: the MD5 of the text in hex.
 */
public class HashUtils {

    public static String digest(String text) {
        return Md5Utils.md5String(text);
    }
}
