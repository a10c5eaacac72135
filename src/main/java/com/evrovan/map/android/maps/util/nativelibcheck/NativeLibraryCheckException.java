package com.evrovan.map.android.maps.util.nativelibcheck;

/**
 * A native library the app needs is missing from its library folder.
 */
public class NativeLibraryCheckException extends Exception {
    public NativeLibraryCheckException(String message) {
        super(message);
    }
}
