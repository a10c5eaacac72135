package com.evrovan.map.mobile.mapsdk.protocol.utils;

/**
 * EmptyUtils' checks, with NullUtils' null check, under the name some callers use.
 */
public class ObjectUtils extends EmptyUtils {
    public static boolean isNull(Object value) {
        return NullUtils.isNull(value);
    }
}
