package com.synedex.ecarvideocall.call.util;

/** The app version as the call server's query takes it. */
public class VersionUtil {
    /** The version without surrounding spaces; empty when there is none. */
    public static String formatVersion(String version) {
        return version == null ? "" : version.trim();
    }
}
