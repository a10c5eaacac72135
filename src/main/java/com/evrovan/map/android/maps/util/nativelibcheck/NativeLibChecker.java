/*
 * Checks that each named native library exists as a lib<name>.so file in the app's native library
 * directory. It throws NativeLibraryCheckException at the first missing directory or file.
 */
package com.evrovan.map.android.maps.util.nativelibcheck;

import android.app.Activity;

import com.evrovan.map.android.sogounav.AppEnvironmentManager;

import java.io.File;
import java.util.List;

public class NativeLibChecker {
    public static void checkLibraries(Activity activity, List<String> libNames) throws NativeLibraryCheckException {
        String libPath = AppEnvironmentManager.getInstance().getNativeLibraryPath("");
        File libDir = new File(libPath);
        if (!libDir.exists()) {
            throw new NativeLibraryCheckException(libPath + " does not exist!");
        }
        for (String libName : libNames) {
            checkLibrary(libDir, libName);
        }
    }
    private static void checkLibrary(File parent, String libName) throws NativeLibraryCheckException {
        // Follows the platform naming, so for example "map" is looked up as libmap.so.
        File soFile = new File(parent, "lib" + libName + ".so");
        if (!soFile.exists()) {
            throw new NativeLibraryCheckException(libName + " does not exist!");
        }
    }
}
