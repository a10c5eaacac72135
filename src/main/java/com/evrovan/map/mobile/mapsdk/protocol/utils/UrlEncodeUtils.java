package com.evrovan.map.mobile.mapsdk.protocol.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Encodes a query value as UTF-8; a null value stays empty.
 */
public class UrlEncodeUtils {
    public static String encode(String value) {
        try {
            return value == null ? "" : URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
