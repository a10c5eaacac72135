package com.evrovan.map.mobile.utils;

import com.evrovan.map.mobile.geo.ThrowableFormatter;

/**
 * Texts of exceptions for logs.
 */
public class ExceptionUtils {

    /** The exception with its stack trace and causes. */
    public static String formatException(Throwable t) {
        return ThrowableFormatter.getStackTraceString(t);
    }
}
